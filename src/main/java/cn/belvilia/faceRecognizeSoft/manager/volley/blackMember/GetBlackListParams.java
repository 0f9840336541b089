/*
 * Builds the paged blacklist query for GetBlackListRequest: the constructor registers pageNo,
 * pageSize, sex and name as needed, and each chained setter stores a string under the matching
 * key.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.blackMember;

import cn.belvilia.faceRecognizeSoft.manager.volley.RequestParams;

public class GetBlackListParams extends RequestParams {


    public GetBlackListParams()
    {
        needParamsList.add("pageNo");
        needParamsList.add("pageSize");
        needParamsList.add("sex");
        needParamsList.add("name");
    }

    public GetBlackListParams setname(String name)
    {
        requestParamsMap.put("name",name);

        return this;
    }

    public GetBlackListParams setsex(String sex)
    {
        requestParamsMap.put("sex",sex);

        return this;
    }

    /**
     * Page number and page size are passed as strings, so the caller formats them itself, for
     * example setpageNo("1").setpageSize("20").
     */
    public GetBlackListParams setpageNo(String pageNo)
    {
        requestParamsMap.put("pageNo",pageNo);

        return this;
    }

    public GetBlackListParams setpageSize(String pageSize)
    {
        requestParamsMap.put("pageSize",pageSize);

        return this;
    }
}
