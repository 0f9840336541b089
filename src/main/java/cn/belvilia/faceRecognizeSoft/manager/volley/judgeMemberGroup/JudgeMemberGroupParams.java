/*
 * Builds the parameters for the member-group judgment call. It registers groupName as a needed
 * key, and the setter stores its value and returns this so calls can chain.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.judgeMemberGroup;

import cn.belvilia.faceRecognizeSoft.manager.volley.RequestParams;

public class JudgeMemberGroupParams extends RequestParams{
    public JudgeMemberGroupParams() {
        needParamsList.add("groupName");
    }

    public JudgeMemberGroupParams setmemberGroupName(String memberGroupName){
        requestParamsMap.put("groupName", memberGroupName);
        return this;
    }
}
