/*
 * Builds the employee-list parameters: the constructor lists orgId, name, pageNo and pageSize in
 * needParamsList. Each setter stores one value in requestParamsMap and returns this. Page numbers
 * and sizes are passed as strings, so callers convert them first, for example 20 becomes "20".
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.getOrgEmploy;

import cn.belvilia.faceRecognizeSoft.manager.volley.RequestParams;

public class GetOrgEmployParams extends RequestParams {

	public GetOrgEmployParams(){
	  needParamsList.add("orgId");
	  needParamsList.add("name");
	  needParamsList.add("pageNo");
	  needParamsList.add("pageSize");
	}

	/**
	 * Keys written here must match those in the constructor exactly.
	 */
	public GetOrgEmployParams setpageSize(String pageSize){
	  this.requestParamsMap.put("pageSize", pageSize);
	  return this;
	}

	public GetOrgEmployParams setpageNo(String pageNo){
	  this.requestParamsMap.put("pageNo", pageNo);
	  return this;
	}

	public GetOrgEmployParams setname(String name){
	  this.requestParamsMap.put("name", name);
	  return this;
	}

	public GetOrgEmployParams setorgId(String orgId){
	  this.requestParamsMap.put("orgId", orgId);
	  return this;
	}

}
