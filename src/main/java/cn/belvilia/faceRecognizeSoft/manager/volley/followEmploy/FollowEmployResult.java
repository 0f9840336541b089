/*
 * Holds one parsed employee page: code and message come back as strings, and gson fills data as an
 * EmployeeEntity array from the reply.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.followEmploy;

import cn.belvilia.faceRecognizeSoft.manager.bean.EmployeeEntity;
import cn.belvilia.faceRecognizeSoft.manager.volley.RequestResult;

/**
 * 请求结果类
 *
 */
public class FollowEmployResult extends RequestResult {

    public Response response;

    public static class Response {
        public String code;
        public String message;
        public EmployeeEntity[] data;

    }

}
