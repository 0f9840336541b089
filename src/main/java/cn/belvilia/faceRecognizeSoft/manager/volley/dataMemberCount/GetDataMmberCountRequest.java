/*
 * Sends the age distribution by member call. The constructor fixes the endpoint path, the result
 * holder and requestByGet. requestBackground gates on the params check, and loadResponse parses
 * the JSON reply into the result.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.dataMemberCount;

import cn.belvilia.faceRecognizeSoft.manager.volley.BaseRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.OnResponseListener;
import cn.belvilia.faceRecognizeSoft.manager.volley.editBlackMember.EditBlackParams;

/**
 * 请求入口(按会员查询年龄分布)
 */

public class GetDataMmberCountRequest extends BaseRequest {
    public static final String URL = "/api/v1/customer/getAgePointByMember";
    public GetDataMmberCountRequest(){
        super();
        url = URL;
        result = new GetDataMmberCountResult();
        // Set false here, as in every request in this document except DeleteBlackRequest, which
        // sets it true.
        requestByGet = false;

    }
    public boolean requestBackground(GetDataMmberCountParams params, OnResponseListener onResponseListener) {
        // A failed check returns false before super.requestBackground runs, so the listener never
        // reaches the base class.
        if(!params.checkParams())
            return false;
        return super.requestBackground(params, onResponseListener);
    }
    public GetDataMmberCountResult request(EditBlackParams params){
        return (GetDataMmberCountResult)super.request(params);
    }
    /**
     * Gson maps the JSON fields status and data onto Response by name, and fields absent from the
     * JSON stay 0 or null.
     */
    @Override
    public void loadResponse(String strResponse) {
        ((GetDataMmberCountResult)result).response = gson.fromJson(strResponse,GetDataMmberCountResult.Response.class);
    }
}
