/*
 * Edits a member group at the edit-group path, reusing AddGroupParams for id and groupName and
 * AddGroupResult for the reply.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.addMemberGroup;

import cn.belvilia.faceRecognizeSoft.manager.volley.BaseRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.OnResponseListener;
import cn.belvilia.faceRecognizeSoft.manager.volley.blackDetail.GetBlackDetailParams;

public class EditGroupRequest extends BaseRequest<AddGroupParams, GetBlackDetailParams, AddGroupResult> {

    public static final String URL = "/api/v1/editMemberGroup";

    public EditGroupRequest() {
        super();
        this.url = URL;
        this.result = new AddGroupResult();
        this.requestByGet = false;
    }

    @Override
    public boolean requestBackground(AddGroupParams requestParams, OnResponseListener listener) {

        // The params check runs before any send, and a false result is returned to the caller with
        // the listener untouched.
        if (!requestParams.checkParams()) {
            return false;
        }

        return super.requestBackground(requestParams, listener);
    }

    @Override
    public AddGroupResult request(GetBlackDetailParams requestParams) {
        // Passes straight to the base class with GetBlackDetailParams and no check.
        return super.request(requestParams);
    }

    @Override
    public void loadResponse(String response) {

        this.result.response = gson.fromJson(response, AddGroupResult.Response.class);

    }
}
