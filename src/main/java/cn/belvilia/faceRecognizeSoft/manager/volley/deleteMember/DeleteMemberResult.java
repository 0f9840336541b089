/*
 * Holds the member delete reply, a status code and a data string, which
 * DeleteMemberRequest.loadResponse fills in.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.deleteMember;

import cn.belvilia.faceRecognizeSoft.manager.volley.RequestResult;

/**
 * 返回结果(删除会员)
 */

public class DeleteMemberResult extends RequestResult {
    public Response response;

    public static class Response{
        public int status;
        public String data;
    }
}
