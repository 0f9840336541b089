/*
 * Holds the parsed age distribution reply: a status code plus a MainChartPencentEntity payload,
 * which GetDataMmberCountRequest.loadResponse fills in.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.dataMemberCount;

import cn.belvilia.faceRecognizeSoft.manager.bean.MainChartPencentEntity;
import cn.belvilia.faceRecognizeSoft.manager.volley.RequestResult;

/**
 * 返回结果(按会员查询年龄分布)
 */

public class GetDataMmberCountResult extends RequestResult {
    public Response response;

    public static class Response{
        public int status;
        public MainChartPencentEntity data;
    }
}
