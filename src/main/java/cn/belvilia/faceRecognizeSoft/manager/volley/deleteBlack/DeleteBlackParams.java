/*
 * Builds the parameters for the blacklist delete request: it registers id as the needed key and
 * sets it through a chainable setter.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.deleteBlack;

import cn.belvilia.faceRecognizeSoft.manager.volley.RequestParams;

/**
 * 请求参数列表
 */

public class DeleteBlackParams extends RequestParams {
    public DeleteBlackParams(){
        needParamsList.add("id");
    }

    public DeleteBlackParams setid(String value){
        requestParamsMap.put("id",value);
        return this;
    }
}
