/*
 * Holds the parsed findMemberById reply: a status code, a message and one MemberEntity, all filled
 * by GetMemberDetailRequest.loadResponse.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.memberPart;

import cn.belvilia.faceRecognizeSoft.manager.bean.MemberEntity;
import cn.belvilia.faceRecognizeSoft.manager.volley.RequestResult;

public class GetMemberDetailResult extends RequestResult {
    public Response response;


    public static class Response {
        public int status;
        public String msg;
        public MemberEntity data;
    }
}
