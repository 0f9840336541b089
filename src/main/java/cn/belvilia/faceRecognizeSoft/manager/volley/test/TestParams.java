package cn.belvilia.faceRecognizeSoft.manager.volley.test;

import cn.belvilia.faceRecognizeSoft.manager.volley.RequestParams;

/**
 * Lists no keys, unlike the other params classes.
 */
public class TestParams extends RequestParams
{
    public TestParams()
    {
        super();
    }
}
