/*
 * Holds the parsed device list reply: a status, a message, and a DeviceEntity array.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.getDvice;

import cn.belvilia.faceRecognizeSoft.manager.bean.DeviceEntity;
import cn.belvilia.faceRecognizeSoft.manager.volley.RequestResult;

public class GetDeviceResult extends RequestResult {
	public Response response;
	
	public static class Response {
		public int status;
		public DeviceEntity[] data;
		public String message;
	}
}
