/*
 * Mirrors the person-account reply in three layers. Response carries an int code and LoginData,
 * LoginData carries an inner status and the employee entity, and LoginEntity holds the employee's
 * profile fields.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.memberLogin;

import cn.belvilia.faceRecognizeSoft.manager.volley.RequestResult;

public class MemberLoginResult extends RequestResult {
    public Response response;

    public static class Response {
        public int code;
        public LoginData data;
    }

    public static class LoginData{
        public LoginEntity platEmp;   // 职员账号信息
        public int status;
    }

    public static class LoginEntity{
        /**
         * Primitive fields such as age and sex stay 0 when the JSON omits them, while the String
         * fields stay null.
         */
        public int age;
        public String clientId;
        public String id;
        public String mobileNo;
        public String name;
        public String orgId;
        public String orgName;
        public String photoAbs;
        public String positionName;
        public String postionId;
        public int sex;
    }
}
