/*
 * Holds the parsed record-list reply: an int status and an EmployRecordEntity array, with no
 * message field.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.getEmployRecord;

import cn.belvilia.faceRecognizeSoft.manager.bean.EmployRecordEntity;
import cn.belvilia.faceRecognizeSoft.manager.volley.RequestResult;

public class GetEmployResult extends RequestResult {


    public Response response;

    public static class Response {
        public int status;
        public EmployRecordEntity[] data;
    }

}
