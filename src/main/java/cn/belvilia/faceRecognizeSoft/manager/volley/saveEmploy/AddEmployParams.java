/*
 * Collects the employee fields posted by both the add and the update employee requests. The
 * constructor lists nine keys as needed, and each chained setter stores one string under its key,
 * so calls may come in any order.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.saveEmploy;

import cn.belvilia.faceRecognizeSoft.manager.volley.RequestParams;

/**
 * Employee fields shared by AddEmployRequest and EditeEmployRequest. id is listed for edits;
 * adding an employee leaves it unset, so it is not sent.
 */
public class AddEmployParams extends RequestParams{
    public AddEmployParams() {
        super();
        needParamsList.add("faceImgs");
        needParamsList.add("name");
        needParamsList.add("sex");
        needParamsList.add("mobileNo");
        needParamsList.add("orgId");
        needParamsList.add("orgName");
        // The key is spelled postionId both here and in setpositionId; the two strings must stay
        // identical.
        needParamsList.add("postionId");
        needParamsList.add("parentEmpId");
        needParamsList.add("id");

    }
    public AddEmployParams setid(String id){
        requestParamsMap.put("id", id);
        return this;
    }
    /**
     * Writes parentEmpId; the method name differs from the key it stores.
     */
    public AddEmployParams setbossId(String parentEmpId){
        requestParamsMap.put("parentEmpId", parentEmpId);
        return this;
    }
    public AddEmployParams setfaceImgs(String faceImgs){
        requestParamsMap.put("faceImgs", faceImgs);
        return this;
    }
    public AddEmployParams setname(String name){
        requestParamsMap.put("name", name);
        return this;
    }
    /**
     * sex is stored as given; no set of allowed values is enforced here.
     */
    public AddEmployParams setsex(String sex){
        requestParamsMap.put("sex", sex);
        return this;
    }
    public AddEmployParams setmobileNo(String mobileNo){
        requestParamsMap.put("mobileNo", mobileNo);
        return this;
    }
    public AddEmployParams setorgId(String orgId){
        requestParamsMap.put("orgId", orgId);
        return this;
    }
    /**
     * orgName is stored apart from orgId, and nothing here keeps the two consistent.
     */
    public AddEmployParams setorgName(String orgName){
        requestParamsMap.put("orgName", orgName);
        return this;
    }
    /**
     * Writes the key postionId as spelled in the constructor, so renaming only one side breaks the
     * match between them.
     */
    public AddEmployParams setpositionId(String postionId){
        requestParamsMap.put("postionId", postionId);
        return this;
    }
}
