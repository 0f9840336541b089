/*
 * Fetches a dictionary list chosen by type from a fixed relative path through BaseRequest, and
 * parses the JSON reply into GetBlackPassResult.Response. Unlike EditBlackRequest,
 * FeedBackRequest, FollowEmployRequest and GetBlackNoteRequest, it sets requestByGet to true.
 * requestBackground sends only after checkParams passes.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.getBlackPassList;

import cn.belvilia.faceRecognizeSoft.manager.volley.BaseRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.OnResponseListener;
import cn.belvilia.faceRecognizeSoft.manager.volley.getDvice.GetDeviceParams;

/**
 * 请求类
 *
 */
public class GetBlackPassRequest extends BaseRequest {
    public static final String URL = "/api/v1/dict/listJson";

    public GetBlackPassRequest() {
        url = URL;
        result = new GetBlackPassResult();
        requestByGet = true;

    }

    public boolean requestBackground(GetBlackPassParams p, OnResponseListener listener) {
        if (p.checkParams()) {
            return super.requestBackground(p, listener);
        } else {
            return false;
        }
    }

    public GetBlackPassResult request(GetDeviceParams p) {
        return (GetBlackPassResult) super.request(p);
    }

    /**
     * The parsed reply goes into the result object created in the constructor, replacing any
     * earlier response.
     */
    @Override
    public void loadResponse(String content) {
        ((GetBlackPassResult)result).response = gson.fromJson(content, GetBlackPassResult.Response.class);
    }
}
