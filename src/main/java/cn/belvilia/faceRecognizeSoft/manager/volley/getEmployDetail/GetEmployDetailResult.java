/*
 * Holds the parsed employee lookup reply: a numeric status, a message string and one
 * EmployeeEntity as data.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.getEmployDetail;

import cn.belvilia.faceRecognizeSoft.manager.bean.EmployeeEntity;
import cn.belvilia.faceRecognizeSoft.manager.volley.RequestResult;

public class GetEmployDetailResult extends RequestResult {


    public Response response;

    public static class Response {
        public int status;
        public String msg;
        public EmployeeEntity data;
    }

}
