/*
 * Posts a paged, filtered blacklist query with requestByGet false and decodes the reply into
 * GetBlackListResult, whose data is an array of entries.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.blackMember;

import cn.belvilia.faceRecognizeSoft.manager.volley.BaseRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.OnResponseListener;

public class GetBlackListRequest extends BaseRequest {

    public static final String URL="/api/v1/blacklist/list";


    public GetBlackListRequest()
    {
        url = URL;
        result = new GetBlackListResult();
        requestByGet = false;
    }

    /**
     * checkParams gates the send: params that fail make the method return false, and the listener
     * is never handed to the base class.
     */
    public boolean requestBackground(GetBlackListParams params, OnResponseListener listener) {
        if(!params.checkParams())
            return false;
        return super.requestBackground(params,listener);
    }

    public GetBlackListResult request(GetBlackListParams params)
    {
        return (GetBlackListResult) super.request(params);
    }


    /**
     * The cast relies on the constructor having assigned a GetBlackListResult; each call
     * overwrites response with the newly parsed one.
     */
    @Override
    public void loadResponse(String responseStr) {
        ((GetBlackListResult)result).response = gson.fromJson(responseStr,GetBlackListResult.Response.class);
    }
}
