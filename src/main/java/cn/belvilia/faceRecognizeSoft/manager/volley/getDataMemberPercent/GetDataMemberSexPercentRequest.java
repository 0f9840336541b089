/*
 * Requests member counts grouped by sex, sharing its params and result types with the age request.
 * The constructor fixes the path and result object, requestBackground checks the params and
 * delegates to BaseRequest, and loadResponse parses the reply into that result.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.getDataMemberPercent;

import cn.belvilia.faceRecognizeSoft.manager.volley.BaseRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.OnResponseListener;
import cn.belvilia.faceRecognizeSoft.manager.volley.editBlackMember.EditBlackParams;

/**
 * 按性别获取会员数量统计
 */
public class GetDataMemberSexPercentRequest extends BaseRequest {
	public final static String URL = "/api/v1/customer/getMemberCountBySex";

	public GetDataMemberSexPercentRequest() {
		super();
		url = URL;
		result = new GetDataMemberPercentResult();

		// Cleared in the constructor, before any request call reads it, so the base class takes
		// its non-GET path.
		requestByGet = false;
	}

	public boolean requestBackground(GetDataMemberPercentParams requestParams,
			OnResponseListener listener) {
		// Returns false without sending when a key other than orgId is set. No callback follows.
		if (requestParams.checkParams() == false) {
			return false;
		}
		return super.requestBackground(requestParams, listener);
	}

	/**
	 * Unlike requestBackground, this passes the params straight to the base without calling
	 * checkParams.
	 */
	public GetDataMemberPercentResult request(EditBlackParams requestParams) {
		return (GetDataMemberPercentResult) super.request(requestParams);
	}

	/**
	 * Gson leaves status at 0 and data null when those keys are missing from the reply text.
	 */
	@Override
	public void loadResponse(String response) {
		// 服务器结果解析
		((GetDataMemberPercentResult) result).response = gson.fromJson(
				response, GetDataMemberPercentResult.Response.class);
	}
}
