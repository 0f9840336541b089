/*
 * Requests account info from its endpoint using GET. It rejects params that fail checkParams and
 * parses the reply JSON into the LoginResult built in the constructor.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.loginRequest;

import cn.belvilia.faceRecognizeSoft.manager.volley.BaseRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.OnResponseListener;

public class LoginRequest extends BaseRequest {
    public static final String URL = "/api/v1/getAccountInfo";

    public LoginRequest() {
        url = URL;
        result = new LoginResult();
        // Unlike the other requests in this package group, this one is marked as GET.
        requestByGet = true;
    }

    public boolean requestBackground(LoginRequestParams params, OnResponseListener listener) {
    	if(!params.checkParams()) {
    		return false;
    	}
        return super.requestBackground(params, listener);
    }

    public LoginResult request(LoginRequestParams params) {
        return (LoginResult) super.request(params);
    }

    /**
     * Parses into LoginResult.Response, whose code field is a String rather than an int.
     */
    public void loadResponse(String json) {
        ((LoginResult) result).response = gson.fromJson(json, LoginResult.Response.class);
    }
}
