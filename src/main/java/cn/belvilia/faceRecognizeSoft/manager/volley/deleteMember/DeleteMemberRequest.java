/*
 * Sends the member delete call. The constructor sets the path, the result holder and requestByGet,
 * requestBackground gates on the params check, and loadResponse parses the JSON reply into
 * DeleteMemberResult.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.deleteMember;

import cn.belvilia.faceRecognizeSoft.manager.volley.BaseRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.OnResponseListener;
import cn.belvilia.faceRecognizeSoft.manager.volley.editBlackMember.EditBlackParams;

/**
 * 请求入口(删除会员)
 */

public class DeleteMemberRequest extends BaseRequest {
    public static final String URL = "/api/v1/deleteMember";
    public DeleteMemberRequest(){
        super();
        url = URL;
        result = new DeleteMemberResult();
        requestByGet = false;

    }
    /**
     * Returns false without sending when checkParams fails; otherwise it returns whatever
     * super.requestBackground returns.
     */
    public boolean requestBackground(DeleteMemberParams params, OnResponseListener onResponseListener) {
        if(!params.checkParams())
            return false;
        return super.requestBackground(params, onResponseListener);
    }
    public DeleteMemberResult request(EditBlackParams params){
        return (DeleteMemberResult)super.request(params);
    }
    /**
     * The cast holds because the constructor set result to a DeleteMemberResult.
     */
    @Override
    public void loadResponse(String strResponse) {
        ((DeleteMemberResult)result).response = gson.fromJson(strResponse,DeleteMemberResult.Response.class);
    }
}
