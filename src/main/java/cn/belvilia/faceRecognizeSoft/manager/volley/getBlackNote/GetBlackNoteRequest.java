/*
 * Fetches one page of a person's blacklist notes through BaseRequest from a fixed relative path,
 * using a non-GET request, and parses the JSON reply into GetBlackNoteResult.Response.
 * requestBackground gives BaseRequest only parameters that pass checkParams; otherwise it returns
 * false without sending.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.getBlackNote;

import cn.belvilia.faceRecognizeSoft.manager.volley.BaseRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.OnResponseListener;
import cn.belvilia.faceRecognizeSoft.manager.volley.loginRequest.LoginRequestParams;

/**
 * 请求类
 *
 */
public class GetBlackNoteRequest extends BaseRequest {
    public static final String URL = "/api/v1/blacklist/listNote";

    public GetBlackNoteRequest() {
        url = URL;
        result = new GetBlackNoteResult();
        requestByGet = false;

    }

    public boolean requestBackground(GetBlackNoteParams p, OnResponseListener listener) {
        if (p.checkParams()) {
            return super.requestBackground(p, listener);
        } else {
            return false;
        }
    }

    public GetBlackNoteResult request(LoginRequestParams p) {
        return (GetBlackNoteResult) super.request(p);
    }

    /**
     * gson parses the reply into the result object made in the constructor, and each new reply
     * overwrites the earlier response.
     */
    @Override
    public void loadResponse(String content) {
        ((GetBlackNoteResult)result).response = gson.fromJson(content, GetBlackNoteResult.Response.class);
    }
}
