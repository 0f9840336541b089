/*
 * Requests the stranger visitor list with the same params, gate and parsing as the member list
 * request; only the endpoint it points the base at differs.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.storeFlow;

import cn.belvilia.faceRecognizeSoft.manager.volley.BaseRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.OnResponseListener;
import cn.belvilia.faceRecognizeSoft.manager.volley.editBlackMember.EditBlackParams;

/**
 * 查询门店客流统计 路客流量统计
 *
 * @属性名称 属性作用
 * visitDateStr 查询日期
 * timeType 时间频率
 * orgId 功能外扩
 * visitType 功能外扩
 * pageNo 页码
 * pageSize pageSize
 */
public class GetStoreVisitFlowRequest extends BaseRequest
{
    public static final String URL = "/api/v1/customer/getStrangerVisitorList";

    public GetStoreVisitFlowRequest()
    {
        super();
        url = URL;
        // Reuses GetStoreMemberFlowResult, so callers read both visitor lists through the same
        // Response shape, with data as an array.
        result = new GetStoreMemberFlowResult();
        this.requestByGet = false;
    }

    /**
     * When checkParams fails this returns false before the base is reached.
     */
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

    @Override
    public void loadResponse(String response)
    {
        ((GetStoreMemberFlowResult) result).response = gson.fromJson(response, GetStoreMemberFlowResult.Response.class);
    }
}
