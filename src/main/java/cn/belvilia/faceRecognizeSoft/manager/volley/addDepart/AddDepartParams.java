/*
 * Collects an organization name, three region ids and a parent id for the organization save call.
 * Each setter stores one string under its key and returns this for chaining.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.addDepart;

import cn.belvilia.faceRecognizeSoft.manager.volley.RequestParams;

public class AddDepartParams extends RequestParams {
    /**
     * Lists five keys that match the five setters one to one; for example, orgPid is written by
     * setorgPid.
     */
    public AddDepartParams(){
        needParamsList.add("orgName");
        needParamsList.add("provid");
        needParamsList.add("cityid");
        needParamsList.add("areaid");
        needParamsList.add("orgPid");

    }


    public AddDepartParams setorgName(String orgName){
        requestParamsMap.put("orgName",orgName);

        return this;
    }

    public AddDepartParams setprovid(String provid){
        requestParamsMap.put("provid",provid);

        return this;
    }

    public AddDepartParams setcityid(String cityid){
        requestParamsMap.put("cityid",cityid);

        return this;
    }

    public AddDepartParams setareaid(String areaid){
        requestParamsMap.put("areaid",areaid);

        return this;
    }

    public AddDepartParams setorgPid(String orgPid){
        requestParamsMap.put("orgPid",orgPid);

        return this;
    }
}
