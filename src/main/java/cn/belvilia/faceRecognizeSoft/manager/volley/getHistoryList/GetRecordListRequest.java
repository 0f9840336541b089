/*
 * Fetches visit records from the getVisitRecord path, which unlike the other paths here does not
 * start with /api/v1, and parses the reply into a GetRecordListResult. requestBackground refuses
 * params that fail checkParams; loadResponse fills the result object made in the constructor.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.getHistoryList;

import cn.belvilia.faceRecognizeSoft.manager.volley.BaseRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.OnResponseListener;
import cn.belvilia.faceRecognizeSoft.manager.volley.loginRequest.LoginRequestParams;

public class GetRecordListRequest extends BaseRequest {

    public static final String URL = "/ss/face/V2/getVisitRecord";

    public GetRecordListRequest() {
        url = URL;
        result = new GetRecordListResult();
        requestByGet = false;
    }


    /**
     * 后台异步网络请求
     */
    public boolean requestBackground(GetRecordListParams params, OnResponseListener listener) {
        // Returning false here means no request is handed to the base class.
        if (!params.checkParams()) {
            return false;
        }
        return super.requestBackground(params, listener);
    }

    public GetRecordListResult request(LoginRequestParams params) {
        return (GetRecordListResult) super.request(params);
    }

    @Override
    public void loadResponse(String response) {
        ((GetRecordListResult) result).response = gson.fromJson(response, GetRecordListResult.Response.class);
    }

}
