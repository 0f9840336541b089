/*
 * Collects string values for a visit-record list query into the inherited requestParamsMap, while
 * the constructor registers the expected keys in needParamsList. GetVisitRecordRequest calls
 * checkParams on this object before sending it. Each setter returns this, so calls chain.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.visitRecord;

import cn.belvilia.faceRecognizeSoft.manager.volley.RequestParams;

/**
 * The constructor lists the five keys this request may send, and each setter below fills one of them.
 */
public class GetVisitRecordParams  extends RequestParams {
    public GetVisitRecordParams() {
        needParamsList.add("orgId");
        needParamsList.add("pageNo");
        needParamsList.add("pageSize");
        needParamsList.add("interfaceDate");
        needParamsList.add("entryId");
    }

    public GetVisitRecordParams setorgId(String storeId) {
        requestParamsMap.put("orgId", storeId);
        return this;
    }
    /**
     * Stores the device id under the key entryId, not deviceId.
     */
    public GetVisitRecordParams setdeviceId(String deviceId) {
        requestParamsMap.put("entryId", deviceId);
        return this;
    }
    /**
     * Stores the date under the key interfaceDate.
     */
    public GetVisitRecordParams setdate(String date) {
        requestParamsMap.put("interfaceDate", date);
        return this;
    }
    public GetVisitRecordParams setpageNo(String pageNo) {
        requestParamsMap.put("pageNo", pageNo);
        return this;
    }

    public GetVisitRecordParams setpageSize(String pageSize) {
        requestParamsMap.put("pageSize", pageSize);
        return this;
    }
}
