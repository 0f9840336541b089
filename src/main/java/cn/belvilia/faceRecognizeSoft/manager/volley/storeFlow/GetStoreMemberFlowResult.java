/*
 * Holds a parsed list reply, an int status and a data array, and is shared by the member and
 * stranger visitor list requests.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.storeFlow;

import cn.belvilia.faceRecognizeSoft.manager.bean.MainChartPencentEntity;
import cn.belvilia.faceRecognizeSoft.manager.volley.RequestResult;

/**
 * 查询门店客流统计 会员流量统计
 */
public class GetStoreMemberFlowResult extends RequestResult
{
    public Response response;

    public static class Response
    {
        public int status;
        public MainChartPencentEntity[] data;
    }
}
