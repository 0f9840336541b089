package cn.belvilia.faceRecognizeSoft.manager.volley.getPosition;

import cn.belvilia.faceRecognizeSoft.manager.volley.RequestParams;

/**
 * This class adds no required keys, so its own checks have nothing to enforce.
 */
public class GetPositionParams extends RequestParams {

    public GetPositionParams() {

    }

}
