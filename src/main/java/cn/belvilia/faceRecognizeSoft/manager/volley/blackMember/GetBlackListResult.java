/*
 * Holds one blacklist page: the status code and a BlackMemberEntity array, which is null when the
 * JSON has no data field. GetBlackListRequest.loadResponse sets it.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.blackMember;

import cn.belvilia.faceRecognizeSoft.manager.bean.BlackMemberEntity;
import cn.belvilia.faceRecognizeSoft.manager.volley.RequestResult;

public class GetBlackListResult extends RequestResult {

    public Response response;

    public static class Response
    {
        public int status;
        public BlackMemberEntity[] data;
    }
}
