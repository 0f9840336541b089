/*
 * Builds the parameters shared by the chart requests: the constructor lists orgId, visitDateStr
 * and timeType in the inherited needParamsList. Each setter stores one value in requestParamsMap
 * under the same key and returns this for chaining.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.getMainAgePercent;

import cn.belvilia.faceRecognizeSoft.manager.volley.RequestParams;

public class GetMainAgePercentParams extends RequestParams {

	public GetMainAgePercentParams(){
	  needParamsList.add("orgId");
	  needParamsList.add("visitDateStr");
	  needParamsList.add("timeType");
	}

	/**
	 * The key strings here must match those added in the constructor letter for letter.
	 */
	public GetMainAgePercentParams setvisitDateStr(String visitDateStr){
	  this.requestParamsMap.put("visitDateStr", visitDateStr);
	  return this;
	}

	public GetMainAgePercentParams settimeType(String timeType){
	  this.requestParamsMap.put("timeType", timeType);
	  return this;
	}

	public GetMainAgePercentParams setorgId(String orgId){
	  this.requestParamsMap.put("orgId", orgId);
	  return this;
	}

}
