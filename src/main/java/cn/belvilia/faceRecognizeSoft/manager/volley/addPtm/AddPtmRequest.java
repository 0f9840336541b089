/*
 * Sends an AddPtmParms form to the memberOrder save path as a non-GET request and decodes the JSON
 * reply into an AddPtmResult.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.addPtm;

import cn.belvilia.faceRecognizeSoft.manager.volley.BaseRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.OnResponseListener;
import cn.belvilia.faceRecognizeSoft.manager.volley.loginRequest.LoginRequestParams;

public class AddPtmRequest extends BaseRequest {

    public static final String URL="/api/v1/memberOrder/save";


    public AddPtmRequest()
    {
        url = URL;
        result = new AddPtmResult();
        requestByGet = false;
    }

    /**
     * Returns false without sending when checkParams rejects the params; otherwise the base class
     * sends the request and reports to the listener.
     */
    public boolean requestBackground(AddPtmParms params, OnResponseListener listener) {
        if(!params.checkParams())
            return false;
        return super.requestBackground(params,listener);
    }

    public AddPtmResult request(LoginRequestParams params)
    {
        return (AddPtmResult) super.request(params);
    }


    /**
     * The cast holds because the constructor set result to an AddPtmResult; Gson fills the status
     * and msg fields from the reply.
     */
    @Override
    public void loadResponse(String responseStr) {
        ((AddPtmResult)result).response = gson.fromJson(responseStr,AddPtmResult.Response.class);
    }
}
