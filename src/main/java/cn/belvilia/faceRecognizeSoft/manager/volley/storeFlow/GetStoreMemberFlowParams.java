/*
 * Collects the six string fields that all three storeFlow requests take. The constructor lists
 * each key for the base class, and each setter stores its value under that same key and returns
 * this, so calls can be chained.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.storeFlow;

import cn.belvilia.faceRecognizeSoft.manager.volley.RequestParams;

/**
 * 查询门店客流统计 会员流量统计
 *
 * @属性名称 属性作用
 * visitDateStr 查询日期
 * timeType 时间频率
 * orgId 功能外扩
 * visitType 功能外扩
 * pageNo 页码
 * pageSize pageSize
 */
public class GetStoreMemberFlowParams extends RequestParams
{
    /**
     * Each key listed here has a setter below that uses the identical string, including case such
     * as visitDateStr; renaming one without the other lets the two drift apart.
     */
    public GetStoreMemberFlowParams()
    {
        super();
        needParamsList.add("orgId");
        needParamsList.add("visitDateStr");
        needParamsList.add("timeType");
        needParamsList.add("visitType");
        needParamsList.add("pageNo");
        needParamsList.add("pageSize");
    }

    /**
     * Values are kept as strings, so page 1 with 20 rows is passed as "1" and "20" rather than as
     * numbers.
     */
    public GetStoreMemberFlowParams setpageNo(String pageNo)
    {
        requestParamsMap.put("pageNo", pageNo);
        return this;
    }

    public GetStoreMemberFlowParams setpageSize(String pageSize)
    {
        requestParamsMap.put("pageSize", pageSize);
        return this;
    }

    public GetStoreMemberFlowParams setorgId(String orgId)
    {
        requestParamsMap.put("orgId", orgId);
        return this;
    }

    public GetStoreMemberFlowParams setvisitDateStr(String visitDateStr)
    {
        requestParamsMap.put("visitDateStr", visitDateStr);
        return this;
    }

    public GetStoreMemberFlowParams setvisitType(String visitType)
    {
        requestParamsMap.put("visitType", visitType);
        return this;
    }

    public GetStoreMemberFlowParams settimeType(String timeType)
    {
        requestParamsMap.put("timeType", timeType);
        return this;
    }
}
