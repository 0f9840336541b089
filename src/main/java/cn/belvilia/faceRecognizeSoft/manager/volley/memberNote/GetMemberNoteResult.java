package cn.belvilia.faceRecognizeSoft.manager.volley.memberNote;

import cn.belvilia.faceRecognizeSoft.manager.bean.MemberNoteEntity;
import cn.belvilia.faceRecognizeSoft.manager.volley.RequestResult;

/**
 * Holds the parsed note-list reply, an array of MemberNoteEntity plus a status. The array stays
 * null when the JSON has no data field.
 */
public class GetMemberNoteResult extends RequestResult{
    public Response response;
    public static class Response{
        public MemberNoteEntity[] data;
        public int status;
    }

}
