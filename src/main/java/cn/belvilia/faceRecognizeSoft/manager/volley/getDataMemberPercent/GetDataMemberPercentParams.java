package cn.belvilia.faceRecognizeSoft.manager.volley.getDataMemberPercent;

import cn.belvilia.faceRecognizeSoft.manager.volley.RequestParams;

/**
 * 获取会员数量统计
 */
public class GetDataMemberPercentParams extends RequestParams {

    /**
     * Shared by the age and sex count requests. orgId is the only key listed.
     */
    public GetDataMemberPercentParams() {
        needParamsList.add("orgId");
    }

    public GetDataMemberPercentParams setorgId(String orgId) {
        requestParamsMap.put("orgId", orgId);
        return this;
    }
}
