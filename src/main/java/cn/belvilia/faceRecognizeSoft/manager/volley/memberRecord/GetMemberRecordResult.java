/*
 * Decoded visit-record reply: a status code and a MemberRecordEntity array, written by
 * GetMemberRecordRequest.loadResponse and read from response afterward.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.memberRecord;

import cn.belvilia.faceRecognizeSoft.manager.bean.MemberRecordEntity;
import cn.belvilia.faceRecognizeSoft.manager.volley.RequestResult;

public class GetMemberRecordResult extends RequestResult{
    public GetMemberRecordResult.Response response;

    public static class Response{
        public int status;
        public MemberRecordEntity[] data;
    }
}
