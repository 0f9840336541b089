/*
 * Holds the parsed reply of a modify call, a boolean flag and a message, which
 * ModifyRequest.loadResponse fills through Gson.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.ModifyPerson;

import cn.belvilia.faceRecognizeSoft.manager.volley.RequestResult;

public class ModifyReult extends RequestResult {
    public Response response;
    public static class Response{
        public boolean flag;
        public String message;
    }
}
