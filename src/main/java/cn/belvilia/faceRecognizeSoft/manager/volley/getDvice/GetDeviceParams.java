package cn.belvilia.faceRecognizeSoft.manager.volley.getDvice;

import cn.belvilia.faceRecognizeSoft.manager.volley.RequestParams;

/**
 * 获取设备列表
 */
public class GetDeviceParams extends RequestParams {

    /**
     * Only these three keys may be set. A key left unset, such as orgId, is simply not sent.
     */
    public GetDeviceParams() {
        needParamsList.add("orgId");
        needParamsList.add("pageNo");
        needParamsList.add("pageSize");
    }
    public GetDeviceParams setorgId(String orgId) {
        requestParamsMap.put("orgId", orgId);
        return this;
    }


    /**
     * Paging values are strings, e.g. "20".
     */
    public GetDeviceParams setpageSize(String pageSize) {
        requestParamsMap.put("pageSize", pageSize);
        return this;
    }

    public GetDeviceParams setpageNo(String pageNo) {
        requestParamsMap.put("pageNo", pageNo);
        return this;
    }


}
