package cn.belvilia.faceRecognizeSoft.manager.volley.getPosition;

import cn.belvilia.faceRecognizeSoft.manager.volley.RequestParams;

/**
 * This class lists no keys and has no setters, so checkParams always passes.
 */
public class GetPositionParams extends RequestParams {

    public GetPositionParams() {

    }

}
