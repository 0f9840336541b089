/*
 * Holds the parsed reply for both the single and multi requests: an int status and a
 * MainChartPencentEntity array.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.getKlchangeSingle;

import cn.belvilia.faceRecognizeSoft.manager.bean.MainChartPencentEntity;
import cn.belvilia.faceRecognizeSoft.manager.volley.RequestResult;

public class GetKlchangeSingleResult extends RequestResult {


    public Response response;

    public static class Response {
        public int status;
        public MainChartPencentEntity[] data;
    }

}
