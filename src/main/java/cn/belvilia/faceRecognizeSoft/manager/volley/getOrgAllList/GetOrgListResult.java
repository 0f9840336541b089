/*
 * Gson fills Response by field name from the reply: status, an optional message, and data as an
 * array of OrgNameEntity.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.getOrgAllList;

import cn.belvilia.faceRecognizeSoft.manager.bean.OrgNameEntity;
import cn.belvilia.faceRecognizeSoft.manager.volley.RequestResult;

public class GetOrgListResult extends RequestResult {
  public static class Response {
    public int status;
    public String message;
    public OrgNameEntity[] data;
  }
  public Response response;
}
