/*
 * Carries the single required type key for the dictionary list call; settype stores it as a string
 * and returns this for chaining.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.getBlackPassList;

import cn.belvilia.faceRecognizeSoft.manager.volley.RequestParams;

/**
 * 请求参数类
 *
 */
public class GetBlackPassParams extends RequestParams {
    public GetBlackPassParams() {
        needParamsList.add("type");
    }

    public GetBlackPassParams settype(String value) {
        requestParamsMap.put("type", value);
        return this;
    }
}
