/*
 * Builds the parameter set for the age distribution by member request, with orgId as its one
 * needed key, set through a chainable setter.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.dataMemberCount;

import cn.belvilia.faceRecognizeSoft.manager.volley.RequestParams;

/**
 * 请求参数列表
 */

public class GetDataMmberCountParams extends RequestParams {
    public GetDataMmberCountParams(){
        needParamsList.add("orgId");
    }

    public GetDataMmberCountParams setorgId(String value){
        requestParamsMap.put("orgId",value);
        return this;
    }
}
