/*
 * Sends a memberId and reads back a boolean. requestBackground forwards the IsFollowMemberParams
 * only after their key check passes. loadResponse parses the reply into an
 * IsFollowMemberResult.Response, whose data flag carries the answer.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.isFollowMember;

import cn.belvilia.faceRecognizeSoft.manager.volley.BaseRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.OnResponseListener;
import cn.belvilia.faceRecognizeSoft.manager.volley.memberPart.GetMemberParams;

public class IsFollowMemberRequest extends BaseRequest {

    public static final String URL = "/api/v1/whetherMember";

    public IsFollowMemberRequest() {
        url = URL;
        result = new IsFollowMemberResult();
        requestByGet = false;
    }

    /**
     * Returns false and sends nothing when a key other than memberId is set.
     */
    public boolean requestBackground(IsFollowMemberParams params, OnResponseListener onResponseListener) {
        //验证所填参数是否都是允许的参数
        if (!params.checkParams()) {
            return false;
        } else {
            return super.requestBackground(params, onResponseListener);
        }
    }

    /**
     * The object returned by the base request is cast to IsFollowMemberResult; any other type
     * would throw ClassCastException.
     */
    public IsFollowMemberResult request(GetMemberParams params) {
        return (IsFollowMemberResult) super.request(params);
    }

    /**
     * Takes the raw reply text; a malformed body makes Gson throw instead of setting response.
     */
    @Override
    public void loadResponse(String response) {
        ((IsFollowMemberResult) result).response = gson.fromJson(response, IsFollowMemberResult.Response.class);
    }
}
