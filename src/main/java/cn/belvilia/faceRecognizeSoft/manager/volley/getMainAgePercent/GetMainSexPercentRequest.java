/*
 * Posts to the sex-count endpoint and reuses GetMainAgePercentReuslut, so the reply must have the
 * same shape: a status plus one MainChartPencentEntity. The constructor sets the URL, result and
 * requestByGet flag. loadResponse writes the parsed reply into that same result.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.getMainAgePercent;

import cn.belvilia.faceRecognizeSoft.manager.volley.BaseRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.OnResponseListener;
import cn.belvilia.faceRecognizeSoft.manager.volley.editBlackMember.EditBlackParams;

public class GetMainSexPercentRequest extends BaseRequest {
	public static final String URL = "/api/v1/customer/getCountBySex";
	public GetMainSexPercentRequest(){
	  super();
	  this.url=URL;
	  this.result=new GetMainAgePercentReuslut();
	  this.requestByGet=false;
	}

	/**
	 * Parameters failing checkParams make this return false and nothing is sent.
	 */
	public boolean requestBackground(GetMainAgePercentParams params, OnResponseListener listener) {
	  if(!params.checkParams()){
	      return false;
	  }
	  return super.requestBackground(params, listener);
	}
	public GetMainAgePercentReuslut request(EditBlackParams params) {
	  return (GetMainAgePercentReuslut) super.request(params);
	}

	/**
	 * Replaces the response field on each call, so the previous reply is lost.
	 */
	@Override
	public void loadResponse(String responseString) {
	  ((GetMainAgePercentReuslut)this.result).response = gson.fromJson(responseString, GetMainAgePercentReuslut.Response.class);
	}

}
