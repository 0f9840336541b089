/*
 * Holds the parsed member list reply; its text field is named msg, so Gson reads a msg key here.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.getEmpFocus;

import cn.belvilia.faceRecognizeSoft.manager.bean.MemberEntity;
import cn.belvilia.faceRecognizeSoft.manager.volley.RequestResult;

public class GetEmpFocusResult extends RequestResult {
	public Response response;
	
	public static class Response {
		public int status;
		public MemberEntity[] data;
		public String msg;

	}
}
