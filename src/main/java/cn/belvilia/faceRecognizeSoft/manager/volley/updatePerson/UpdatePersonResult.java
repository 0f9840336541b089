/*
 * Holds the edit reply, a boolean flag and a text message, which Gson fills by field name.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.updatePerson;

import cn.belvilia.faceRecognizeSoft.manager.volley.RequestResult;

public class UpdatePersonResult extends RequestResult
{
    public Response response;

    public static class Response
    {
        public boolean flag;
        public String message;
    }
}
