/*
 * Sends a tag for a member to the person-tag path and parses the JSON reply into
 * AddLabelResult.Response, whose text field is msg rather than message.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.addLabel;

import cn.belvilia.faceRecognizeSoft.manager.volley.BaseRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.OnResponseListener;
import cn.belvilia.faceRecognizeSoft.manager.volley.loginRequest.LoginRequestParams;

/**
 * 设置标签
 */
public class AddLabelRequest extends BaseRequest<AddLabelParams, LoginRequestParams, AddLabelResult> {

    public static final String URL = "/api/v1/addPersonTagSet";

    public AddLabelRequest() {
        super();
        this.url = URL;
        this.result = new AddLabelResult();
        // False picks the base class's non-GET mode, as in each request class here.
        this.requestByGet = false;
    }

    @Override
    public boolean requestBackground(AddLabelParams requestParams, OnResponseListener listener) {

        if (!requestParams.checkParams()) {
            return false;
        }

        return super.requestBackground(requestParams, listener);
    }

    @Override
    public AddLabelResult request(LoginRequestParams requestParams) {
        return super.request(requestParams);
    }

    @Override
    public void loadResponse(String response) {

        // A reply whose JSON lacks status leaves it at 0, and a missing msg stays null.
        this.result.response = gson.fromJson(response, AddLabelResult.Response.class);

    }
}
