/*
 * Holds the reply that GetBlackRecordRequest parses: Gson fills response with an int status and a
 * BlackRecordEntity array.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.getBlackRecord;

import cn.belvilia.faceRecognizeSoft.manager.bean.BlackRecordEntity;
import cn.belvilia.faceRecognizeSoft.manager.volley.RequestResult;

public class GetBlackRecordResult extends RequestResult {
	public Response response;
	
	public static class Response {
		public int status;
		public BlackRecordEntity[] data;
	}
}
