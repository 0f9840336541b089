/*
 * Posts an organisation and a date range to the repeat-count path and parses the reply into a
 * GetCostomerRepeatCountResult. The constructor sets url, result and POST; requestBackground sends
 * only after the params check, and loadResponse stores the parsed body in result.response.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.repeatCustomerOrg;

import cn.belvilia.faceRecognizeSoft.manager.volley.BaseRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.OnResponseListener;
import cn.belvilia.faceRecognizeSoft.manager.volley.memberPart.GetMemberParams;

public class GetCostomerRepeatCountRequest extends BaseRequest{
    public final static String URL = "/api/v1/customer/getRepeatCount";
    public GetCostomerRepeatCountRequest() {
        super();
        url = URL;
        result = new GetCostomerRepeatCountResult();
        requestByGet = false;
    }

    /**
     * Returns false and sends nothing unless orgId, beginDate and endDate pass checkParams.
     */
    public boolean requestBackground(GetCostomerRepeatCountParams params, OnResponseListener iListener) {
        if (!params.checkParams()) {
            return false;
        } else {
            return super.requestBackground(params, iListener);
        }
    }
    /**
     * The cast relies on the constructor having set result to a GetCostomerRepeatCountResult.
     */
    public GetCostomerRepeatCountResult request(GetMemberParams params) {
        return (GetCostomerRepeatCountResult)super.request(params);
    }

    /**
     * Gson fills Response by field name, so data is read as a single object, not a list.
     */
    @Override
    public void loadResponse(String string) {
        ((GetCostomerRepeatCountResult)result).response = gson.fromJson(string, GetCostomerRepeatCountResult.Response.class);
    }
}
