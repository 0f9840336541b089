/*
 * Fetches a member's note list through its endpoint with a non-GET request. Params are checked
 * before the background call, and replies are parsed into a GetMemberNoteResult holding the note
 * array.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.memberNote;

import cn.belvilia.faceRecognizeSoft.manager.volley.BaseRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.OnResponseListener;
import cn.belvilia.faceRecognizeSoft.manager.volley.memberPart.GetMemberParams;

public class GetMemberNoteRequest extends BaseRequest {
    public static final String URL = "/api/v1/getMemberNoteList";

    public GetMemberNoteRequest() {
        url = URL;
        result = new GetMemberNoteResult();
        requestByGet = false;
    }

    public boolean requestBackground(MemberNoteParams params, OnResponseListener listener) {
    	if(!params.checkParams()) {
    		return false;
    	}
        return super.requestBackground(params, listener);
    }

    public GetMemberNoteResult request(GetMemberParams params) {
        return (GetMemberNoteResult) super.request(params);
    }

    /**
     * Each call replaces the response on the single result object made in the constructor.
     */
    public void loadResponse(String json) {
        ((GetMemberNoteResult) result).response = gson.fromJson(json, GetMemberNoteResult.Response.class);
    }
}
