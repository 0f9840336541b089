/*
 * Builds the member delete parameters: id is registered as the needed key and set through a setter
 * that returns this for chaining.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.deleteMember;

import cn.belvilia.faceRecognizeSoft.manager.volley.RequestParams;

/**
 * 请求参数列表
 */

public class DeleteMemberParams extends RequestParams {
    public DeleteMemberParams(){
        needParamsList.add("id");
    }

    public DeleteMemberParams setid(String value){
        requestParamsMap.put("id",value);
        return this;
    }
}
