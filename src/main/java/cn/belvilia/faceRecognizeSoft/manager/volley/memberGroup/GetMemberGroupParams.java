/*
 * Collects the paging values for the member-group list call. Both keys are registered as needed in
 * the constructor, and each setter stores its string and returns this for chaining.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.memberGroup;

import cn.belvilia.faceRecognizeSoft.manager.volley.RequestParams;

public class GetMemberGroupParams extends RequestParams{
    public GetMemberGroupParams() {
        // Both paging values are listed and passed as strings, e.g.
        // setpageNo("1").setpageSize("20").
        needParamsList.add("pageNo");
        needParamsList.add("pageSize");

    }

    public GetMemberGroupParams setpageNo(String pageNo){
        requestParamsMap.put("pageNo", pageNo);
        return this;
    }

    public GetMemberGroupParams setpageSize(String pageSize){
        requestParamsMap.put("pageSize", pageSize);
        return this;
    }
}
