/*
 * Holds the parsed judgment reply, a numeric status and a message, which
 * JudgeMemberGroupRequest.loadResponse fills.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.judgeMemberGroup;

import cn.belvilia.faceRecognizeSoft.manager.volley.RequestResult;

public class JudgeMemberGroupResult extends RequestResult {

    public Response response;
    public static class Response {
        public int status;
        public String msg;
    }
}
