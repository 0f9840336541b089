/*
 * Posts to the age-count endpoint and parses the JSON reply into a GetMainAgePercentReuslut. The
 * constructor fixes the URL, the result object and requestByGet before any call. requestBackground
 * guards the send with checkParams, and loadResponse fills the result object the constructor
 * created.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.getMainAgePercent;

import cn.belvilia.faceRecognizeSoft.manager.volley.BaseRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.OnResponseListener;
import cn.belvilia.faceRecognizeSoft.manager.volley.editBlackMember.EditBlackParams;

public class GetMainAgePercentRequest extends BaseRequest {

	public static final String URL = "/api/v1/customer/getCountByAge";
	public GetMainAgePercentRequest(){
	  super();
	  this.url=URL;
	  this.result=new GetMainAgePercentReuslut();
	  this.requestByGet=false;
	}

	/**
	 * Returns false without sending when checkParams fails; otherwise returns the base class
	 * outcome.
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
	 * The cast only holds because the constructor put a GetMainAgePercentReuslut into result.
	 */
	@Override
	public void loadResponse(String responseString) {
	  ((GetMainAgePercentReuslut)this.result).response = gson.fromJson(responseString, GetMainAgePercentReuslut.Response.class);
	}

}
