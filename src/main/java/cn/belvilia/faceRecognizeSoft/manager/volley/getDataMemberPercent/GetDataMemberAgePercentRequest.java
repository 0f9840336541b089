/*
 * Requests member counts grouped by age. The constructor sets the endpoint path and one
 * GetDataMemberPercentResult, requestBackground checks the params before handing off to
 * BaseRequest, and loadResponse parses the reply text into that same result object.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.getDataMemberPercent;

import cn.belvilia.faceRecognizeSoft.manager.volley.BaseRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.OnResponseListener;
import cn.belvilia.faceRecognizeSoft.manager.volley.editBlackMember.EditBlackParams;

/**
 * 按年龄获取会员数量统计
 */
public class GetDataMemberAgePercentRequest extends BaseRequest {
	public final static String URL = "/api/v1/customer/getMemberCountByAge";

	public GetDataMemberAgePercentRequest() {
		super();
		url = URL;
		result = new GetDataMemberPercentResult();

		requestByGet = false;
	}

	public boolean requestBackground(GetDataMemberPercentParams requestParams,
			OnResponseListener listener) {
		// A failed check returns false before the base call, so the listener is never handed on.
		if (requestParams.checkParams() == false) {
			return false;
		}
		return super.requestBackground(requestParams, listener);
	}

	public GetDataMemberPercentResult request(EditBlackParams requestParams) {
		return (GetDataMemberPercentResult) super.request(requestParams);
	}

	/**
	 * Each call overwrites the response field of the one result object built in the constructor,
	 * so only the latest reply is kept.
	 */
	@Override
	public void loadResponse(String response) {
		// 服务器结果解析
		((GetDataMemberPercentResult) result).response = gson.fromJson(response,
				GetDataMemberPercentResult.Response.class);
	}
}
