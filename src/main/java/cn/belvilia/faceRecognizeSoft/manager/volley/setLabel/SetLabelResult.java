/*
 * Holds the tag-set reply, in which code and message are strings rather than an int status.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.setLabel;

import cn.belvilia.faceRecognizeSoft.manager.volley.RequestResult;

public class SetLabelResult extends RequestResult{
    public Response response;
    public static class Response{
        public String code;
        public String message;
    }
}
