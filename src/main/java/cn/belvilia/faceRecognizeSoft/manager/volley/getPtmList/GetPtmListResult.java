/*
 * Holds a parsed order-list reply; data.count and data.list are read separately from the JSON, and
 * nothing here ties count to list.length.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.getPtmList;

import cn.belvilia.faceRecognizeSoft.manager.bean.PtmEntity;
import cn.belvilia.faceRecognizeSoft.manager.volley.RequestResult;

public class GetPtmListResult extends RequestResult {
    public Response response;

    public static class Response {
        public int status;
        public ResponseData data;
    }

    public static class ResponseData {
        public int count;
        public PtmEntity[] list;
    }

}
