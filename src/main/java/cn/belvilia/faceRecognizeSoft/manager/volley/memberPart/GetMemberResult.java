/*
 * Shared reply holder for the member-list requests: a status plus a MemberEntity array, with no
 * message field, filled by each request's loadResponse.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.memberPart;

import cn.belvilia.faceRecognizeSoft.manager.bean.MemberEntity;
import cn.belvilia.faceRecognizeSoft.manager.volley.RequestResult;

public class GetMemberResult extends RequestResult {

    public Response response;


    public static class Response{
        public int status;
        public MemberEntity[] data;
    }
}
