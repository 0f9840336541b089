/*
 * Fetches the next level of orgs under an org, reusing GetDepartParams and GetDepartResult. The
 * constructor sets the nextLevel path and result object, requestBackground checks the params and
 * delegates to BaseRequest, and loadResponse parses the reply into that result.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.getDepart;

import cn.belvilia.faceRecognizeSoft.manager.volley.BaseRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.OnResponseListener;
import cn.belvilia.faceRecognizeSoft.manager.volley.getDvice.GetDeviceParams;

/**
 * 获取下属组织信息
 */
public class GetOrgDepartRequest extends BaseRequest {
	public final static String URL = "/api/v1/org/nextLevel";

	public GetOrgDepartRequest() {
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
	 * Does not call checkParams before the base call, unlike requestBackground.
	 */
	public GetDepartResult request(GetDeviceParams requestParams) {
		return (GetDepartResult) super.request(requestParams);
	}

	/**
	 * Parses into the same Data shape as the oneStep request, with empList and orgList.
	 */
	@Override
	public void loadResponse(String response) {
		// 服务器结果解析
		((GetDepartResult) result).response = gson.fromJson(response, GetDepartResult.Response.class);
	}
}
