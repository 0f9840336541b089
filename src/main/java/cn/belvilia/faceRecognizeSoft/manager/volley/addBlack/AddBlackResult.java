/*
 * Carries the parsed blacklist save reply, a message and an integer status, which
 * AddBlackRequest.loadResponse sets.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.addBlack;

import cn.belvilia.faceRecognizeSoft.manager.volley.RequestResult;

public class AddBlackResult extends RequestResult {
    public Response response;
    public static class Response {
        public String message;
        public int status;
    }
}
