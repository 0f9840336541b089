/*
 * Holds the member order delete reply, a status code and a msg string, which
 * DeletePtmRequest.loadResponse sets.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.deletePtm;

import cn.belvilia.faceRecognizeSoft.manager.volley.RequestResult;

/**
 * 返回结果（删除会员订单）
 */

public class DeletePtmResult extends RequestResult {
    public Response response;

    public static class Response{
        public int status;
        public String msg;
    }
}
