/*
 * Collects the four form fields of a token refresh to /oauth/token, named as in an OAuth 2.0 token
 * request. The constructor lists all four as needed keys, and each chained setter stores one
 * value.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.refreshTooken;

import cn.belvilia.faceRecognizeSoft.manager.volley.RequestParams;

public class RefreshTookenParams extends RequestParams{
    public RefreshTookenParams() {
        super();
        needParamsList.add("grant_type");
        needParamsList.add("refresh_token");
        needParamsList.add("client_id");
        needParamsList.add("client_secret");
    }
    /**
     * Each setter's key string must stay identical to the one added in the constructor, since the
     * setter name is not what gets sent.
     */
    public RefreshTookenParams setgrant_type(String grant_type){
        requestParamsMap.put("grant_type", grant_type);
        return this;
    }
    public RefreshTookenParams setrefresh_token(String refresh_token){
        requestParamsMap.put("refresh_token", refresh_token);
        return this;
    }
    public RefreshTookenParams setclient_secret(String client_secret){
        requestParamsMap.put("client_secret", client_secret);
        return this;
    }
    public RefreshTookenParams setclient_id(String client_id){
        requestParamsMap.put("client_id", client_id);
        return this;
    }
}
