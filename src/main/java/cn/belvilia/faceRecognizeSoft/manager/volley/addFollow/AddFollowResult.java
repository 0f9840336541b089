/*
 * Holds the parsed follow reply: a status code and a message, filled in by loadResponse through
 * Gson.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.addFollow;

import cn.belvilia.faceRecognizeSoft.manager.volley.RequestResult;

/**
 * 关注接口的结果对象
 */
public class AddFollowResult extends RequestResult {
    public Response response;

    public static class Response {

        public int status;

        public String message;
    }
}
