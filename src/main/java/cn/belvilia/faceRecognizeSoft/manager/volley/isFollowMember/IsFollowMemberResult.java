/*
 * Holds the parsed reply: a status plus a boolean data flag, which Gson leaves false when the key
 * is absent.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.isFollowMember;

import cn.belvilia.faceRecognizeSoft.manager.volley.RequestResult;

public class IsFollowMemberResult extends RequestResult {
    public Response response;

    public static class Response {
        public int status;
        public boolean data;
    }

}
