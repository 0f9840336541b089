package cn.belvilia.faceRecognizeSoft.manager.volley.getBlackRecord;

import cn.belvilia.faceRecognizeSoft.manager.volley.RequestParams;

/**
 * 获取黑名单信息
 */
public class GetBlackRecordParams extends RequestParams {

    /**
     * Each key that a setter below writes must be listed here, or checkParams rejects the
     * params. Keys left unset are not sent.
     */
    public GetBlackRecordParams() {
        needParamsList.add("pageNo");
        needParamsList.add("pageSize");
        needParamsList.add("id");
    }

    public GetBlackRecordParams setid(String id) {
        requestParamsMap.put("id", id);
        return this;
    }
    /**
     * Page values are passed as strings, e.g. "1" and "20". Every setter returns this so calls can
     * be chained.
     */
    public GetBlackRecordParams setpageNo(String pageNo) {
        requestParamsMap.put("pageNo", pageNo);
        return this;
    }
    public GetBlackRecordParams setpageSize(String pageSize) {
        requestParamsMap.put("pageSize", pageSize);
        return this;
    }
}
