/*
 * Builds the parameters for the member order goal delete by registering id as the needed key, with
 * a chainable setter.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.deletePtmGoal;

import cn.belvilia.faceRecognizeSoft.manager.volley.RequestParams;

/**
 * 请求参数列表
 */

public class DeleteGoalParams extends RequestParams {
    public DeleteGoalParams(){
        needParamsList.add("id");
    }

    public DeleteGoalParams setid(String value){
        requestParamsMap.put("id",value);
        return this;
    }
}
