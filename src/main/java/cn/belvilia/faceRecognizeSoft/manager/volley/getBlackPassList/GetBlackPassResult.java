/*
 * Holds the parsed dictionary list. Unlike the employee and note results, status here is an int
 * rather than a string code, and gson fills data as a BlackPassengerEntity array.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.getBlackPassList;

import cn.belvilia.faceRecognizeSoft.manager.bean.BlackPassengerEntity;
import cn.belvilia.faceRecognizeSoft.manager.volley.RequestResult;

/**
 * 请求结果类
 *
 */
public class GetBlackPassResult extends RequestResult {

    public Response response;

    public static class Response {
        public int status;
        public String message;

        public BlackPassengerEntity[] data;

    }

}
