/*
 * Sends the member-group judgment call to its endpoint as a non-GET request. Params that fail
 * their own check are refused, and the parsed reply goes into the JudgeMemberGroupResult created
 * in the constructor.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.judgeMemberGroup;

import cn.belvilia.faceRecognizeSoft.manager.volley.BaseRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.OnResponseListener;
import cn.belvilia.faceRecognizeSoft.manager.volley.memberPart.GetMemberParams;

public class JudgeMemberGroupRequest extends BaseRequest {
    public static final String URL = "/api/v1/getMemberGroupJudgment";

    public JudgeMemberGroupRequest() {
        url = URL;
        result = new JudgeMemberGroupResult();
        requestByGet = false;
    }

    public boolean requestBackground(JudgeMemberGroupParams params, OnResponseListener listener) {
    	// A failed check returns false before the base class is reached, so no request is started.
    	if(!params.checkParams()) {
    		return false;
    	}
        return super.requestBackground(params, listener);
    }

    public JudgeMemberGroupResult request(GetMemberParams params) {
        return (JudgeMemberGroupResult) super.request(params);
    }

    /**
     * Replaces response on the single result object made in the constructor, so each parsed reply
     * overwrites the one before it.
     */
    public void loadResponse(String json) {
        ((JudgeMemberGroupResult) result).response = gson.fromJson(json, JudgeMemberGroupResult.Response.class);
    }
}
