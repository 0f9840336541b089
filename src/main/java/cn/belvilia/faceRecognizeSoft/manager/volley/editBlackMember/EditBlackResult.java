/*
 * Holds the parsed reply of the blacklist save; EditBlackRequest.loadResponse fills response with
 * its status and data fields.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.editBlackMember;

import cn.belvilia.faceRecognizeSoft.manager.volley.RequestResult;

/**
 * 请求结果类
 *
 */
public class EditBlackResult extends RequestResult {

    public Response response;

    public static class Response {

        public int status;// 状态
        public String data;
    }

}
