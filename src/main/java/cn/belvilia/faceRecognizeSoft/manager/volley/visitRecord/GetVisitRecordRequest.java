/*
 * Sends the visit-record list query as a POST (requestByGet is false) to a relative path and
 * parses the reply with gson into a GetVisitRecordResult. requestBackground returns false without
 * sending when checkParams fails, and otherwise defers to BaseRequest, which then hands the reply
 * text to loadResponse.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.visitRecord;

import cn.belvilia.faceRecognizeSoft.manager.volley.BaseRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.OnResponseListener;
import cn.belvilia.faceRecognizeSoft.manager.volley.blackMember.GetBlackListParams;

public class GetVisitRecordRequest  extends BaseRequest {
    public static final String URL = "/api/v1/getVistorRecordList";


    public GetVisitRecordRequest() {
        this.url = URL;
        // Created once per request object; loadResponse writes into this same instance.
        this.result = new GetVisitRecordResult();
        this.requestByGet = false;
    }

    public boolean requestBackground(GetVisitRecordParams params,
                                     OnResponseListener listener) {
        if (!params.checkParams())
            return false;
        return super.requestBackground(params, listener);
    }

    public GetVisitRecordResult request(GetBlackListParams params) {
        return (GetVisitRecordResult) super.request(params);
    }

    @Override
    public void loadResponse(String responseData) {
        ((GetVisitRecordResult) result).response = gson.fromJson(responseData,
                GetVisitRecordResult.Response.class);
    }
}
