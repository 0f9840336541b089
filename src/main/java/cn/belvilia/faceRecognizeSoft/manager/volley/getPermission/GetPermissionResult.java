/*
 * Holds the parsed menu-list reply, a status code and an array of PermissionEntity, set by
 * GetPermissionRequest.loadResponse.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.getPermission;

import cn.belvilia.faceRecognizeSoft.manager.bean.PermissionEntity;
import cn.belvilia.faceRecognizeSoft.manager.volley.RequestResult;

public class GetPermissionResult extends RequestResult {
    public Response response;

    public static class Response {
        public int status;
        public PermissionEntity[] data;
    }

}
