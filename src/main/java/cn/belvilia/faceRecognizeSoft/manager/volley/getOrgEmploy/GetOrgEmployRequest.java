/*
 * Posts to the employee-list endpoint and parses the reply into GetOrgEmployResult. The
 * constructor sets the URL, result and requestByGet. requestBackground sends only after
 * checkParams passes on a GetOrgEmployParams, and loadResponse fills the same result object.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.getOrgEmploy;

import cn.belvilia.faceRecognizeSoft.manager.volley.BaseRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.OnResponseListener;
import cn.belvilia.faceRecognizeSoft.manager.volley.getDvice.GetDeviceParams;

public class GetOrgEmployRequest extends BaseRequest {

	public static final String URL = "/api/v1/emp/list" ;
	public GetOrgEmployRequest(){
	  super();
	  this.url= URL ;
	  this.result=new GetOrgEmployResult();
	  this.requestByGet=false;
	}

	/**
	 * Returns false and sends nothing if checkParams rejects params.
	 */
	public boolean requestBackground(GetOrgEmployParams params, OnResponseListener listener) {
	  if(!params.checkParams()){
	      return false;
	  }
	  return super.requestBackground(params, listener);
	}
	public GetOrgEmployResult request(GetDeviceParams params) {
	  return (GetOrgEmployResult) super.request(params);
	}

	/**
	 * The cast holds only because the constructor assigned a GetOrgEmployResult.
	 */
	@Override
	public void loadResponse(String responseString) {
	  ((GetOrgEmployResult)this.result).response = gson.fromJson(responseString, GetOrgEmployResult.Response.class);
	}

}
