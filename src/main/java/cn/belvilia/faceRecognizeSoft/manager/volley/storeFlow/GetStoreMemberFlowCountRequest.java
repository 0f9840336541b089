/*
 * Builds the request for the store member visit count. The constructor points the base request at
 * the count endpoint and installs a fresh GetStoreMemberFlowCountResult. requestBackground refuses
 * to start when the params fail their own check, and loadResponse lets Gson parse the returned
 * JSON into that result's Response.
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
 */
public class GetStoreMemberFlowCountRequest extends BaseRequest
{
    public static final String URL = "/api/v1/customer/getVistorCount";

    public GetStoreMemberFlowCountRequest()
    {
        super();
        url = URL;
        result = new GetStoreMemberFlowCountResult();
        this.requestByGet = false;
    }

    /**
     * Returns false and sends nothing when checkParams fails; otherwise the return value comes
     * from the base call.
     */
    public boolean requestBackground(GetStoreMemberFlowParams params, OnResponseListener listener)
    {
        if (!params.checkParams())
        {
            return false;
        }

        return super.requestBackground(params, listener);
    }

    public GetStoreMemberFlowCountResult request(EditBlackParams params)
    {
        return (GetStoreMemberFlowCountResult) super.request(params);
    }

    @Override
    public void loadResponse(String response)
    {
        ((GetStoreMemberFlowCountResult) result).response = gson.fromJson(response, GetStoreMemberFlowCountResult.Response.class);
    }
}
