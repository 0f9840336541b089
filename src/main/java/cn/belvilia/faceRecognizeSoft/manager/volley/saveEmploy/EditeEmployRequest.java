/*
 * Posts employee fields to the update path, reusing AddEmployParams and AddEmployResult; apart
 * from its URL it matches AddEmployRequest line for line.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.saveEmploy;

import cn.belvilia.faceRecognizeSoft.manager.volley.BaseRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.OnResponseListener;
import cn.belvilia.faceRecognizeSoft.manager.volley.loginRequest.LoginRequestParams;

public class EditeEmployRequest extends BaseRequest {
    public final static String URL = "/api/v1/emp/update";
    public EditeEmployRequest() {
        super();
        url = URL;
        // Uses AddEmployResult so add and update replies share one type; the cast in loadResponse
        // must name that same type.
        result = new AddEmployResult();
        requestByGet = false;
    }

    /**
     * Returns false and sends nothing when checkParams on the shared employee params fails.
     */
    public boolean requestBackground(AddEmployParams params, OnResponseListener iListener) {
        if (!params.checkParams()) {
            return false;
        } else {
            return super.requestBackground(params, iListener);
        }
    }
    public AddEmployResult request(LoginRequestParams params) {
        return (AddEmployResult)super.request(params);
    }

    /**
     * Gson fills status and msg by field name from the update reply.
     */
    @Override
    public void loadResponse(String string) {
        ((AddEmployResult)result).response = gson.fromJson(string, AddEmployResult.Response.class);
    }

}
