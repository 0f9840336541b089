/*
 * Holds the parsed goal-list reply: GetPtmGoalRequest.loadResponse sets response, whose data array
 * holds one PtmGoalEntity per JSON array element.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.ptmPoint;

import cn.belvilia.faceRecognizeSoft.manager.bean.PtmGoalEntity;
import cn.belvilia.faceRecognizeSoft.manager.volley.RequestResult;

public class GetPtmGoalResult extends RequestResult{
    public Response response;
    public static class Response{
        public int status;
        public PtmGoalEntity[] data;
    }
}
