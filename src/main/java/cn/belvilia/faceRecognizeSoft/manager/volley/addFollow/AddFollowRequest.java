/*
 * Sends a follow request for one member to the add-attention path. requestBackground checks the
 * params before handing off to the base class, and loadResponse parses the reply into the result
 * object made in the constructor.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.addFollow;

import cn.belvilia.faceRecognizeSoft.manager.volley.BaseRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.OnResponseListener;
import cn.belvilia.faceRecognizeSoft.manager.volley.loginRequest.LoginRequestParams;

public class AddFollowRequest extends BaseRequest<AddFollowParams, LoginRequestParams, AddFollowResult> {
    public static final String URL = "/api/v1/addattention";

    public AddFollowRequest() {
        super();
        this.url = URL;
        this.result = new AddFollowResult();
        this.requestByGet = false;
    }

    @Override
    public boolean requestBackground(AddFollowParams requestParams, OnResponseListener listener) {

        if (!requestParams.checkParams()) {
            return false;
        }

        return super.requestBackground(requestParams, listener);
    }

    @Override
    public AddFollowResult request(LoginRequestParams requestParams) {
        return super.request(requestParams);
    }

    @Override
    public void loadResponse(String response) {

        // Each parse replaces the previous Response on the same result object, and fields absent
        // from the JSON stay 0 or null.
        this.result.response = gson.fromJson(response, AddFollowResult.Response.class);

    }
}
