package cn.belvilia.faceRecognizeSoft.manager.volley.getEmpFocus;

import cn.belvilia.faceRecognizeSoft.manager.volley.RequestParams;

/**
 * 获取关注列表
 */
public class GetEmpFocusParams extends RequestParams {

    /**
     * empId, pageNo and pageSize are the only keys that may be set; unset ones are not sent.
     */
    public GetEmpFocusParams() {
        needParamsList.add("empId");
        needParamsList.add("pageNo");
        needParamsList.add("pageSize");
    }

    public GetEmpFocusParams setpageNo(String pageNo) {
        requestParamsMap.put("pageNo", pageNo);
        return this;
    }

    public GetEmpFocusParams setpageSize(String pageSize) {
        requestParamsMap.put("pageSize", pageSize);
        return this;
    }
    /**
     * Writes the empId key, which the constructor lists.
     */
    public GetEmpFocusParams setid(String empId) {
        requestParamsMap.put("empId", empId);
        return this;
    }

}
