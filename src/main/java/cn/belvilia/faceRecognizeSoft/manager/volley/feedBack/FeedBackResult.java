/*
 * Holds the parsed feedback reply; FeedBackRequest.loadResponse fills response with a numeric
 * status and a msg text.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.feedBack;

import cn.belvilia.faceRecognizeSoft.manager.volley.RequestResult;

/**
 * 请求结果类
 *
 */
public class FeedBackResult extends RequestResult {

    public Response response;

    public static class Response {

        public int status;
        public String msg;
    }

}
