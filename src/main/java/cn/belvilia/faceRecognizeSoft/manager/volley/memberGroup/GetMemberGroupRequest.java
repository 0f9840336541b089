/*
 * Fetches the member-group list from its endpoint with a non-GET request. requestBackground checks
 * GetMemberGroupParams before delegating, and loadResponse fills a GetMemberGroupResult with the
 * group array and status.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.memberGroup;

import cn.belvilia.faceRecognizeSoft.manager.volley.BaseRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.OnResponseListener;
import cn.belvilia.faceRecognizeSoft.manager.volley.memberPart.GetMemberParams;

public class GetMemberGroupRequest extends BaseRequest {
    public static final String URL = "/api/v1/getMemberGroupList";

    public GetMemberGroupRequest() {
        url = URL;
        result = new GetMemberGroupResult();
        requestByGet = false;
    }

    public boolean requestBackground(GetMemberGroupParams params, OnResponseListener listener) {
    	// Stops with false when checkParams fails, so on that path the listener is not passed to
    	// the base class.
    	if(!params.checkParams()) {
    		return false;
    	}
        return super.requestBackground(params, listener);
    }

    public GetMemberGroupResult request(GetMemberParams params) {
        return (GetMemberGroupResult) super.request(params);
    }

    public void loadResponse(String json) {
        ((GetMemberGroupResult) result).response = gson.fromJson(json, GetMemberGroupResult.Response.class);
    }
}
