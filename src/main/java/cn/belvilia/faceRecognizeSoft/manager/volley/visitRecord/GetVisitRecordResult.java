/*
 * Holds a parsed visit-record reply: GetVisitRecordRequest.loadResponse fills response with the
 * status and the VisitRecordEntity array.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.visitRecord;

import cn.belvilia.faceRecognizeSoft.manager.bean.VisitRecordEntity;
import cn.belvilia.faceRecognizeSoft.manager.volley.RequestResult;

public class GetVisitRecordResult extends RequestResult {

    public Response response;

    public static class Response {
        public int status;
        public VisitRecordEntity[] data;

    }
}
