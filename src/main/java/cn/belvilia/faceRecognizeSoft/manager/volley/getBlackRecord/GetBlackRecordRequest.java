package cn.belvilia.faceRecognizeSoft.manager.volley.getBlackRecord;

import cn.belvilia.faceRecognizeSoft.manager.volley.BaseRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.OnResponseListener;
import cn.belvilia.faceRecognizeSoft.manager.volley.memberPart.GetMemberParams;

/**
 * 获取黑名单信息
 */
public class GetBlackRecordRequest extends BaseRequest {
	public final static String URL = "/api/v1/blacklist/listRecords";

	public GetBlackRecordRequest() {
		super();
		url = URL;
		result = new GetBlackRecordResult();

		// Assigned after super(), so it overrides whatever the base constructor set. This request
		// is not sent by GET.
		requestByGet = false;
	}

	public boolean requestBackground(GetBlackRecordParams requestParams,
			OnResponseListener listener) {
		// Returns false without sending when a key it does not list is set. In that case the
		// listener is never handed on.
		if (requestParams.checkParams() == false) {
			return false;
		}
		return super.requestBackground(requestParams, listener);
	}

	public GetBlackRecordResult request(GetMemberParams requestParams) {
		return (GetBlackRecordResult) super.request(requestParams);
	}

	/**
	 * Gson fills Response by field name. Absent keys leave status 0 and data null.
	 */
	@Override
	public void loadResponse(String response) {
		// 服务器结果解析
		((GetBlackRecordResult) result).response = gson.fromJson(response, GetBlackRecordResult.Response.class);
	}
}
