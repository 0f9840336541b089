/*
 * Fetches one page of member orders. requestBackground sends the GetPtmListParams only when their
 * key check passes. loadResponse parses the reply into a GetPtmListResult.Response, whose data
 * holds a total count and that page's PtmEntity array.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.getPtmList;

import cn.belvilia.faceRecognizeSoft.manager.volley.BaseRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.OnResponseListener;
import cn.belvilia.faceRecognizeSoft.manager.volley.memberPart.GetMemberParams;

public class GetPtmListRequest extends BaseRequest {

    public static final String URL = "/api/v1/memberOrder/list";

    public GetPtmListRequest() {
        url = URL;
        result = new GetPtmListResult();
        requestByGet = false;
    }

    /**
     * If the check fails, returns false without calling the base request; otherwise returns the
     * base call's own result.
     */
    public boolean requestBackground(GetPtmListParams params, OnResponseListener onResponseListener) {
        //验证所填参数是否都是允许的参数
        if (!params.checkParams()) {
            return false;
        } else {
            return super.requestBackground(params, onResponseListener);
        }
    }

    public GetPtmListResult request(GetMemberParams params) {
        return (GetPtmListResult) super.request(params);
    }

    @Override
    public void loadResponse(String response) {
        ((GetPtmListResult) result).response = gson.fromJson(response, GetPtmListResult.Response.class);
    }
}
