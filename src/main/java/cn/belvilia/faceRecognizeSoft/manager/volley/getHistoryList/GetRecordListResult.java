/*
 * Holds the parsed visit-record reply, whose envelope uses a string code, a message and a boolean
 * flag, with each record's id, entry and creation time as strings.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.getHistoryList;

import cn.belvilia.faceRecognizeSoft.manager.volley.RequestResult;

public class GetRecordListResult extends RequestResult {


    public Response response;

    public static class Response {
        public String code;
        public String message;
        public boolean flag;
        public RecordHistory[] data;
    }

    public static class RecordHistory {
        public String id;
        public String faceResAbs;
        public String entryId;
        public String entryName;
        public String createTime;
    }
}
