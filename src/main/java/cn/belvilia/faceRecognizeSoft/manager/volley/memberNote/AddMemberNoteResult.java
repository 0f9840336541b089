package cn.belvilia.faceRecognizeSoft.manager.volley.memberNote;

import cn.belvilia.faceRecognizeSoft.manager.volley.RequestResult;

/**
 * Holds the status and message of a note reply. DeleteMemberNoteRequest also parses into this
 * type.
 */
public class AddMemberNoteResult extends RequestResult {

    public Response response;
    public static class Response {
        public int status;
        public String msg;
    }
}
