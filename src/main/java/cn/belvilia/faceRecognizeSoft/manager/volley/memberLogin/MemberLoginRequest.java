/*
 * Requests a person's account info from its endpoint without GET. It checks MemberLoginParams
 * before the background call and parses replies into the MemberLoginResult created in the
 * constructor.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.memberLogin;

import cn.belvilia.faceRecognizeSoft.manager.volley.BaseRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.OnResponseListener;
import cn.belvilia.faceRecognizeSoft.manager.volley.loginRequest.LoginRequestParams;

public class MemberLoginRequest extends BaseRequest {
    public static final String URL = "/api/v1/getPersonAccountInfo";

    public MemberLoginRequest() {
        url = URL;
        result = new MemberLoginResult();
        requestByGet = false;
    }

    public boolean requestBackground(MemberLoginParams params, OnResponseListener listener) {
    	if(!params.checkParams()) {
    		return false;
    	}
        return super.requestBackground(params, listener);
    }

    public MemberLoginResult request(LoginRequestParams params) {
        return (MemberLoginResult) super.request(params);
    }

    /**
     * The parsed Response nests LoginData, so callers read response.data.platEmp for the employee
     * fields and response.data.status for the inner status.
     */
    public void loadResponse(String json) {
        ((MemberLoginResult) result).response = gson.fromJson(json, MemberLoginResult.Response.class);
    }
}
