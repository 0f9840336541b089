/*
 * Sends AddDepartParams to the organization save path with requestByGet set to false and parses
 * the reply into an AddDepartResult.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.addDepart;

import cn.belvilia.faceRecognizeSoft.manager.volley.BaseRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.OnResponseListener;
import cn.belvilia.faceRecognizeSoft.manager.volley.loginRequest.LoginRequestParams;

public class AddDepartRequest extends BaseRequest {
    public static final String URL = "/api/v1/org/save";

    public AddDepartRequest(){
        url = URL;
        result = new AddDepartResult();
        requestByGet = false;
    }

    /**
     * Returns false and sends nothing when checkParams fails; otherwise it returns the result of
     * the base class's call.
     */
    public boolean requestBackground(AddDepartParams params, final OnResponseListener listener) {
        if (!params.checkParams())
            return false;
        return super.requestBackground(params, listener);
    }

    public AddDepartResult request(LoginRequestParams params) {
        return (AddDepartResult) super.request(params);
    }

    /**
     * Parses into AddDepartResult.Response, whose text field is msg rather than message, so Gson
     * fills it only from a JSON field named msg.
     */
    @Override
    public void loadResponse(String responseData) {
        ((AddDepartResult)result).response = gson.fromJson(responseData, AddDepartResult.Response.class);
    }

}
