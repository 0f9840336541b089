/*
 * Creates a member group at the add-group path. Its synchronous request takes
 * GetBlackDetailParams, while background calls take AddGroupParams, which must pass checkParams.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.addMemberGroup;

import cn.belvilia.faceRecognizeSoft.manager.volley.BaseRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.OnResponseListener;
import cn.belvilia.faceRecognizeSoft.manager.volley.blackDetail.GetBlackDetailParams;

/**
 * 添加通讯组请求
 */
public class AddGroupRequest extends BaseRequest<AddGroupParams, GetBlackDetailParams, AddGroupResult> {

    public static final String URL = "/api/v1/addMemberGroup";

    public AddGroupRequest() {
        super();
        this.url = URL;
        this.result = new AddGroupResult();
        this.requestByGet = false;
    }

    @Override
    public boolean requestBackground(AddGroupParams requestParams, OnResponseListener listener) {

        // Because the params list both groupName and id, a create call goes through the same check
        // as edit and delete. When it fails, false is returned and nothing is sent.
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

        this.result.response = gson.fromJson(response, AddGroupResult.Response.class);

    }
}
