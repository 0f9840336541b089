/*
 * Holds the parsed token reply. Gson fills the fields whose names match the JSON keys; fields
 * whose keys are absent stay null or 0.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.getTooken;

import cn.belvilia.faceRecognizeSoft.manager.volley.RequestResult;

public class GetTookenResult extends RequestResult {
    public Response response;

    public static class Response {
        public String access_token;
        public String refresh_token;
        public String token_type;
        public int expires_in;
        public String scope;
    }

}
