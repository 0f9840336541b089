package cn.belvilia.faceRecognizeSoft.manager.volley.getTooken;

import cn.belvilia.faceRecognizeSoft.manager.volley.RequestParams;

/**
 * Token request parameters; only these five keys may be set.
 */
public class GetTookenParams extends RequestParams {

    public GetTookenParams() {
        //设置允许传入的参数
        needParamsList.add("username");
        needParamsList.add("password");
        needParamsList.add("grant_type");
        needParamsList.add("client_id");
        needParamsList.add("client_secret");
    }
	
    public GetTookenParams setclient_secret(String client_secret) {
        requestParamsMap.put("client_secret", client_secret);
        return this;
    }
	
    public GetTookenParams setclient_id(String client_id) {
        requestParamsMap.put("client_id", client_id);
        return this;
    }

    public GetTookenParams setgrant_type(String grant_type) {
        requestParamsMap.put("grant_type", grant_type);
        return this;
    }

    public GetTookenParams setusername(String username) {
        requestParamsMap.put("username", username);
        return this;
    }

    /**
     * The setter is named setPass but stores under "password", the key the constructor lists.
     */
    public GetTookenParams setPass(String pass) {
        requestParamsMap.put("password", pass);
        return this;
    }

}
