/*
 * Builds the paged query for employees linked to one member. The constructor requires pageNo,
 * pageSize and memberId, and the chained setters store each of them as a string, so callers pass
 * page numbers as text, such as "1".
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.followEmploy;

import cn.belvilia.faceRecognizeSoft.manager.volley.RequestParams;

/**
 * 请求参数类
 *
 */
public class FollowEmployParams extends RequestParams {
    public FollowEmployParams() {
        needParamsList.add("pageNo");
        needParamsList.add("pageSize");
        needParamsList.add("memberId");
    }

    public FollowEmployParams setmemberId(String value) {
        requestParamsMap.put("memberId", value);
        return this;
    }

    public FollowEmployParams setpageSize(String value) {
        requestParamsMap.put("pageSize", value);
        return this;
    }

    public FollowEmployParams setpageNo(String value) {
        requestParamsMap.put("pageNo", value);
        return this;
    }
}
