/*
 * Sends a request to the log endpoint with TestParams, whose constructor lists no keys, and parses
 * the reply into a TestResult whose Response is empty.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.test;

import cn.belvilia.faceRecognizeSoft.manager.volley.BaseRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.OnResponseListener;

/**
 * 底层操作请求
 */
public class TestRequest extends BaseRequest
{
    public static final String URL = "/sys/log";

    public TestRequest()
    {
        super();
        url = URL;
        result = new TestResult();
        // This is the only request in these files that sets requestByGet to true; every other one
        // here sets it to false.
        this.requestByGet = true;
    }

    public boolean requestBackground(TestParams params, OnResponseListener listener)
    {
        if (!params.checkParams())
        {
            return false;
        }

        return super.requestBackground(params, listener);
    }

    public TestResult request(TestParams params)
    {
        return (TestResult) super.request(params);
    }

    /**
     * Response declares no fields, so Gson keeps none of the reply's content.
     */
    @Override
    public void loadResponse(String response)
    {
        ((TestResult) result).response = gson.fromJson(response, TestResult.Response.class);
    }
}
