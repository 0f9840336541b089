/*
 * Builds the arguments for setting a tag on a person: the constructor lists five keys as needed,
 * and chained setters fill each one.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.setLabel;

import cn.belvilia.faceRecognizeSoft.manager.volley.RequestParams;

/**
 * Tag-set parameters. The label, both ids and both names are the keys it lists.
 */
public class SetLabelParams extends RequestParams{
    public SetLabelParams() {
        super();
        needParamsList.add("label");
        needParamsList.add("clientId");
        needParamsList.add("clientName");
        needParamsList.add("personId");
        needParamsList.add("personName");
    }
    /**
     * Each setter writes its own key, so the order of setter calls does not change what is stored.
     */
    public SetLabelParams setpersonName(String personName){
        requestParamsMap.put("personName", personName);
        return this;
    }
    public SetLabelParams setpersonId(String personId){
        requestParamsMap.put("personId", personId);
        return this;
    }
    public SetLabelParams setclientName(String clientName){
        requestParamsMap.put("clientName", clientName);
        return this;
    }
    /**
     * label is stored as one string, as given.
     */
    public SetLabelParams setlabel(String label){
        requestParamsMap.put("label", label);
        return this;
    }
    public SetLabelParams setclientId(String clientId){
        requestParamsMap.put("clientId", clientId);
        return this;
    }
}
