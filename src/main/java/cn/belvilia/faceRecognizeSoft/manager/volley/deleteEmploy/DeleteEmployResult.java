/*
 * Holds the parsed batch delete reply, a status code and a data string, which
 * DeleteEmployRequest.loadResponse sets.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.deleteEmploy;

import cn.belvilia.faceRecognizeSoft.manager.volley.RequestResult;

/**
 * 返回结果(批量删除员工)
 */

public class DeleteEmployResult extends RequestResult {
    public Response response;

    public static class Response{
        public int status;
        public String data;
    }
}
