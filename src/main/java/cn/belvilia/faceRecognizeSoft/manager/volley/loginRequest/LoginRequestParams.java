/*
 * Adds no needed keys or setters and only gives LoginRequest its own parameter type.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.loginRequest;

import cn.belvilia.faceRecognizeSoft.manager.volley.RequestParams;

public class LoginRequestParams extends RequestParams {
}
