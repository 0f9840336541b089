/*
 * Builds the parameters for a paged member-order list. Each setter stores a string under one of
 * the four listed keys and returns this, so calls can be chained before the object is passed to
 * GetPtmListRequest.requestBackground.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.getPtmList;

import cn.belvilia.faceRecognizeSoft.manager.volley.RequestParams;

public class GetPtmListParams extends RequestParams {

    /**
     * Four keys are listed; an unused search term or day filter is left unset and not sent.
     */
    public GetPtmListParams() {
        //设置允许传入的参数
        needParamsList.add("pageSize");
        needParamsList.add("pageNo");
        needParamsList.add("queryByDay");
        needParamsList.add("queryByMemberNameAndPhoneAndOrg");
    }
	
	/**
	 * Page numbers and sizes are passed as strings, for example setpageNo("1").setpageSize("20"),
	 * and their range is not checked here.
	 */
	public GetPtmListParams setqueryByMemberNameAndPhoneAndOrg(String queryByMemberNameAndPhoneAndOrg) {
        requestParamsMap.put("queryByMemberNameAndPhoneAndOrg", queryByMemberNameAndPhoneAndOrg);
        return this;
    }
	
	/**
	 * The day filter is stored exactly as given; its format is not checked here.
	 */
	public GetPtmListParams setqueryByDay(String queryByDay) {
        requestParamsMap.put("queryByDay", queryByDay);
        return this;
    }
	
	public GetPtmListParams setpageSize(String pageSize) {
        requestParamsMap.put("pageSize", pageSize);
        return this;
    }
	
	public GetPtmListParams setpageNo(String pageNo) {
        requestParamsMap.put("pageNo", pageNo);
        return this;
    }

}
