/*
 * Adds a note to a member through its endpoint with a non-GET request. requestBackground checks
 * MemberNoteParams first, and loadResponse parses the status and message into the
 * AddMemberNoteResult created in the constructor.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.memberNote;

import cn.belvilia.faceRecognizeSoft.manager.volley.BaseRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.OnResponseListener;
import cn.belvilia.faceRecognizeSoft.manager.volley.memberPart.GetMemberParams;

public class AddMemberNoteRequest extends BaseRequest {
    public static final String URL = "/api/v1/addMemberNote";

    public AddMemberNoteRequest() {
        url = URL;
        result = new AddMemberNoteResult();
        requestByGet = false;
    }

    public boolean requestBackground(MemberNoteParams params, OnResponseListener listener) {
    	// A false return means the params failed checkParams and this class started no background
    	// request.
    	if(!params.checkParams()) {
    		return false;
    	}
        return super.requestBackground(params, listener);
    }

    public AddMemberNoteResult request(GetMemberParams params) {
        return (AddMemberNoteResult) super.request(params);
    }

    public void loadResponse(String json) {
        ((AddMemberNoteResult) result).response = gson.fromJson(json, AddMemberNoteResult.Response.class);
    }
}
