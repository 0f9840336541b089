/*
 * Sends the blacklist delete call. The constructor fixes the path, the result holder and
 * requestByGet, requestBackground checks the params first, and loadResponse parses the JSON reply.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.deleteBlack;

import cn.belvilia.faceRecognizeSoft.manager.volley.BaseRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.OnResponseListener;
import cn.belvilia.faceRecognizeSoft.manager.volley.loginRequest.LoginRequestParams;

/**
 * 请求入口(删除黑名单)
 */

public class DeleteBlackRequest extends BaseRequest {
    public static final String URL = "/api/v1/blacklist/delete";
    public DeleteBlackRequest(){
        super();
        url = URL;
        result = new DeleteBlackResult();
        // This is the only request in this document that sets this flag true; the others set it
        // false.
        requestByGet = true;

    }
    public boolean requestBackground(DeleteBlackParams params, OnResponseListener onResponseListener) {
        if(!params.checkParams())
            return false;
        return super.requestBackground(params, onResponseListener);
    }
    public DeleteBlackResult request(LoginRequestParams params){
        return (DeleteBlackResult)super.request(params);
    }
    /**
     * Gson fills status and message by field name, and absent fields stay 0 or null.
     */
    @Override
    public void loadResponse(String strResponse) {
        ((DeleteBlackResult)result).response = gson.fromJson(strResponse,DeleteBlackResult.Response.class);
    }
}
