/*
 * Posts employee fields to the save path and parses the reply into an AddEmployResult. The
 * constructor sets url, result and POST; requestBackground sends only after the params check, and
 * loadResponse stores the parsed body.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.saveEmploy;

import cn.belvilia.faceRecognizeSoft.manager.volley.BaseRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.OnResponseListener;
import cn.belvilia.faceRecognizeSoft.manager.volley.loginRequest.LoginRequestParams;

public class AddEmployRequest extends BaseRequest{
    public final static String URL = "/api/v1/emp/save";
    public AddEmployRequest() {
        super();
        url = URL;
        result = new AddEmployResult();
        requestByGet = false;
    }

    /**
     * Returns false and skips the listener when the AddEmployParams check fails.
     */
    public boolean requestBackground(AddEmployParams params, OnResponseListener iListener) {
        if (!params.checkParams()) {
            return false;
        } else {
            return super.requestBackground(params, iListener);
        }
    }
    public AddEmployResult request(LoginRequestParams params) {
        return (AddEmployResult)super.request(params);
    }

    /**
     * Gson fills status and msg by field name from the JSON body; malformed JSON throws.
     */
    @Override
    public void loadResponse(String string) {
        ((AddEmployResult)result).response = gson.fromJson(string, AddEmployResult.Response.class);
    }
}
