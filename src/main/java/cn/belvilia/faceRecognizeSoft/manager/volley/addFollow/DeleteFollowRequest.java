/*
 * Removes a follow using the same params and result types as the add request; only the path
 * differs, and background calls still stop at the params check.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.addFollow;

import cn.belvilia.faceRecognizeSoft.manager.volley.BaseRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.OnResponseListener;
import cn.belvilia.faceRecognizeSoft.manager.volley.loginRequest.LoginRequestParams;

/**
 *删除关注
 *
 */
public class DeleteFollowRequest extends BaseRequest<AddFollowParams, LoginRequestParams, AddFollowResult> {
    public static final String URL = "/api/v1/deleteAttention";

    public DeleteFollowRequest() {
        super();
        this.url = URL;
        this.result = new AddFollowResult();
        this.requestByGet = false;
    }

    @Override
    public boolean requestBackground(AddFollowParams requestParams, OnResponseListener listener) {

        // When checkParams fails, nothing is sent and the caller gets false, so the listener is
        // not passed on from here.
        if (!requestParams.checkParams()) {
            return false;
        }

        return super.requestBackground(requestParams, listener);
    }

    @Override
    public AddFollowResult request(LoginRequestParams requestParams) {
        // The synchronous path takes LoginRequestParams and does not run the check above.
        return super.request(requestParams);
    }

    @Override
    public void loadResponse(String response) {

        this.result.response = gson.fromJson(response, AddFollowResult.Response.class);

    }
}
