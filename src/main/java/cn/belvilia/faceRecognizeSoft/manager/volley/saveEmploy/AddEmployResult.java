/*
 * Holds the save or update reply, an int status and a msg, shared by AddEmployRequest and
 * EditeEmployRequest.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.saveEmploy;

import cn.belvilia.faceRecognizeSoft.manager.volley.RequestResult;

public class AddEmployResult extends RequestResult{
    public Response response;
    public static class Response{
        public int status;
        public String msg;
    }
}
