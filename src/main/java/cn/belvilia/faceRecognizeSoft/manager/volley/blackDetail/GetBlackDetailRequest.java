/*
 * Fetches one blacklist entry by id from the blacklist getById path and parses the reply into
 * GetBlackDetailResult.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.blackDetail;

import cn.belvilia.faceRecognizeSoft.manager.volley.BaseRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.OnResponseListener;

public class GetBlackDetailRequest extends BaseRequest {

    public static final String URL="/api/v1/blacklist/getById";


    public GetBlackDetailRequest()
    {
        url = URL;
        result = new GetBlackDetailResult();
        // Unlike the save, bind and list requests beside it, this request sets requestByGet to
        // true.
        requestByGet = true;
    }

    /**
     * Returns false without sending when checkParams fails on the id params.
     */
    public boolean requestBackground(GetBlackDetailParams params, OnResponseListener listener) {
        if(!params.checkParams())
            return false;
        return super.requestBackground(params,listener);
    }

    public GetBlackDetailResult request(GetBlackDetailParams params)
    {
        return (GetBlackDetailResult) super.request(params);
    }


    /**
     * Parses the reply with Gson into a Response whose data field holds a single
     * BlackMemberEntity.
     */
    @Override
    public void loadResponse(String responseStr) {
        ((GetBlackDetailResult)result).response = gson.fromJson(responseStr,GetBlackDetailResult.Response.class);
    }
}
