/*
 * Holds the upload reply, a text msg, an int status and data as a single string, each left null or
 * 0 when the JSON lacks it.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.uploadFace;

import cn.belvilia.faceRecognizeSoft.manager.volley.RequestResult;

public class UploadFaceResult extends RequestResult
{
    public Response response;

    public static class Response
    {
        public String msg;
        public int status;
        public String data;
    }
}
