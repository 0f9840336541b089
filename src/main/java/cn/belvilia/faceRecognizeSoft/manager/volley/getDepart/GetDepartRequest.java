/*
 * Fetches the units one step below an org. The constructor sets the oneStep path and a
 * GetDepartResult, requestBackground checks GetDepartParams before delegating to BaseRequest, and
 * loadResponse parses the reply into an employee list and an org list.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.getDepart;

import cn.belvilia.faceRecognizeSoft.manager.volley.BaseRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.OnResponseListener;
import cn.belvilia.faceRecognizeSoft.manager.volley.getDvice.GetDeviceParams;

/**
 * 获取下属部门信息
 */
public class GetDepartRequest extends BaseRequest {
	public final static String URL = "/api/v1/org/oneStep";

	public GetDepartRequest() {
		super();
		url = URL;
		result = new GetDepartResult();

		requestByGet = false;
	}

	public boolean requestBackground(GetDepartParams requestParams,
			OnResponseListener listener) {
		// Returns false and sends nothing if a key other than orgId is set.
		if (requestParams.checkParams() == false) {
			return false;
		}
		return super.requestBackground(requestParams, listener);
	}

	/**
	 * Does not call checkParams; the base return value is cast to the result type set in the
	 * constructor.
	 */
	public GetDepartResult request(GetDeviceParams requestParams) {
		return (GetDepartResult) super.request(requestParams);
	}

	/**
	 * The single result object is reused, so each parse replaces the prior response.
	 */
	@Override
	public void loadResponse(String response) {
		// 服务器结果解析
		((GetDepartResult) result).response = gson.fromJson(response, GetDepartResult.Response.class);
	}
}
