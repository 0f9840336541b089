/*
 * Collects paging and person parameters for the visit-record request. The constructor registers
 * pageNo, pageSize and personId in needParamsList, and the chaining setters put string values
 * under those keys in requestParamsMap.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.memberRecord;

import cn.belvilia.faceRecognizeSoft.manager.volley.RequestParams;

public class GetMemberRecordParams extends RequestParams {

    public GetMemberRecordParams() {
        needParamsList.add("pageNo");
        needParamsList.add("pageSize");
        needParamsList.add("personId");
    }

    /**
     * The argument is stored under the key personId.
     */
    public GetMemberRecordParams setpersonId(String memberId) {
        requestParamsMap.put("personId", memberId);
        return this;
    }

    public GetMemberRecordParams setpageNo(String pageNo) {
        requestParamsMap.put("pageNo", pageNo);
        return this;
    }

    public GetMemberRecordParams setpageSize(String pageSize) {
        requestParamsMap.put("pageSize", pageSize);
        return this;
    }
}
