/*
 * Holds the parsed tag-list reply: a string code, a message and a LabelEntity array, with no
 * numeric status.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.getLabel;

import cn.belvilia.faceRecognizeSoft.manager.bean.LabelEntity;
import cn.belvilia.faceRecognizeSoft.manager.volley.RequestResult;

public class GetLabelResult extends RequestResult {


    public Response response;

    public static class Response {
        public String code;
        public String message;
        public LabelEntity[] data;
    }

}
