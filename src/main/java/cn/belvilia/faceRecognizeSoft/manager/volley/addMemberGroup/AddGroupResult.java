/*
 * Holds the parsed group reply, status and msg, shared by the add, edit and delete group requests.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.addMemberGroup;

import cn.belvilia.faceRecognizeSoft.manager.volley.RequestResult;

/**
 * 创建分组
 */
public class AddGroupResult extends RequestResult {
    public Response response;

    public static class Response {

        public int status;
        public String msg;    }
}
