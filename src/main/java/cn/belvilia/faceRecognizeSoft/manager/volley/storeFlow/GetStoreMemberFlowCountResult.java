/*
 * Holds the count reply as Gson parses it: an int status and one MainChartPencentEntity, not the
 * array that GetStoreMemberFlowResult holds.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.storeFlow;

import cn.belvilia.faceRecognizeSoft.manager.bean.MainChartPencentEntity;
import cn.belvilia.faceRecognizeSoft.manager.volley.RequestResult;

public class GetStoreMemberFlowCountResult extends RequestResult
{
    public Response response;

    public static class Response
    {
        public int status;
        public MainChartPencentEntity data;
    }
}
