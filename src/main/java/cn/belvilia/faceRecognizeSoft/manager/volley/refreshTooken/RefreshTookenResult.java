/*
 * Holds the parsed token reply; each field is filled only when the JSON has a key with exactly
 * that name, and stays null otherwise.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.refreshTooken;

import cn.belvilia.faceRecognizeSoft.manager.volley.RequestResult;

public class RefreshTookenResult extends RequestResult{
    public Response response;
    public static class Response{
        public String access_token;
        public String token_type;
        public String refresh_token;
        public String expire_in;
        public String scope;
    }
}
