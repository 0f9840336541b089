package cn.belvilia.faceRecognizeSoft.manager.volley.isFollowMember;

import cn.belvilia.faceRecognizeSoft.manager.volley.RequestParams;

public class IsFollowMemberParams extends RequestParams {

    public IsFollowMemberParams() {
        //设置允许传入的参数
        needParamsList.add("memberId");
    }
	
	/**
	 * Despite the setter's name, the value is stored under "memberId", the listed key.
	 */
	public IsFollowMemberParams setfollowPersonId(String memberId) {
        requestParamsMap.put("memberId", memberId);
        return this;
    }

}
