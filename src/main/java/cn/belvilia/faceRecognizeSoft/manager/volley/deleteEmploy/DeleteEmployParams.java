/*
 * Builds the parameters for the batch employee delete by registering ids as the needed key, whose
 * value is a single String.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.deleteEmploy;

import cn.belvilia.faceRecognizeSoft.manager.volley.RequestParams;

/**
 * 请求参数列表
 */

public class DeleteEmployParams extends RequestParams {
    public DeleteEmployParams(){
        needParamsList.add("ids");
    }

    public DeleteEmployParams setids(String value){
        requestParamsMap.put("ids",value);
        return this;
    }
}
