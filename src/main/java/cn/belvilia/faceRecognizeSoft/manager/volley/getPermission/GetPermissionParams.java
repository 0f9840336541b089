package cn.belvilia.faceRecognizeSoft.manager.volley.getPermission;

import cn.belvilia.faceRecognizeSoft.manager.volley.RequestParams;

/**
 * Parameters for the permission request; "postionId" is the one listed key.
 */
public class GetPermissionParams extends RequestParams {

    public GetPermissionParams() {
        //设置允许传入的参数
        needParamsList.add("postionId");
    }
	
	/**
	 * Stores under "postionId", the same spelling the key list holds, so the two must change
	 * together.
	 */
	public GetPermissionParams setpostionId(String postionId) {
        requestParamsMap.put("postionId", postionId);
        return this;
    }

}
