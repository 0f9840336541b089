/*
 * Builds the parameter set for the member requests. The constructor registers seven keys in the
 * inherited needParamsList, and each fluent setter stores a string under one of those keys in
 * requestParamsMap, returning this so calls chain.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.memberPart;

import cn.belvilia.faceRecognizeSoft.manager.volley.RequestParams;

public class GetMemberParams extends RequestParams{

    /**
     * The setters put values under these same literal keys, so renaming a key must change both
     * places.
     */
    public GetMemberParams(){
        needParamsList.add("pageNo");
        needParamsList.add("pageSize");
        needParamsList.add("memberGroupId");
        needParamsList.add("public_value");
        needParamsList.add("id");
        needParamsList.add("labels");
        needParamsList.add("empId");
    }
    public GetMemberParams setempId(String number){
        requestParamsMap.put("empId",number);
        return this;
    }
    public GetMemberParams setlabel(String number){
        requestParamsMap.put("labels",number);
        return this;
    }
    public GetMemberParams setid(String id){
        requestParamsMap.put("id",id);
        return this;
    }
    /**
     * Stores the value under public_value, not under a key named value.
     */
    public GetMemberParams setvalue(String number){
        requestParamsMap.put("public_value",number);
        return this;
    }

    public GetMemberParams setgroupId(String id){
        requestParamsMap.put("memberGroupId",id);
        return this;
    }

    public GetMemberParams setpageNo(String pageNo){
        requestParamsMap.put("pageNo",pageNo);
        return this;
    }

    public GetMemberParams setpageSize(String pageSize){
        requestParamsMap.put("pageSize",pageSize);
        return this;
    }

}
