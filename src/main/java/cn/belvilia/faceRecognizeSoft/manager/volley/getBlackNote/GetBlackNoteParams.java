/*
 * Builds the paged query for the notes kept on one person. The constructor requires pageNo,
 * pageSize and personId, and each chained setter stores its value as a string, so page numbers are
 * passed as text, such as "2".
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.getBlackNote;

import cn.belvilia.faceRecognizeSoft.manager.volley.RequestParams;

/**
 * 请求参数类
 *
 */
public class GetBlackNoteParams extends RequestParams {
    public GetBlackNoteParams() {
        needParamsList.add("pageNo");
        needParamsList.add("pageSize");
        needParamsList.add("personId");
    }

    public GetBlackNoteParams setpersonId(String value) {
        requestParamsMap.put("personId", value);
        return this;
    }

    public GetBlackNoteParams setpageSize(String value) {
        requestParamsMap.put("pageSize", value);
        return this;
    }

    public GetBlackNoteParams setpageNo(String value) {
        requestParamsMap.put("pageNo", value);
        return this;
    }
}
