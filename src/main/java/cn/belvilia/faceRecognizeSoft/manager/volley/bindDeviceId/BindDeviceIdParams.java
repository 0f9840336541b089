/*
 * Holds the deviceId form field for BindDeviceIdRequest; the constructor lists it as needed, and
 * setdeviceId stores it under the same key and returns this for chaining.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.bindDeviceId;

import cn.belvilia.faceRecognizeSoft.manager.volley.RequestParams;

public class BindDeviceIdParams extends RequestParams {


    public BindDeviceIdParams()
    {
        needParamsList.add("deviceId");
    }

    public BindDeviceIdParams setdeviceId(String deviceId)
    {
        requestParamsMap.put("deviceId",deviceId);

        return this;
    }
}
