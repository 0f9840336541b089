/*
 * Sends the batch employee delete. The constructor fixes the path, the result holder and
 * requestByGet, requestBackground runs checkParams before delegating, and loadResponse parses the
 * reply.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.deleteEmploy;

import cn.belvilia.faceRecognizeSoft.manager.volley.BaseRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.OnResponseListener;
import cn.belvilia.faceRecognizeSoft.manager.volley.editBlackMember.EditBlackParams;

/**
 * 请求入口(批量删除员工)
 */

public class DeleteEmployRequest extends BaseRequest {
    public static final String URL = "/api/v1/emp/deleteBatch";
    public DeleteEmployRequest(){
        super();
        url = URL;
        result = new DeleteEmployResult();
        requestByGet = false;

    }
    public boolean requestBackground(DeleteEmployParams params, OnResponseListener onResponseListener) {
        // If the check fails, the method returns false at once and super.requestBackground never
        // runs.
        if(!params.checkParams())
            return false;
        return super.requestBackground(params, onResponseListener);
    }
    public DeleteEmployResult request(EditBlackParams params){
        return (DeleteEmployResult)super.request(params);
    }
    /**
     * Gson maps status and data by field name into a new Response that replaces any earlier one
     * held by result.
     */
    @Override
    public void loadResponse(String strResponse) {
        ((DeleteEmployResult)result).response = gson.fromJson(strResponse,DeleteEmployResult.Response.class);
    }
}
