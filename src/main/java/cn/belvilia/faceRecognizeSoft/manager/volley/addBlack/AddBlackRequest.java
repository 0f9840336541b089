/*
 * Sends AddBlackReParams to the blacklist save path with requestByGet set to false and reads the
 * reply's message and status into an AddBlackResult.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.addBlack;

import cn.belvilia.faceRecognizeSoft.manager.volley.BaseRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.OnResponseListener;
import cn.belvilia.faceRecognizeSoft.manager.volley.loginRequest.LoginRequestParams;

public class AddBlackRequest extends BaseRequest {
    public static final String URL = "/api/v1/blacklist/save";

    public AddBlackRequest(){
        url = URL;
        result = new AddBlackResult();
        requestByGet = false;
    }

    /**
     * Returns false before any request is made when checkParams fails; only after it passes is the
     * base class's requestBackground used.
     */
    public boolean requestBackground(AddBlackReParams params, final OnResponseListener listener) {
        if (!params.checkParams())
            return false;
        return super.requestBackground(params, listener);
    }

    public AddBlackResult request(LoginRequestParams params) {
        return (AddBlackResult) super.request(params);
    }

    /**
     * Gson fills AddBlackResult.Response from the reply, and fields absent from the JSON keep
     * their Java defaults: message stays null and status stays 0.
     */
    @Override
    public void loadResponse(String responseData) {
        ((AddBlackResult)result).response = gson.fromJson(responseData, AddBlackResult.Response.class);
    }
}
