package cn.belvilia.faceRecognizeSoft.manager.volley.getKlchangeSingle;

import cn.belvilia.faceRecognizeSoft.manager.volley.RequestParams;

/**
 * GetKlchangeMultiRequest also uses this class, so a new listed key here affects both requests.
 * orgId, beginDate and endDate are the keys it may set.
 */
public class GetKlchangeSingleParams extends RequestParams {

    public GetKlchangeSingleParams() {
        needParamsList.add("orgId");
        needParamsList.add("beginDate");
        needParamsList.add("endDate");
    }

    public GetKlchangeSingleParams setendDate(String endDate) {
        requestParamsMap.put("endDate", endDate);
        return this;
    }

    public GetKlchangeSingleParams setbeginDate(String beginDate) {
        requestParamsMap.put("beginDate", beginDate);
        return this;
    }

    public GetKlchangeSingleParams setorgId(String orgId) {
        requestParamsMap.put("orgId", orgId);
        return this;
    }
}
