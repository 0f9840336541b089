/*
 * Sends ModifyParams to the path in URL with requestByGet set to false and parses the JSON reply
 * into a ModifyReult.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.ModifyPerson;

import cn.belvilia.faceRecognizeSoft.manager.volley.BaseRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.OnResponseListener;

public class ModifyRequest extends BaseRequest {
    public static final String URL = "/ss/face/V2/addPerson";

    public ModifyRequest(){
        url = URL;
        result = new ModifyReult();
        requestByGet = false;
    }

    /**
     * Returns false without sending when checkParams rejects the parameters, and the listener is
     * never handed on in that case.
     */
    public boolean requestBackground(ModifyParams params, final OnResponseListener listener) {
        if (!params.checkParams())
            return false;
        return super.requestBackground(params, listener);
    }

    public ModifyReult request(ModifyParams params) {
        return (ModifyReult)super.request(params);
    }

    /**
     * The cast holds because the constructor put a ModifyReult into result.
     */
    @Override
    public void loadResponse(String responseData) {
        ((ModifyReult)result).response = gson.fromJson(responseData, ModifyReult.Response.class);
    }
}
