/*
 * Loads the follow list from /api/v1/getPlatFollowList into a GetMemberResult. The constructor
 * must run before loadResponse so that result is the GetMemberResult it casts to.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.memberPart;

import cn.belvilia.faceRecognizeSoft.manager.volley.BaseRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.OnResponseListener;

public class GetMyFllowMemberRequest extends BaseRequest {
    public static final String URL = "/api/v1/getPlatFollowList";

    public GetMyFllowMemberRequest() {
        url = URL;
        result = new GetMemberResult();
        requestByGet = false;
    }

    /**
     * A false return means checkParams rejected the params and nothing was passed to the inherited
     * send.
     */
    public boolean requestBackground(GetMemberParams getMemberParams, OnResponseListener listener) {
        if (!getMemberParams.checkParams()) {
            return false;
        } else {
            return super.requestBackground(getMemberParams, listener);
        }
    }

    public GetMemberResult request(GetMemberParams getMemberParams) {
        return (GetMemberResult) super.request(getMemberParams);
    }

    /**
     * Gson decodes status and the MemberEntity array into GetMemberResult.Response.
     */
    @Override
    public void loadResponse(String response) {
        ((GetMemberResult) result).response = gson.fromJson(response, GetMemberResult.Response.class);
    }
}
