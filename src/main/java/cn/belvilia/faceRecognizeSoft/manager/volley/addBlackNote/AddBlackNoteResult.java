/*
 * Holds the parsed note reply, a message and an integer status, and is shared by the note save and
 * note delete requests.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.addBlackNote;

import cn.belvilia.faceRecognizeSoft.manager.volley.RequestResult;

public class AddBlackNoteResult extends RequestResult {

    public Response response;

    public static class Response {
        public String message;
        public int status;
    }
}
