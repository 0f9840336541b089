/*
 * Builds the organisation and date-range arguments for the repeat-customer count; the constructor
 * lists all three keys as needed, and chained setters fill them in any order.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.repeatCustomerOrg;

import cn.belvilia.faceRecognizeSoft.manager.volley.RequestParams;

public class GetCostomerRepeatCountParams extends RequestParams{
    public GetCostomerRepeatCountParams() {
        super();
        needParamsList.add("orgId");
        needParamsList.add("beginDate");
        needParamsList.add("endDate");
    }
    public GetCostomerRepeatCountParams setorgId(String orgId){
        requestParamsMap.put("orgId", orgId);
        return this;
    }
    /**
     * Dates are stored exactly as given; neither their format nor whether beginDate comes before
     * endDate is checked here.
     */
    public GetCostomerRepeatCountParams setendDate(String endDate){
        requestParamsMap.put("endDate", endDate);
        return this;
    }
    public GetCostomerRepeatCountParams setbeginDate(String beginDate){
        requestParamsMap.put("beginDate", beginDate);
        return this;
    }
}
