/*
 * Fetches one member order by id. requestBackground sends the GetPtmParams only after their key
 * check passes. loadResponse turns the reply into a GetPtmResult.Response carrying a single
 * PtmEntity.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.getPtmDetail;

import cn.belvilia.faceRecognizeSoft.manager.volley.BaseRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.OnResponseListener;
import cn.belvilia.faceRecognizeSoft.manager.volley.memberPart.GetMemberParams;

public class GetPtmRequest extends BaseRequest {

    public static final String URL = "/api/v1/memberOrder/getById";

    public GetPtmRequest() {
        url = URL;
        result = new GetPtmResult();
        // requestByGet is false here, as for the order list, but true for the position and menu
        // lookups.
        requestByGet = false;
    }

    public boolean requestBackground(GetPtmParams params, OnResponseListener onResponseListener) {
        //验证所填参数是否都是允许的参数
        if (!params.checkParams()) {
            return false;
        } else {
            return super.requestBackground(params, onResponseListener);
        }
    }

    public GetPtmResult request(GetMemberParams params) {
        return (GetPtmResult) super.request(params);
    }

    @Override
    public void loadResponse(String response) {
        ((GetPtmResult) result).response = gson.fromJson(response, GetPtmResult.Response.class);
    }
}
