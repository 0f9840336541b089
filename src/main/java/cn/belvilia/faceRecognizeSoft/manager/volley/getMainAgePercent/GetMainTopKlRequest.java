/*
 * Posts to the visit-count endpoint and reuses GetMainAgePercentReuslut, so the reply is read as a
 * status plus one MainChartPencentEntity. The constructor sets the URL, the result and
 * requestByGet. requestBackground sends only when checkParams passes, and loadResponse stores the
 * parsed reply.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.getMainAgePercent;

import cn.belvilia.faceRecognizeSoft.manager.volley.BaseRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.OnResponseListener;
import cn.belvilia.faceRecognizeSoft.manager.volley.editBlackMember.EditBlackParams;

public class GetMainTopKlRequest extends BaseRequest {

	public static final String URL = "/api/v1/customer/getVisitCount";
	public GetMainTopKlRequest(){
	  super();
	  this.url=URL;
	  this.result=new GetMainAgePercentReuslut();
	  this.requestByGet=false;
	}

	/**
	 * Returns false without a send when checkParams fails; otherwise the base result is returned.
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
	 * Gson replaces the whole response object, so any earlier reply is dropped.
	 */
	@Override
	public void loadResponse(String responseString) {
	  ((GetMainAgePercentReuslut)this.result).response = gson.fromJson(responseString, GetMainAgePercentReuslut.Response.class);
	}

}
