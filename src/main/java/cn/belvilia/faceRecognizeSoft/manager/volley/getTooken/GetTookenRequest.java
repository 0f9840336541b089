package cn.belvilia.faceRecognizeSoft.manager.volley.getTooken;

import cn.belvilia.faceRecognizeSoft.manager.volley.BaseRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.OnResponseListener;
import cn.belvilia.faceRecognizeSoft.manager.volley.loginRequest.LoginRequestParams;

/**
 * Requests a token with POST, so the credentials go in the form body and not in the URL; unlike
 * the other results, the reply has no status field.
 */
public class GetTookenRequest extends BaseRequest {

    public static final String URL = "/oauth/token";

    public GetTookenRequest() {
        url = URL;
        result = new GetTookenResult();
        requestByGet = false;
    }

    /**
     * Returns false without sending if a key other than the five listed ones is set.
     */
    public boolean requestBackground(GetTookenParams params, OnResponseListener onResponseListener) {
        //验证所填参数是否都是允许的参数
        if (!params.checkParams()) {
            return false;
        } else {
            return super.requestBackground(params, onResponseListener);
        }
    }

    public GetTookenResult request(LoginRequestParams params) {
        return (GetTookenResult) super.request(params);
    }

    @Override
    public void loadResponse(String response) {
        ((GetTookenResult) result).response = gson.fromJson(response, GetTookenResult.Response.class);
    }
}
