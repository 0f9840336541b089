/*
 * Holds the parsed blacklist delete reply, a status code and a message string, which
 * DeleteBlackRequest.loadResponse sets.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.deleteBlack;

import cn.belvilia.faceRecognizeSoft.manager.volley.RequestResult;

/**
 * 返回结果(删除黑名单)
 */

public class DeleteBlackResult extends RequestResult {
    public Response response;

    public static class Response{
        public int status;
        public String message;
    }
}
