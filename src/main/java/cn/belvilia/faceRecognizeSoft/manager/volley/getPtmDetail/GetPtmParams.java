package cn.belvilia.faceRecognizeSoft.manager.volley.getPtmDetail;

import cn.belvilia.faceRecognizeSoft.manager.volley.RequestParams;

public class GetPtmParams extends RequestParams {

    public GetPtmParams() {
        //设置允许传入的参数
        needParamsList.add("id");
    }
	
	/**
	 * Sets "id", the only key this request lists.
	 */
	public GetPtmParams setid(String id) {
        requestParamsMap.put("id", id);
        return this;
    }

}
