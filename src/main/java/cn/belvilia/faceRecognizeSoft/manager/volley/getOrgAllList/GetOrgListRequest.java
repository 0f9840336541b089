/*
 * Posts to the organization-list endpoint and parses the reply into GetOrgListResult. The
 * constructor sets the URL, the result object and requestByGet before any send. Since
 * GetOrgListParams lists no keys, the checkParams outcome rests wholly on the base class.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.getOrgAllList;

import cn.belvilia.faceRecognizeSoft.manager.volley.BaseRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.OnResponseListener;
import cn.belvilia.faceRecognizeSoft.manager.volley.getDvice.GetDeviceParams;

public class GetOrgListRequest extends BaseRequest {

	public static final String URL = "/api/v1/org/getOrgAllList" ;
	public GetOrgListRequest(){
	  super();
	  this.url= URL ;
	  this.result=new GetOrgListResult();
	  this.requestByGet=false;
	}

	/**
	 * Returns false without sending when checkParams fails.
	 */
	public boolean requestBackground(GetOrgListParams params, OnResponseListener listener) {
	  if(!params.checkParams()){
	      return false;
	  }
	  return super.requestBackground(params, listener);
	}
	public GetOrgListResult request(GetDeviceParams params) {
	  return (GetOrgListResult) super.request(params);
	}

	/**
	 * Stores the Gson-parsed reply into the GetOrgListResult the constructor created.
	 */
	@Override
	public void loadResponse(String responseString) {
	  ((GetOrgListResult)this.result).response = gson.fromJson(responseString, GetOrgListResult.Response.class);
	}

}
