/*
 * Requests the employee record list from the listRecords path and parses the reply into a
 * GetEmployResult holding an array of EmployRecordEntity. Parameters are checked before a
 * background send, and loadResponse writes into the result object made in the constructor.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.getEmployRecord;

import cn.belvilia.faceRecognizeSoft.manager.volley.BaseRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.OnResponseListener;
import cn.belvilia.faceRecognizeSoft.manager.volley.blackMember.GetBlackListParams;

public class GetEmployRequest extends BaseRequest {

    public static final String URL = "/api/v1/emp/listRecords";

    public GetEmployRequest() {
        url = URL;
        result = new GetEmployResult();
        requestByGet = false;
    }


    /**
     * 后台异步网络请求
     */
    public boolean requestBackground(GetEmployParams params, OnResponseListener listener) {
        // On a failed check false comes back and super is not called.
        if (!params.checkParams()) {
            return false;
        }
        return super.requestBackground(params, listener);
    }

    public GetEmployResult request(GetBlackListParams params) {
        return (GetEmployResult) super.request(params);
    }

    @Override
    public void loadResponse(String response) {
        ((GetEmployResult) result).response = gson.fromJson(response, GetEmployResult.Response.class);
    }

}
