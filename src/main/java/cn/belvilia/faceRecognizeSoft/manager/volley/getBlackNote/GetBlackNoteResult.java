/*
 * Holds one parsed page of notes: the string code and message, plus data, which gson fills as a
 * MemberNoteEntity array from the reply.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.getBlackNote;

import cn.belvilia.faceRecognizeSoft.manager.bean.MemberNoteEntity;
import cn.belvilia.faceRecognizeSoft.manager.volley.RequestResult;

/**
 * 请求结果类
 *
 */
public class GetBlackNoteResult extends RequestResult {

    public Response response;

    public static class Response {
        public String code;
        public String message;
        public MemberNoteEntity[] data;

    }

}
