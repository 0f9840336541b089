package cn.belvilia.faceRecognizeSoft.manager.volley.getEmployDetail;

import cn.belvilia.faceRecognizeSoft.manager.volley.RequestParams;

/**
 * Parameters for the employee lookup; "id" is the only key listed.
 */
public class GetEmployDetailParams extends RequestParams {

    public GetEmployDetailParams() {
        needParamsList.add("id");
    }

    public GetEmployDetailParams setid(String id) {
        requestParamsMap.put("id", id);
        return this;
    }
}
