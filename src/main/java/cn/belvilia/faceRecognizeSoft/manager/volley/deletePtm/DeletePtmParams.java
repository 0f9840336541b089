/*
 * Builds the parameters for the member order delete by registering id as the needed key, set
 * through a setter that returns this.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.deletePtm;

import cn.belvilia.faceRecognizeSoft.manager.volley.RequestParams;

/**
 * 请求参数列表
 */

public class DeletePtmParams extends RequestParams {
    public DeletePtmParams(){
        needParamsList.add("id");
    }

    public DeletePtmParams setid(String value){
        requestParamsMap.put("id",value);
        return this;
    }
}
