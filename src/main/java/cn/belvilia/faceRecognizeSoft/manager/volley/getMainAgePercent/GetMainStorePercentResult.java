/*
 * Gson fills Response from the store-count reply; unlike the age result, data here is an array
 * with one MainChartPencentEntity per JSON list entry.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.getMainAgePercent;

import cn.belvilia.faceRecognizeSoft.manager.bean.MainChartPencentEntity;
import cn.belvilia.faceRecognizeSoft.manager.volley.RequestResult;

/**
 * 主界面门店到访分布图返回数据
 */
public class GetMainStorePercentResult extends RequestResult {
  public static class Response {
    public int status;
    public MainChartPencentEntity[] data;
  }
  public Response response;
}
