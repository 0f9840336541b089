/*
 * Fetches one employee from the getById path and turns the JSON reply into a
 * GetEmployDetailResult. The constructor binds the path, the result object and a true requestByGet
 * flag, which the other requests shown set false; loadResponse then fills that same result object.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.getEmployDetail;

import cn.belvilia.faceRecognizeSoft.manager.volley.BaseRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.OnResponseListener;
import cn.belvilia.faceRecognizeSoft.manager.volley.loginRequest.LoginRequestParams;

public class GetEmployDetailRequest extends BaseRequest {

    public static final String URL = "/api/v1/emp/getById";

    public GetEmployDetailRequest() {
        url = URL;
        result = new GetEmployDetailResult();
        requestByGet = true;
    }


    /**
     * 后台异步网络请求
     */
    public boolean requestBackground(GetEmployDetailParams params, OnResponseListener listener) {
        // A failed check returns false before super is reached, so nothing is handed on to be
        // sent.
        if (!params.checkParams()) {
            return false;
        }
        return super.requestBackground(params, listener);
    }

    public GetEmployDetailResult request(LoginRequestParams params) {
        return (GetEmployDetailResult) super.request(params);
    }

    @Override
    public void loadResponse(String response) {
        ((GetEmployDetailResult) result).response = gson.fromJson(response, GetEmployDetailResult.Response.class);
    }


}
