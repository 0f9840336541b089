/*
 * Since Response has no fields, a parsed reply shows only that parsing went through.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.test;

import cn.belvilia.faceRecognizeSoft.manager.volley.RequestResult;

public class TestResult extends RequestResult
{
    public Response response;

    public static class Response
    {
    }
}
