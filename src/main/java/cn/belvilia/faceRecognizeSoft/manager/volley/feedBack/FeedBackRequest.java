/*
 * Posts a feedback question through BaseRequest to a fixed relative path as a non-GET request, and
 * parses the JSON reply into FeedBackResult.Response. The constructor creates the result object
 * that loadResponse writes into.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.feedBack;

import cn.belvilia.faceRecognizeSoft.manager.volley.BaseRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.OnResponseListener;
import cn.belvilia.faceRecognizeSoft.manager.volley.loginRequest.LoginRequestParams;

/**
 * 请求类
 *
 */
public class FeedBackRequest extends BaseRequest {
    public static final String URL = "/api/v1/question/ask";

    public FeedBackRequest() {
        url = URL;
        result = new FeedBackResult();
        requestByGet = false;

    }

    /**
     * Parameters that fail checkParams are never handed to BaseRequest; the caller gets false at
     * once instead.
     */
    public boolean requestBackground(FeedBackParams p, OnResponseListener listener) {
        if (p.checkParams()) {
            return super.requestBackground(p, listener);
        } else {
            return false;
        }
    }

    public FeedBackResult request(LoginRequestParams p) {
        return (FeedBackResult) super.request(p);
    }

    @Override
    public void loadResponse(String content) {
        ((FeedBackResult)result).response = gson.fromJson(content, FeedBackResult.Response.class);
    }
}
