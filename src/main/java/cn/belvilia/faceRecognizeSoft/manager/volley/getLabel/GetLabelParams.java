package cn.belvilia.faceRecognizeSoft.manager.volley.getLabel;

import cn.belvilia.faceRecognizeSoft.manager.volley.RequestParams;

public class GetLabelParams extends RequestParams {

    /**
     * Only the paging keys are listed. Both values are strings, so callers convert page numbers
     * themselves.
     */
    public GetLabelParams() {
        needParamsList.add("pageNo");
        needParamsList.add("pageSize");
    }

    public GetLabelParams setpageNo(String pageNo) {
        requestParamsMap.put("pageNo", pageNo);
        return this;
    }

    public GetLabelParams setpageSize(String pageSize) {
        requestParamsMap.put("pageSize", pageSize);
        return this;
    }
}
