/*
 * Saves a member through the save-member path. Background sends must first pass the params check
 * before the base class sends, and loadResponse stores the Gson-parsed status and message on the
 * result made in the constructor.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.addMember;

import cn.belvilia.faceRecognizeSoft.manager.volley.BaseRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.OnResponseListener;
import cn.belvilia.faceRecognizeSoft.manager.volley.loginRequest.LoginRequestParams;

public class AddMemberRequest extends BaseRequest<AddMemberParams, LoginRequestParams, AddMemberResult> {
    public static final String URL = "/api/v1/saveMember";

    public AddMemberRequest() {
        super();
        this.url = URL;
        this.result = new AddMemberResult();
        this.requestByGet = false;
    }

    @Override
    public boolean requestBackground(AddMemberParams requestParams, OnResponseListener listener) {

        // A false return means no network call was started.
        if (!requestParams.checkParams()) {
            return false;
        }
        
        return super.requestBackground(requestParams, listener);
    }

    @Override
    public AddMemberResult request(LoginRequestParams requestParams) {
        // Kept as a plain pass-through, it skips the check above.
        return super.request(requestParams);
    }

    @Override
    public void loadResponse(String response) {

        this.result.response = gson.fromJson(response, AddMemberResult.Response.class);

    }
}
