/*
 * Sends the member order goal delete. The constructor fixes the path, the result holder and
 * requestByGet, requestBackground checks the params before delegating, and loadResponse parses the
 * reply.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.deletePtmGoal;

import cn.belvilia.faceRecognizeSoft.manager.volley.BaseRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.OnResponseListener;
import cn.belvilia.faceRecognizeSoft.manager.volley.editBlackMember.EditBlackParams;

/**
 * 请求入口(删除会员订单目标)
 */

public class DeleteGoalRequest extends BaseRequest {
    public static final String URL = "/api/v1/memberOrderGoal/delete";
    public DeleteGoalRequest(){
        super();
        url = URL;
        // This must stay a DeleteGoalResult, since loadResponse casts result to that type and
        // would throw ClassCastException otherwise.
        result = new DeleteGoalResult();
        requestByGet = false;

    }
    /**
     * A false return means the params check failed and nothing was passed on to the base class.
     */
    public boolean requestBackground(DeleteGoalParams params, OnResponseListener onResponseListener) {
        if(!params.checkParams())
            return false;
        return super.requestBackground(params, onResponseListener);
    }
    public DeleteGoalResult request(EditBlackParams params){
        return (DeleteGoalResult)super.request(params);
    }
    @Override
    public void loadResponse(String strResponse) {
        ((DeleteGoalResult)result).response = gson.fromJson(strResponse,DeleteGoalResult.Response.class);
    }
}
