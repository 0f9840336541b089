/*
 * Posts paging arguments to the goal-list path and turns the JSON reply into a GetPtmGoalResult.
 * The constructor fixes url, the result object and POST before any call, requestBackground sends
 * only after the params check, and loadResponse fills result.response.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.ptmPoint;

import cn.belvilia.faceRecognizeSoft.manager.volley.BaseRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.OnResponseListener;
import cn.belvilia.faceRecognizeSoft.manager.volley.memberPart.GetMemberParams;

public class GetPtmGoalRequest extends BaseRequest{
    public final static String URL = "/api/v1/memberOrderGoal/list";
    public GetPtmGoalRequest() {
        super();
        url = URL;
        result = new GetPtmGoalResult();
        requestByGet = false;
    }

    /**
     * Returns false without sending and without calling the listener when checkParams fails;
     * otherwise returns what the base request returns.
     */
    public boolean requestBackground(GetPtmGoalParams params, OnResponseListener iListener) {
        if (!params.checkParams()) {
            return false;
        } else {
            return super.requestBackground(params, iListener);
        }
    }
    /**
     * The cast relies on the constructor having set result to a GetPtmGoalResult.
     */
    public GetPtmGoalResult request(GetMemberParams params) {
        return (GetPtmGoalResult)super.request(params);
    }

    /**
     * Gson maps the JSON body onto Response by field name; malformed JSON makes fromJson throw out
     * of this method.
     */
    @Override
    public void loadResponse(String string) {
        ((GetPtmGoalResult)result).response = gson.fromJson(string, GetPtmGoalResult.Response.class);
    }
}
