/*
 * Fetches a member's visit records from /api/v1/getMemberVisitRecordList into a
 * GetMemberRecordResult. requestBackground takes GetMemberRecordParams and checks them before
 * delegating, and loadResponse decodes the reply.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.memberRecord;

import cn.belvilia.faceRecognizeSoft.manager.volley.BaseRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.OnResponseListener;
import cn.belvilia.faceRecognizeSoft.manager.volley.memberPart.GetMemberParams;

public class GetMemberRecordRequest extends BaseRequest {
    public static final String URL = "/api/v1/getMemberVisitRecordList";
    public GetMemberRecordRequest(){
        url = URL;
        result = new GetMemberRecordResult();
        requestByGet = false;
    }
    /**
     * Returns false without sending when checkParams fails, so the listener never fires.
     */
    public boolean requestBackground(GetMemberRecordParams getMemberRecordParams, OnResponseListener listener){
        if (!getMemberRecordParams.checkParams()){
            return false;
        } else {
            return super.requestBackground(getMemberRecordParams,listener);
        }
    }
    public GetMemberRecordResult request(GetMemberParams getMemberParams) {
        return (GetMemberRecordResult) super.request(getMemberParams);
    }

    /**
     * The cast depends on the GetMemberRecordResult set in the constructor, and each call replaces
     * the stored response.
     */
    @Override
    public void loadResponse(String response) {
        ((GetMemberRecordResult) result).response = gson.fromJson(response, GetMemberRecordResult.Response.class);
    }
}
