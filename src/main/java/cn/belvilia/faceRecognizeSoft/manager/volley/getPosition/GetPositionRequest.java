/*
 * Fetches the position list with no parameters. The constructor sets the path, the result object
 * and requestByGet. requestBackground runs the parameter check before passing on to the base
 * request. loadResponse parses the JSON reply into a GetPositionResult.Response on that same
 * result object.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.getPosition;

import cn.belvilia.faceRecognizeSoft.manager.volley.BaseRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.OnResponseListener;
import cn.belvilia.faceRecognizeSoft.manager.volley.memberPart.GetMemberParams;

public class GetPositionRequest extends BaseRequest {

    public static final String URL = "/api/v1/position/select";

    public GetPositionRequest() {
        url = URL;
        result = new GetPositionResult();

        requestByGet = true;
    }

    /**
     * A false return means the base request was never called, so nothing was sent.
     */
    public boolean requestBackground(GetPositionParams params, OnResponseListener onResponseListener) {
        //验证所填参数是否都是允许的参数
        if (!params.checkParams()) {
            return false;
        } else {
            return super.requestBackground(params, onResponseListener);
        }
    }

    public GetPositionResult request(GetMemberParams params) {
        return (GetPositionResult) super.request(params);
    }

    @Override
    public void loadResponse(String response) {
        ((GetPositionResult) result).response = gson.fromJson(response, GetPositionResult.Response.class);
    }
}
