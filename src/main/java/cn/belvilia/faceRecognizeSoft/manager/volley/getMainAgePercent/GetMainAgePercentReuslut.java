/*
 * Holds a parsed chart reply; Gson fills Response by field name, so status and data must match the
 * JSON keys, with data a single entity.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.getMainAgePercent;

import cn.belvilia.faceRecognizeSoft.manager.bean.MainChartPencentEntity;
import cn.belvilia.faceRecognizeSoft.manager.volley.RequestResult;

public class GetMainAgePercentReuslut extends RequestResult {
  public static class Response {
    public int status;
    public MainChartPencentEntity data;
  }
  public Response response;
}
