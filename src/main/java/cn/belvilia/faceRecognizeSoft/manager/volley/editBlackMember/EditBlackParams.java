/*
 * Collects the fields of a blacklist save call as string key/value pairs. The constructor records
 * the seven required keys in the inherited needParamsList. Each setter stores one value under the
 * same key in the inherited requestParamsMap and returns this, so calls can be chained.
 * EditBlackRequest runs checkParams on this object before anything is sent.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.editBlackMember;

import cn.belvilia.faceRecognizeSoft.manager.volley.RequestParams;

/**
 * 请求参数类
 *
 */
public class EditBlackParams extends RequestParams {
    /**
     * Every key listed here has a matching setter below; renaming one side without the other
     * makes that setter write an unlisted key, and checkParams then fails.
     */
    public EditBlackParams() {
        needParamsList.add("name");
        needParamsList.add("sex");
        needParamsList.add("birthday");
        needParamsList.add("orgId");
        needParamsList.add("orgName");
        needParamsList.add("labels");
        needParamsList.add("faceImgs");
    }

    /**
     * Each value, face images included, is passed as one string, and the setter stores it as given
     * without checking it.
     */
    public EditBlackParams setfaceImgs(String value) {
        requestParamsMap.put("faceImgs", value);
        return this;
    }

    public EditBlackParams setlabels(String value) {
        requestParamsMap.put("labels", value);
        return this;
    }

    public EditBlackParams setorgName(String value) {
        requestParamsMap.put("orgName", value);
        return this;
    }

    public EditBlackParams setorgId(String value) {
        requestParamsMap.put("orgId", value);
        return this;
    }

    public EditBlackParams setname(String value) {
        requestParamsMap.put("name", value);
        return this;
    }

    public EditBlackParams setsex(String value) {
        requestParamsMap.put("sex", value);
        return this;
    }

    public EditBlackParams setbirthday(String value) {
        requestParamsMap.put("birthday", value);
        return this;
    }
}
