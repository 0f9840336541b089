/*
 * Requests one page of a member's employees through BaseRequest from a fixed relative path, using
 * a non-GET request, and parses the JSON reply into FollowEmployResult.Response. requestBackground
 * sends only when the FollowEmployParams pass checkParams, and otherwise returns false at once.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.followEmploy;

import cn.belvilia.faceRecognizeSoft.manager.volley.BaseRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.OnResponseListener;
import cn.belvilia.faceRecognizeSoft.manager.volley.loginRequest.LoginRequestParams;

/**
 * 请求类
 *
 */
public class FollowEmployRequest extends BaseRequest {
    public static final String URL = "/api/v1/getPlatEmpList";

    public FollowEmployRequest() {
        url = URL;
        result = new FollowEmployResult();
        requestByGet = false;

    }

    public boolean requestBackground(FollowEmployParams p, OnResponseListener listener) {
        if (p.checkParams()) {
            return super.requestBackground(p, listener);
        } else {
            return false;
        }
    }

    public FollowEmployResult request(LoginRequestParams p) {
        return (FollowEmployResult) super.request(p);
    }

    /**
     * Each parsed reply replaces the response held by the result object created in the
     * constructor.
     */
    @Override
    public void loadResponse(String content) {
        ((FollowEmployResult)result).response = gson.fromJson(content, FollowEmployResult.Response.class);
    }
}
