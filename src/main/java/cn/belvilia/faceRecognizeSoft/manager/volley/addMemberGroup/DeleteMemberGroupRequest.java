/*
 * Deletes a member group at the delete-group path with the same params, result and flow as the add
 * request; only the URL differs.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.addMemberGroup;

import cn.belvilia.faceRecognizeSoft.manager.volley.BaseRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.OnResponseListener;
import cn.belvilia.faceRecognizeSoft.manager.volley.blackDetail.GetBlackDetailParams;

public class DeleteMemberGroupRequest extends BaseRequest<AddGroupParams, GetBlackDetailParams, AddGroupResult> {

    public static final String URL = "/api/v1/deleteMemberGroup";

    public DeleteMemberGroupRequest() {
        super();
        this.url = URL;
        this.result = new AddGroupResult();
        // Each instance owns one result object, so if an instance is reused, its response is
        // overwritten by the next reply.
        this.requestByGet = false;
    }

    @Override
    public boolean requestBackground(AddGroupParams requestParams, OnResponseListener listener) {

        if (!requestParams.checkParams()) {
            return false;
        }

        return super.requestBackground(requestParams, listener);
    }

    @Override
    public AddGroupResult request(GetBlackDetailParams requestParams) {
        return super.request(requestParams);
    }

    @Override
    public void loadResponse(String response) {

        // Fields missing from the JSON leave status at 0 and msg null.
        this.result.response = gson.fromJson(response, AddGroupResult.Response.class);

    }
}
