/*
 * Holds the parsed reply of the member order save call, a status code and a message, which
 * AddPtmRequest.loadResponse assigns.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.addPtm;

import cn.belvilia.faceRecognizeSoft.manager.volley.RequestResult;

public class AddPtmResult extends RequestResult {

    public Response response;

    static public class Response
    {
        public int status;
        public String msg;
    }
}
