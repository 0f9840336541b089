/*
 * Collects the visit-record query values, clientId, personId, pageNo and pageSize, through setters
 * that each store one key and return this for chaining.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.getHistoryList;

import cn.belvilia.faceRecognizeSoft.manager.volley.RequestParams;

public class GetRecordListParams extends RequestParams {

    /**
     * clientId and personId are listed, along with the paging pair.
     */
    public GetRecordListParams() {
        needParamsList.add("clientId");
        needParamsList.add("personId");
        needParamsList.add("pageNo");
        needParamsList.add("pageSize");
    }

    public GetRecordListParams setpageNo(String pageNo) {
        requestParamsMap.put("pageNo", pageNo);
        return this;
    }

    public GetRecordListParams setpageSize(String pageSize) {
        requestParamsMap.put("pageSize", pageSize);
        return this;
    }

    /**
     * Each setter writes under the same key the constructor lists, e.g. setpersonId("p1") stores
     * "p1" under personId.
     */
    public GetRecordListParams setpersonId(String personId) {
        requestParamsMap.put("personId", personId);
        return this;
    }

    public GetRecordListParams setclientId(String clientId) {
        requestParamsMap.put("clientId", clientId);
        return this;
    }
}
