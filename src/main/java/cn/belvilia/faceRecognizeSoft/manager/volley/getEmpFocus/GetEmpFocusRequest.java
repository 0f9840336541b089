/*
 * Fetches a paged member list for an employee. The constructor fixes the path and a
 * GetEmpFocusResult, requestBackground checks GetEmpFocusParams before delegating to BaseRequest,
 * and loadResponse parses the reply into that result.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.getEmpFocus;

import cn.belvilia.faceRecognizeSoft.manager.volley.BaseRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.OnResponseListener;
import cn.belvilia.faceRecognizeSoft.manager.volley.loginRequest.LoginRequestParams;

/**
 * 获取关注列表
 */
public class GetEmpFocusRequest extends BaseRequest {
	public final static String URL = "/api/v1/getMemberEmpIdList";

	public GetEmpFocusRequest() {
		super();
		url = URL;
		result = new GetEmpFocusResult();

		// Set once here so every call from this instance takes the base class's non-GET path.
		requestByGet = false;
	}

	public boolean requestBackground(GetEmpFocusParams requestParams,
			OnResponseListener listener) {
		// Returns false and sends nothing when a key other than empId and the paging pair is set.
		if (requestParams.checkParams() == false) {
			return false;
		}
		return super.requestBackground(requestParams, listener);
	}

	/**
	 * Passes the params straight to the base without checkParams and casts the returned value.
	 */
	public GetEmpFocusResult request(LoginRequestParams requestParams) {
		return (GetEmpFocusResult) super.request(requestParams);
	}

	/**
	 * Gson fills only fields it finds, so a reply without data leaves the array null.
	 */
	@Override
	public void loadResponse(String response) {
		// 服务器结果解析
		((GetEmpFocusResult) result).response = gson.fromJson(response, GetEmpFocusResult.Response.class);
	}
}
