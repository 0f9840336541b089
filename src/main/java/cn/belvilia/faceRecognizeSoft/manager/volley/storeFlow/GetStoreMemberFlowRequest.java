/*
 * Requests the member visitor list for a store. The constructor sets the list endpoint and a
 * GetStoreMemberFlowResult, and requestBackground gates the call on checkParams of the shared
 * storeFlow params. loadResponse then lets Gson fill a Response whose data is an array of
 * MainChartPencentEntity.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.storeFlow;

import cn.belvilia.faceRecognizeSoft.manager.volley.BaseRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.OnResponseListener;
import cn.belvilia.faceRecognizeSoft.manager.volley.editBlackMember.EditBlackParams;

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
public class GetStoreMemberFlowRequest extends BaseRequest
{
    public static final String URL = "/api/v1/customer/getMemberVisitorList";

    public GetStoreMemberFlowRequest()
    {
        super();
        url = URL;
        result = new GetStoreMemberFlowResult();
        this.requestByGet = false;
    }

    public boolean requestBackground(GetStoreMemberFlowParams params, OnResponseListener listener)
    {
        if (!params.checkParams())
        {
            return false;
        }

        return super.requestBackground(params, listener);
    }

    public GetStoreMemberFlowResult request(EditBlackParams params)
    {
        return (GetStoreMemberFlowResult) super.request(params);
    }

    /**
     * Replaces the response on the single result object made in the constructor, so each reply
     * overwrites the one before; fields missing from the JSON stay 0 or null.
     */
    @Override
    public void loadResponse(String response)
    {
        ((GetStoreMemberFlowResult) result).response = gson.fromJson(response, GetStoreMemberFlowResult.Response.class);
    }
}
