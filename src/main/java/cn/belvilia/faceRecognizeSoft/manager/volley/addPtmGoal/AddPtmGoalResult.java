/*
 * Wraps the status and msg decoded from the order goal save reply, which
 * AddPtmGoalRequest.loadResponse assigns.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.addPtmGoal;

import cn.belvilia.faceRecognizeSoft.manager.volley.RequestResult;

public class AddPtmGoalResult extends RequestResult {

    public Response response;

    public static class Response
    {
        public int status;
        public String msg;
    }
}
