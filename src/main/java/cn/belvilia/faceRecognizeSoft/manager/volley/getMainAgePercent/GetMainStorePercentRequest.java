/*
 * Posts to the store-count endpoint and parses the reply into GetMainStorePercentResult, whose
 * data is an array rather than a single entity. The constructor sets the URL, the result object
 * and requestByGet before use. It takes the same GetMainAgePercentParams as the age request, so
 * the same keys are checked.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.getMainAgePercent;

import cn.belvilia.faceRecognizeSoft.manager.volley.BaseRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.OnResponseListener;
import cn.belvilia.faceRecognizeSoft.manager.volley.editBlackMember.EditBlackParams;

/**
 * 主界面门店到访分布图
 */
public class GetMainStorePercentRequest extends BaseRequest {
	public static final String URL = "/api/v1/customer/getCountByOrg";
	public GetMainStorePercentRequest(){
	  super();
	  this.url=URL;
	  this.result=new GetMainStorePercentResult();
	  this.requestByGet=false;
	}

	/**
	 * Returns false and skips the send when checkParams rejects params.
	 */
	public boolean requestBackground(GetMainAgePercentParams params, OnResponseListener listener) {
	  if(!params.checkParams()){
	      return false;
	  }
	  return super.requestBackground(params, listener);
	}
	public GetMainStorePercentResult request(EditBlackParams params) {
	  return (GetMainStorePercentResult) super.request(params);
	}

	/**
	 * The parse target type must match the result type chosen in the constructor, or the cast
	 * fails.
	 */
	@Override
	public void loadResponse(String responseString) {
	  ((GetMainStorePercentResult)this.result).response = gson.fromJson(responseString, GetMainStorePercentResult.Response.class);
	}

}
