/*
 * Posts to getDayByKlCount and parses the reply into a GetKlchangeSingleResult holding
 * MainChartPencentEntity data. GetKlchangeMultiRequest shares its params and result types and
 * differs only in the path, so both parse replies the same way.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.getKlchangeSingle;

import cn.belvilia.faceRecognizeSoft.manager.volley.BaseRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.OnResponseListener;
import cn.belvilia.faceRecognizeSoft.manager.volley.editBlackMember.EditBlackParams;

public class GetKlchangeSingleRequest extends BaseRequest {

    public static final String URL = "/api/v1/customer/getDayByKlCount";

    public GetKlchangeSingleRequest() {
        url = URL;
        result = new GetKlchangeSingleResult();
        requestByGet = false;
    }


    /**
     * 后台异步网络请求
     */
    public boolean requestBackground(GetKlchangeSingleParams params, OnResponseListener listener) {
        // Parameters that fail checkParams make this return false with no send; otherwise the base
        // class result is returned.
        if (!params.checkParams()) {
            return false;
        }
        return super.requestBackground(params, listener);
    }

    public GetKlchangeSingleResult request(EditBlackParams params) {
        return (GetKlchangeSingleResult) super.request(params);
    }

    @Override
    public void loadResponse(String response) {
        ((GetKlchangeSingleResult) result).response = gson.fromJson(response, GetKlchangeSingleResult.Response.class);
    }


}
