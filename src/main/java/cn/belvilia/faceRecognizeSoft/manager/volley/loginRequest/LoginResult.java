/*
 * Mirrors the account-info reply: a message, a String code, and a data entity that carries the
 * account id and name. LoginRequest.loadResponse fills it.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.loginRequest;

import cn.belvilia.faceRecognizeSoft.manager.volley.RequestResult;

public class LoginResult extends RequestResult{

    public Response response;

    public static class Response {
        public String message;
        public String code;
        public LoginEntity data;
    }

    public static class LoginEntity{
        public String id;   // 账号id
        public String name; // 账号名
    }
}
