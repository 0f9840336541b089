/*
 * Fetches the menu list for a position. requestBackground checks that the GetPermissionParams hold
 * only the allowed key before handing them to the base request. loadResponse later turns the JSON
 * reply into a GetPermissionResult.Response and stores it on the result object created in the
 * constructor.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.getPermission;

import cn.belvilia.faceRecognizeSoft.manager.volley.BaseRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.OnResponseListener;
import cn.belvilia.faceRecognizeSoft.manager.volley.memberPart.GetMemberParams;

public class GetPermissionRequest extends BaseRequest {

    public static final String URL = "/api/v1/position/menuList";

    public GetPermissionRequest() {
        url = URL;
        result = new GetPermissionResult();
        requestByGet = true;
    }

    /**
     * Returns false and sends nothing when the key check fails; otherwise returns whatever the
     * base call returns.
     */
    public boolean requestBackground(GetPermissionParams params, OnResponseListener onResponseListener) {
        //验证所填参数是否都是允许的参数
        if (!params.checkParams()) {
            return false;
        } else {
            return super.requestBackground(params, onResponseListener);
        }
    }

    public GetPermissionResult request(GetMemberParams params) {
        return (GetPermissionResult) super.request(params);
    }

    @Override
    public void loadResponse(String response) {
        ((GetPermissionResult) result).response = gson.fromJson(response, GetPermissionResult.Response.class);
    }
}
