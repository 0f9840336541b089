/*
 * Holds the parsed repeat-count reply: an int status plus a single MainChartPencentEntity as data,
 * set by GetCostomerRepeatCountRequest.loadResponse.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.repeatCustomerOrg;

import cn.belvilia.faceRecognizeSoft.manager.bean.MainChartPencentEntity;
import cn.belvilia.faceRecognizeSoft.manager.volley.RequestResult;

public class GetCostomerRepeatCountResult extends RequestResult{
    public Response response;
    public static class Response{
        public int status;
        public MainChartPencentEntity data;
    }
}
