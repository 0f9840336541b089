/*
 * Sends a blacklist save through BaseRequest to a fixed relative path as a non-GET request, and
 * parses the JSON reply into EditBlackResult.Response. requestBackground forwards the parameters
 * only when checkParams passes.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.editBlackMember;

import cn.belvilia.faceRecognizeSoft.manager.volley.BaseRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.OnResponseListener;

/**
 * 请求类
 *
 */
public class EditBlackRequest extends BaseRequest {
    public static final String URL = "/api/v1/blacklist/save";

    public EditBlackRequest() {
        url = URL;
        result = new EditBlackResult();
        requestByGet = false;

    }

    public boolean requestBackground(EditBlackParams p, OnResponseListener listener) {
        if (p.checkParams()) {
            return super.requestBackground(p, listener);
        } else {
            return false;
        }
    }

    public EditBlackResult request(EditBlackParams p) {
        return (EditBlackResult) super.request(p);
    }

    /**
     * The inherited gson parses the reply into the result object made in the constructor, so each
     * reply replaces the previous response.
     */
    @Override
    public void loadResponse(String content) {
        ((EditBlackResult)result).response = gson.fromJson(content, EditBlackResult.Response.class);
    }
}
