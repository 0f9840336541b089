/*
 * Holds the reply that both the age and sex count requests parse: Gson fills response with a
 * status and one MainChartPencentEntity.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.getDataMemberPercent;

import cn.belvilia.faceRecognizeSoft.manager.bean.MainChartPencentEntity;
import cn.belvilia.faceRecognizeSoft.manager.volley.RequestResult;

public class GetDataMemberPercentResult extends RequestResult {
	public Response response;
	
	public static class Response {
		public int status;
		public MainChartPencentEntity data;
	}
}
