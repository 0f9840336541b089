/*
 * Builds the parameter set for the employee record list, with chained setters that each store one
 * value and return this.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.getEmployRecord;

import cn.belvilia.faceRecognizeSoft.manager.volley.RequestParams;

public class GetEmployParams extends RequestParams {

    /**
     * Five keys are listed, including interfaceDate and entryId; unset ones are not sent.
     */
    public GetEmployParams() {
        needParamsList.add("orgId");
        needParamsList.add("pageNo");
        needParamsList.add("pageSize");
        needParamsList.add("interfaceDate");
        needParamsList.add("entryId");
    }

    public GetEmployParams setorgId(String orgId) {
        requestParamsMap.put("orgId", orgId);
        return this;
    }

    /**
     * The deviceId argument is stored under the entryId key, the same key listed in the
     * constructor.
     */
    public GetEmployParams setdeviceId(String deviceId) {
        requestParamsMap.put("entryId", deviceId);
        return this;
    }

    /**
     * The date is stored under the interfaceDate key, not a key named date.
     */
    public GetEmployParams setdate(String date) {
        requestParamsMap.put("interfaceDate", date);
        return this;
    }

    /**
     * Paging values are strings, e.g. setpageNo("1").setpageSize("20") puts "1" under pageNo and
     * "20" under pageSize.
     */
    public GetEmployParams setpageNo(String pageNo) {
        requestParamsMap.put("pageNo", pageNo);
        return this;
    }

    public GetEmployParams setpageSize(String pageSize) {
        requestParamsMap.put("pageSize", pageSize);
        return this;
    }
}
