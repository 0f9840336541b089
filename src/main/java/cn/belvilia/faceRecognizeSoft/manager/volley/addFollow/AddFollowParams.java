/*
 * Builds the body for the follow call: the constructor marks memberId as needed, and the chained
 * setter stores its value.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.addFollow;

import cn.belvilia.faceRecognizeSoft.manager.volley.RequestParams;

/**
 * 关注接口请求参数
 */
public class AddFollowParams extends RequestParams {

    public AddFollowParams() {
        super();
        needParamsList.add("memberId");

    }

    public AddFollowParams setmemberId(String memberId) {
        this.requestParamsMap.put("memberId", memberId);
        return this;
    }
}
