/*
 * Posts a tag, with client and person ids and names, to the tag-set path and parses the reply into
 * a SetLabelResult. The constructor sets url, result and POST before any call.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.setLabel;

import cn.belvilia.faceRecognizeSoft.manager.volley.BaseRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.OnResponseListener;
import cn.belvilia.faceRecognizeSoft.manager.volley.loginRequest.LoginRequestParams;

public class SetLabelRequest extends BaseRequest {
    public final static String URL = "/ss/face/V2/addTagSet";
    public SetLabelRequest() {
        super();
        url = URL;
        result = new SetLabelResult();
        requestByGet = false;
    }

    /**
     * Returns false and sends nothing when the SetLabelParams check fails; otherwise returns the
     * base request's result.
     */
    public boolean requestBackground(SetLabelParams params, OnResponseListener iListener) {
        if (!params.checkParams()) {
            return false;
        } else {
            return super.requestBackground(params, iListener);
        }
    }
    public SetLabelResult request(LoginRequestParams params) {
        return (SetLabelResult)super.request(params);
    }

    /**
     * Gson fills code and message by field name; keys the reply does not carry stay null.
     */
    @Override
    public void loadResponse(String string) {
        ((SetLabelResult)result).response = gson.fromJson(string, SetLabelResult.Response.class);
    }
}
