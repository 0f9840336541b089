/*
 * Builds the parameters for the person-modify call. The constructor lists eleven keys in the
 * inherited needParamsList, and each setter stores one string under one of those keys in
 * requestParamsMap. Each setter returns the same object, so calls can be chained. ModifyRequest
 * runs checkParams on this object before it sends anything.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.ModifyPerson;

import cn.belvilia.faceRecognizeSoft.manager.volley.RequestParams;

public class ModifyParams extends RequestParams{

    /**
     * Lists eleven keys, one for each setter below, so the key strings the setters write and the
     * entries here stay in step.
     */
    public ModifyParams(){
        needParamsList.add("recordId");
        needParamsList.add("clientId");
        needParamsList.add("name");
        needParamsList.add("age");
        needParamsList.add("sex");
        needParamsList.add("roleType");
        needParamsList.add("noteCont");
        needParamsList.add("labels");
        needParamsList.add("clientName");
        needParamsList.add("personId");
        needParamsList.add("personName");
    }

    public ModifyParams setpersonName(String personName){
        requestParamsMap.put("personName",personName);
        return this;
    }

    public ModifyParams setpersonId(String personId){
        requestParamsMap.put("personId",personId);
        return this;
    }

    public ModifyParams setclientName(String clientName){
        requestParamsMap.put("clientName",clientName);
        return this;
    }

    public ModifyParams setlabels(String labels){
        requestParamsMap.put("labels",labels);
        return this;
    }

    /**
     * Stores the remark under the key noteCont rather than note, which matches the entry listed in
     * the constructor.
     */
    public ModifyParams setnote(String remark){
        requestParamsMap.put("noteCont",remark);
        return this;
    }

    public ModifyParams setroleType(String roleType){
        requestParamsMap.put("roleType",roleType);
        return this;
    }

    public ModifyParams setsex(String sex){
        requestParamsMap.put("sex",sex);
        return this;
    }

    public ModifyParams setage(String age){
        requestParamsMap.put("age",age);
        return this;
    }

    public ModifyParams setname(String name){
        requestParamsMap.put("name",name);
        return this;
    }

    public ModifyParams setclientId(String clientId){
        requestParamsMap.put("clientId",clientId);
        return this;
    }
    /**
     * Returns this like every setter here, so new ModifyParams().setrecordId(r).setname(n) fills
     * two keys in one expression.
     */
    public ModifyParams setrecordId(String recordId){
        requestParamsMap.put("recordId",recordId);
        return this;
    }

}
