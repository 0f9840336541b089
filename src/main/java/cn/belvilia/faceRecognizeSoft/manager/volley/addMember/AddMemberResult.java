/*
 * Holds the parsed save-member reply, a status and a message, rewritten by each loadResponse call.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.addMember;

import cn.belvilia.faceRecognizeSoft.manager.volley.RequestResult;

public class AddMemberResult extends RequestResult {
    public Response response;

    public static class Response {

        public int status;
        public String message;    }
}
