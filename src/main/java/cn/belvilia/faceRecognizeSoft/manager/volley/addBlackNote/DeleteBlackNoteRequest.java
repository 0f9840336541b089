/*
 * Sends AddBlackNoteParams to the delete-note path with requestByGet set to true. It parses the
 * reply into the same AddBlackNoteResult type that the save-note request uses.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.addBlackNote;

import cn.belvilia.faceRecognizeSoft.manager.volley.BaseRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.OnResponseListener;
import cn.belvilia.faceRecognizeSoft.manager.volley.loginRequest.LoginRequestParams;

public class DeleteBlackNoteRequest extends BaseRequest {
    public static final String URL = "/api/v1/blacklist/deleteNote";

    public DeleteBlackNoteRequest(){
        url = URL;
        result = new AddBlackNoteResult();
        // This is the only request here that sets requestByGet to true.
        requestByGet = true;
    }

    /**
     * Uses the same AddBlackNoteParams and checkParams gate as the save request, and false means
     * nothing was sent.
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
     * Parses with the AddBlackNoteResult.Response shape, so a delete reply is read as a message
     * and a status.
     */
    @Override
    public void loadResponse(String responseData) {
        ((AddBlackNoteResult)result).response = gson.fromJson(responseData, AddBlackNoteResult.Response.class);
    }
}
