/*
 * Fetches one member from /api/v1/findMemberById. Unlike the list requests, its result is a
 * GetMemberDetailResult whose data is a single MemberEntity, so loadResponse must parse into
 * GetMemberDetailResult.Response.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.memberPart;

import cn.belvilia.faceRecognizeSoft.manager.volley.BaseRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.OnResponseListener;

public class GetMemberDetailRequest extends BaseRequest {
    public static final String URL = "/api/v1/findMemberById";
    public GetMemberDetailRequest(){
        url = URL;
        result = new GetMemberDetailResult();
        requestByGet = false;
    }
    /**
     * When checkParams returns false, this returns false and skips the inherited send, leaving the
     * listener uncalled.
     */
    public boolean requestBackground(GetMemberParams getMemberParams, OnResponseListener listener){
        if (!getMemberParams.checkParams()){
            return false;
        } else {
            return super.requestBackground(getMemberParams,listener);
        }
    }
    /**
     * The cast matches the GetMemberDetailResult assigned in the constructor.
     */
    public GetMemberDetailResult request(GetMemberParams getMemberParams) {
        return (GetMemberDetailResult) super.request(getMemberParams);
    }

    @Override
    public void loadResponse(String response) {
        ((GetMemberDetailResult) result).response = gson.fromJson(response, GetMemberDetailResult.Response.class);
    }
}
