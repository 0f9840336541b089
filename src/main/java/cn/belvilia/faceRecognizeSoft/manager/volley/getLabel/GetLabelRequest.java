/*
 * Requests the tag list from the getTagList path, with paging values from GetLabelParams, and
 * parses the reply into a GetLabelResult of LabelEntity items. loadResponse writes into the result
 * object made in the constructor, so that object carries the parsed reply.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.getLabel;

import cn.belvilia.faceRecognizeSoft.manager.volley.BaseRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.OnResponseListener;
import cn.belvilia.faceRecognizeSoft.manager.volley.loginRequest.LoginRequestParams;

public class GetLabelRequest extends BaseRequest {

    public static final String URL = "/api/v1/getTagList";

    public GetLabelRequest() {
        url = URL;
        result = new GetLabelResult();
        requestByGet = false;
    }


    /**
     * 后台异步网络请求
     */
    public boolean requestBackground(GetLabelParams params, OnResponseListener listener) {
        // A failed check returns false, and the base class is not asked to send.
        if (!params.checkParams()) {
            return false;
        }
        return super.requestBackground(params, listener);
    }

    public GetLabelResult request(LoginRequestParams params) {
        return (GetLabelResult) super.request(params);
    }

    @Override
    public void loadResponse(String response) {
        ((GetLabelResult) result).response = gson.fromJson(response, GetLabelResult.Response.class);
    }

}
