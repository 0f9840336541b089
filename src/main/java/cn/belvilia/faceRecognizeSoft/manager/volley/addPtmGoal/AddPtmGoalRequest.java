/*
 * Posts an orderGoal form to the memberOrderGoal save path as a non-GET request and parses the
 * JSON reply into AddPtmGoalResult.Response.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.addPtmGoal;

import cn.belvilia.faceRecognizeSoft.manager.volley.BaseRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.OnResponseListener;
import cn.belvilia.faceRecognizeSoft.manager.volley.blackDetail.GetBlackDetailParams;

public class AddPtmGoalRequest extends BaseRequest {

    public static final String URL="/api/v1/memberOrderGoal/save";


    public AddPtmGoalRequest()
    {
        url = URL;
        result = new AddPtmGoalResult();
        requestByGet = false;
    }

    /**
     * checkParams runs first: on failure the method returns false and nothing is sent, otherwise
     * it returns the result of the superclass call.
     */
    public boolean requestBackground(AddPtmGoalParams params, OnResponseListener listener) {
        if(!params.checkParams())
            return false;
        return super.requestBackground(params,listener);
    }

    public AddPtmGoalResult request(GetBlackDetailParams params)
    {
        return (AddPtmGoalResult) super.request(params);
    }


    /**
     * Replaces result.response with a new Gson parse of each reply; the cast relies on the
     * constructor having assigned an AddPtmGoalResult.
     */
    @Override
    public void loadResponse(String responseStr) {
        ((AddPtmGoalResult)result).response = gson.fromJson(responseStr,AddPtmGoalResult.Response.class);
    }
}
