/*
 * Holds the member order goal delete reply, a status code and a data string, which
 * DeleteGoalRequest.loadResponse sets.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.deletePtmGoal;

import cn.belvilia.faceRecognizeSoft.manager.volley.RequestResult;

/**
 * 返回结果(删除会员订单目标)
 */

public class DeleteGoalResult extends RequestResult {
    public Response response;

    public static class Response{
        public int status;
        public String data;
    }
}
