/*
 * Sends a deviceId to the emp bindDeviceId path with requestByGet false and decodes the status and
 * msg reply into BindDeviceIdResult.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.bindDeviceId;

import cn.belvilia.faceRecognizeSoft.manager.volley.BaseRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.OnResponseListener;
import cn.belvilia.faceRecognizeSoft.manager.volley.blackDetail.GetBlackDetailParams;

public class BindDeviceIdRequest extends BaseRequest {

    public static final String URL="/api/v1/emp/bindDeviceId";


    public BindDeviceIdRequest()
    {
        url = URL;
        result = new BindDeviceIdResult();
        requestByGet = false;
    }

    /**
     * A params object that fails checkParams makes the method return false at once; only one that
     * passes reaches the base class's background send.
     */
    public boolean requestBackground(BindDeviceIdParams params, OnResponseListener listener) {
        if(!params.checkParams())
            return false;
        return super.requestBackground(params,listener);
    }

    public BindDeviceIdResult request(GetBlackDetailParams params)
    {
        return (BindDeviceIdResult) super.request(params);
    }


    /**
     * Gson maps the raw reply onto BindDeviceIdResult.Response; the cast is valid only while the
     * constructor keeps assigning a BindDeviceIdResult.
     */
    @Override
    public void loadResponse(String responseStr) {
        ((BindDeviceIdResult)result).response = gson.fromJson(responseStr,BindDeviceIdResult.Response.class);
    }
}
