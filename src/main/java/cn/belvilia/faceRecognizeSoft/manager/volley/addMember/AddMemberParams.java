/*
 * Gathers the fourteen fields of a member save and registers all of them as needed in the
 * constructor. Chained setters each write one key into the map and return this for further calls.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.addMember;

import cn.belvilia.faceRecognizeSoft.manager.volley.RequestParams;

public class AddMemberParams  extends RequestParams {
    /**
     * Listing a key here does not give it a value; only the setters below fill requestParamsMap.
     */
    public AddMemberParams() {
        super();
        needParamsList.add("id");
        needParamsList.add("photo");
        needParamsList.add("name");
        needParamsList.add("birthday_wx");
        needParamsList.add("sex");
        needParamsList.add("mobileNo");
        needParamsList.add("empId");
        needParamsList.add("memberGroupId");
        needParamsList.add("labels");
        needParamsList.add("noteCont");
        needParamsList.add("faceImgs");
        needParamsList.add("empName");
        needParamsList.add("memberGroupName");
        needParamsList.add("createBy");
    }
    public AddMemberParams setcreateBy(String createBy) {
        this.requestParamsMap.put("createBy", createBy);
        return this;
    }

    /**
     * Every value is a single String, so any multi-part value must already be joined into one
     * string by the caller.
     */
    public AddMemberParams setfaceImgs(String faceImgs) {
        this.requestParamsMap.put("faceImgs", faceImgs);
        return this;
    }
    public AddMemberParams setempName(String empName) {
        this.requestParamsMap.put("empName", empName);
        return this;
    }
    public AddMemberParams setmemberGroupName(String memberGroupName) {
        this.requestParamsMap.put("memberGroupName", memberGroupName);
        return this;
    }
    public AddMemberParams setphoto(String photo) {
        this.requestParamsMap.put("photo", photo);
        return this;
    }
    public AddMemberParams setid(String id) {
        this.requestParamsMap.put("id", id);
        return this;
    }
    public AddMemberParams setname(String name) {
        this.requestParamsMap.put("name", name);
        return this;
    }
    /**
     * The method is named setbirthday but writes the key birthday_wx, which is the name listed in
     * the constructor, so renaming either side breaks the match.
     */
    public AddMemberParams setbirthday(String birthday) {
        this.requestParamsMap.put("birthday_wx", birthday);
        return this;
    }
    public AddMemberParams setsex(String sex) {
        this.requestParamsMap.put("sex", sex);
        return this;
    }
    public AddMemberParams setmobileNo(String mobileNo) {
        this.requestParamsMap.put("mobileNo", mobileNo);
        return this;
    }
    public AddMemberParams setempId(String empId) {
        this.requestParamsMap.put("empId", empId);
        return this;
    }
    public AddMemberParams setmemberGroupId(String memberGroupId) {
        this.requestParamsMap.put("memberGroupId", memberGroupId);
        return this;
    }
    public AddMemberParams setnoteCont(String noteCont) {
        this.requestParamsMap.put("noteCont", noteCont);
        return this;
    }
    /**
     * Labels travel here as one string under the key labels, separate from the single tagLabel
     * sent by AddLabelParams.
     */
    public AddMemberParams setlabels(String labels) {
        this.requestParamsMap.put("labels", labels);
        return this;
    }
}
