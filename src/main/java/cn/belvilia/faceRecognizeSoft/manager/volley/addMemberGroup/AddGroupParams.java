/*
 * Holds the group name and group id shared by the add, edit and delete group requests, and lists
 * both as needed.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.addMemberGroup;

import cn.belvilia.faceRecognizeSoft.manager.volley.RequestParams;

public class AddGroupParams extends RequestParams {
    public AddGroupParams() {
        super();
        needParamsList.add("groupName");
        needParamsList.add("id");
    }
    /**
     * setgroupId writes the key id, not groupId.
     */
    public AddGroupParams setgroupId(String id) {
        this.requestParamsMap.put("id", id);
        return this;
    }

    public AddGroupParams setgroupName(String groupName) {
        this.requestParamsMap.put("groupName", groupName);
        return this;
    }
}
