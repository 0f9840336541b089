/*
 * Holds the parsed order-detail reply: a status and one PtmEntity, not an array as in the list
 * result.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.getPtmDetail;

import cn.belvilia.faceRecognizeSoft.manager.bean.PtmEntity;
import cn.belvilia.faceRecognizeSoft.manager.volley.RequestResult;

public class GetPtmResult extends RequestResult {
    public Response response;

    public static class Response {
        public int status;
        public PtmEntity data;
    }

}
