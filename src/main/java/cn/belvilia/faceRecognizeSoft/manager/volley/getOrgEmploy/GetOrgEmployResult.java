/*
 * Gson fills Response by field name: status, message, and data as an array of EmployeeEntity, one
 * per listed employee.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.getOrgEmploy;

import cn.belvilia.faceRecognizeSoft.manager.bean.EmployeeEntity;
import cn.belvilia.faceRecognizeSoft.manager.volley.RequestResult;

public class GetOrgEmployResult extends RequestResult {
  public static class Response {
    public int status;
    public String message;
    public EmployeeEntity[] data;
  }
  public Response response;
}
