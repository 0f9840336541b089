package cn.belvilia.faceRecognizeSoft.manager.volley.memberGroup;

import cn.belvilia.faceRecognizeSoft.manager.bean.MemberGroupEntity;
import cn.belvilia.faceRecognizeSoft.manager.volley.RequestResult;

/**
 * Holds the parsed group-list reply, an array of MemberGroupEntity and a status. data stays null
 * if the JSON has no data field.
 */
public class GetMemberGroupResult extends RequestResult{
    public Response response;
    public static class Response{
        public MemberGroupEntity[] data;
        public int status;
    }

}
