package cn.belvilia.faceRecognizeSoft.manager.volley.getDepart;

import cn.belvilia.faceRecognizeSoft.manager.volley.RequestParams;

/**
 * 获取下属部门信息
 */
public class GetDepartParams extends RequestParams {

    /**
     * Used by both the one-step and next-level org requests. orgId is the only key listed.
     */
    public GetDepartParams() {
        needParamsList.add("orgId");
    }

    public GetDepartParams setorgId(String orgId) {
        requestParamsMap.put("orgId", orgId);
        return this;
    }
}
