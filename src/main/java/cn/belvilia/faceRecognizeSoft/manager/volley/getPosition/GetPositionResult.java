/*
 * Holds the parsed position-list reply, a status and a PositionEntity array; only
 * GetPositionRequest.loadResponse sets it.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.getPosition;

import cn.belvilia.faceRecognizeSoft.manager.bean.PositionEntity;
import cn.belvilia.faceRecognizeSoft.manager.volley.RequestResult;

public class GetPositionResult extends RequestResult {
    public Response response;

    public static class Response {
        public int status;
        public PositionEntity[] data;
    }

}
