/*
 * Collects the ten values sent when saving a blacklist entry. The constructor lists ten keys in
 * needParamsList, and each setter stores one string under the matching key in requestParamsMap and
 * returns this for chaining. AddBlackRequest runs checkParams on the object before it sends.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.addBlack;

import cn.belvilia.faceRecognizeSoft.manager.volley.RequestParams;

public class AddBlackReParams extends RequestParams {
    /**
     * Each key here has exactly one setter below with the same key string; for example,
     * setfaceImgs writes faceImgs.
     */
    public AddBlackReParams(){
        needParamsList.add("name");
        needParamsList.add("sex");
        needParamsList.add("birthday");
        needParamsList.add("orgId");
        needParamsList.add("orgName");
        needParamsList.add("labels");
        needParamsList.add("faceImgs");
        needParamsList.add("lastNoteCont");
        needParamsList.add("createByName");
        needParamsList.add("recordId");
    }

    /**
     * The order of setter calls does not change the outcome, since each setter writes only its own
     * key.
     */
    public AddBlackReParams setrecordId(String recordId){
        requestParamsMap.put("recordId",recordId);
        return this;
    }

    public AddBlackReParams setcreateByName(String createByName){
        requestParamsMap.put("createByName",createByName);
        return this;
    }

    public AddBlackReParams setname(String name){
        requestParamsMap.put("name",name);
        return this;
    }

    public AddBlackReParams setsex(String sex){
        requestParamsMap.put("sex",sex);
        return this;
    }

    public AddBlackReParams setbirthday(String birthday){
        requestParamsMap.put("birthday",birthday);
        return this;
    }

    public AddBlackReParams setorgId(String orgId){
        requestParamsMap.put("orgId",orgId);
        return this;
    }

    public AddBlackReParams setorgName(String orgName){
        requestParamsMap.put("orgName",orgName);
        return this;
    }

    public AddBlackReParams setlabels(String labels){
        requestParamsMap.put("labels",labels);
        return this;
    }

    public AddBlackReParams setfaceImgs(String faceImgs){
        requestParamsMap.put("faceImgs",faceImgs);
        return this;
    }

    public AddBlackReParams setlastNoteCont(String lastNoteCont){
        requestParamsMap.put("lastNoteCont",lastNoteCont);
        return this;
    }
}
