/*
 * Posts to the kl-count endpoint and reuses GetMainStorePercentResult, so the reply is read as a
 * status plus an array of entities. The constructor fixes the URL, result and requestByGet.
 * Parameters come from GetMainAgePercentParams.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.getMainAgePercent;

import cn.belvilia.faceRecognizeSoft.manager.volley.BaseRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.OnResponseListener;
import cn.belvilia.faceRecognizeSoft.manager.volley.editBlackMember.EditBlackParams;

/**
 * 根据客户的卡龄统计客户人数
 */
public class GetklRequest extends BaseRequest {

	public static final String URL = "/api/v1/customer/getKlCount";

	public GetklRequest() {
		super();
		this.url = URL;
		this.result = new GetMainStorePercentResult();
		this.requestByGet = false;
	}

	/**
	 * checkParams failing means false is returned and nothing is sent.
	 */
	public boolean requestBackground(GetMainAgePercentParams params, OnResponseListener listener) {
		if (!params.checkParams()) {
			return false;
		}
		return super.requestBackground(params, listener);
	}

	public GetMainStorePercentResult request(EditBlackParams params) {
		return (GetMainStorePercentResult) super.request(params);
	}

	/**
	 * The cast relies on the GetMainStorePercentResult set in the constructor; the parsed reply
	 * overwrites response on each call.
	 */
	@Override
	public void loadResponse(String responseString) {
		((GetMainStorePercentResult) this.result).response = gson.fromJson(responseString, GetMainStorePercentResult.Response.class);
	}

}
