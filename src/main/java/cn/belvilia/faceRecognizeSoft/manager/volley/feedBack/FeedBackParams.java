/*
 * Builds the parameters of a feedback submission. The constructor registers title, type and
 * content as required keys, and each chained setter stores one string under the matching key for
 * FeedBackRequest to check and send.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.feedBack;

import cn.belvilia.faceRecognizeSoft.manager.volley.RequestParams;

/**
 * 请求参数类
 *
 */
public class FeedBackParams extends RequestParams {
    public FeedBackParams() {
        needParamsList.add("title");
        needParamsList.add("type");
        needParamsList.add("content");
    }

    public FeedBackParams settitle(String value) {
        requestParamsMap.put("title", value);
        return this;
    }

    public FeedBackParams settype(String value) {
        requestParamsMap.put("type", value);
        return this;
    }

    public FeedBackParams setcontent(String value) {
        requestParamsMap.put("content", value);
        return this;
    }
}
