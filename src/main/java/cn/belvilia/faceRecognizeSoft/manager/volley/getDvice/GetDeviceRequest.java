/*
 * Fetches a paged device list. The constructor fixes the path and a GetDeviceResult,
 * requestBackground checks GetDeviceParams before delegating to BaseRequest, and loadResponse
 * parses the reply into that result.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.getDvice;

import cn.belvilia.faceRecognizeSoft.manager.volley.BaseRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.OnResponseListener;

/**
 * 获取设备列表
 */
public class GetDeviceRequest extends BaseRequest {
	public final static String URL = "/api/v1/getEntryList";

	public GetDeviceRequest() {
		super();
		url = URL;
		result = new GetDeviceResult();

		requestByGet = false;
	}

	public boolean requestBackground(GetDeviceParams requestParams,
			OnResponseListener listener) {
		// Returns false without sending when a key it does not list is set.
		if (requestParams.checkParams() == false) {
			return false;
		}
		return super.requestBackground(requestParams, listener);
	}

	/**
	 * Skips checkParams, which requestBackground calls before delegating.
	 */
	public GetDeviceResult request(GetDeviceParams requestParams) {
		return (GetDeviceResult) super.request(requestParams);
	}

	/**
	 * Overwrites the response held by the single result object on every reply.
	 */
	@Override
	public void loadResponse(String response) {
		// 服务器结果解析
		((GetDeviceResult) result).response = gson.fromJson(response, GetDeviceResult.Response.class);
	}
}
