/*
 * Sends the member order delete. The path, the result holder and requestByGet are fixed in the
 * constructor, requestBackground checks the params first, and loadResponse parses the reply.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.deletePtm;

import cn.belvilia.faceRecognizeSoft.manager.volley.BaseRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.OnResponseListener;
import cn.belvilia.faceRecognizeSoft.manager.volley.editBlackMember.EditBlackParams;

/**
 * 请求入口（删除会员订单）
 */

public class DeletePtmRequest extends BaseRequest {
    public static final String URL = "/api/v1/memberOrder/delete";
    public DeletePtmRequest(){
        super();
        url = URL;
        result = new DeletePtmResult();
        requestByGet = false;

    }
    /**
     * Returns false without calling the base class when checkParams fails; otherwise it passes on
     * the base class's return value.
     */
    public boolean requestBackground(DeletePtmParams params, OnResponseListener onResponseListener) {
        if(!params.checkParams())
            return false;
        return super.requestBackground(params, onResponseListener);
    }
    public DeletePtmResult request(EditBlackParams params){
        return (DeletePtmResult)super.request(params);
    }
    /**
     * The reply's text field is read as msg here, not as message or data as in the sibling
     * results, because Gson maps fields by name.
     */
    @Override
    public void loadResponse(String strResponse) {
        ((DeletePtmResult)result).response = gson.fromJson(strResponse,DeletePtmResult.Response.class);
    }
}
