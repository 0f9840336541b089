/*
 * Sends AddBlackNoteParams to the save-note path with requestByGet set to false. It parses the
 * reply into an AddBlackNoteResult, the same result type that DeleteBlackNoteRequest reuses.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.addBlackNote;

import cn.belvilia.faceRecognizeSoft.manager.volley.BaseRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.OnResponseListener;
import cn.belvilia.faceRecognizeSoft.manager.volley.loginRequest.LoginRequestParams;

public class AddBlackNoteRequest extends BaseRequest {
    public static final String URL = "/api/v1/blacklist/saveNote";

    public AddBlackNoteRequest(){
        url = URL;
        result = new AddBlackNoteResult();
        requestByGet = false;
    }

    /**
     * Returns false without sending when checkParams fails, and the listener is only passed on to
     * the base class when the check succeeds.
     */
    public boolean requestBackground(AddBlackNoteParams params, final OnResponseListener listener) {
        if (!params.checkParams())
            return false;
        return super.requestBackground(params, listener);
    }

    public AddBlackNoteResult request(LoginRequestParams params) {
        return (AddBlackNoteResult) super.request(params);
    }

    /**
     * Replaces the response in result with the reply parsed by Gson. The cast is valid because the
     * constructor set result to an AddBlackNoteResult.
     */
    @Override
    public void loadResponse(String responseData) {
        ((AddBlackNoteResult)result).response = gson.fromJson(responseData, AddBlackNoteResult.Response.class);
    }
}
