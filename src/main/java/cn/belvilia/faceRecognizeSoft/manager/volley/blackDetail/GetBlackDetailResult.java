/*
 * Holds a blacklist detail reply, an integer status and one BlackMemberEntity in data; Gson leaves
 * data null when the JSON has no data field.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.blackDetail;

import cn.belvilia.faceRecognizeSoft.manager.bean.BlackMemberEntity;
import cn.belvilia.faceRecognizeSoft.manager.volley.RequestResult;

public class GetBlackDetailResult extends RequestResult {

    public Response response;

    public static class Response
    {
        public int status;
        public BlackMemberEntity data;
    }
}
