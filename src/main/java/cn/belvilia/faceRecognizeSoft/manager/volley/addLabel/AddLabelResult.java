/*
 * Holds the parsed tag reply; unlike the follow and member results, its message field is named
 * msg.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.addLabel;

import cn.belvilia.faceRecognizeSoft.manager.volley.RequestResult;

/**
 * 设置标签
 */
public class AddLabelResult extends RequestResult{
    public Response response;

    public static class Response {

        public int status;
        public String msg;    }

}
