/*
 * Stores the outcome of a device id bind call, a status integer and a message string, which
 * BindDeviceIdRequest.loadResponse fills in.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.bindDeviceId;

import cn.belvilia.faceRecognizeSoft.manager.volley.RequestResult;

public class BindDeviceIdResult extends RequestResult {

    public Response response;

    public static class Response
    {
        public int status;
        public String msg;
    }
}
