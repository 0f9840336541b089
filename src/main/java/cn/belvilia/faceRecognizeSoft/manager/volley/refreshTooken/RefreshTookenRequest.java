/*
 * Sends a token refresh to /oauth/token and parses the token reply into a RefreshTookenResult.
 * Every field of RefreshTookenParams must be set before requestBackground is called, because it
 * refuses to send when the params check fails.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.refreshTooken;

import cn.belvilia.faceRecognizeSoft.manager.volley.BaseRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.OnResponseListener;
import cn.belvilia.faceRecognizeSoft.manager.volley.loginRequest.LoginRequestParams;

public class RefreshTookenRequest extends BaseRequest{
    public final static String URL = "/oauth/token";
    public RefreshTookenRequest() {
        super();
        url = URL;
        result = new RefreshTookenResult();
        // Sent by POST, so the client secret and refresh token go in the form body, not the URL.
        requestByGet = false;
    }

    /**
     * A false return means nothing was sent and no callback will come, so callers must check it
     * rather than wait on the listener.
     */
    public boolean requestBackground(RefreshTookenParams params, OnResponseListener iListener) {
        if (!params.checkParams()) {
            return false;
        } else {
            return super.requestBackground(params, iListener);
        }
    }
    /**
     * Casts the base return to the RefreshTookenResult chosen in the constructor.
     */
    public RefreshTookenResult request(LoginRequestParams params) {
        return (RefreshTookenResult)super.request(params);
    }

    /**
     * Overwrites result.response on every reply, so this request object keeps only the most recent
     * tokens.
     */
    @Override
    public void loadResponse(String string) {
        ((RefreshTookenResult)result).response = gson.fromJson(string, RefreshTookenResult.Response.class);
    }
}
