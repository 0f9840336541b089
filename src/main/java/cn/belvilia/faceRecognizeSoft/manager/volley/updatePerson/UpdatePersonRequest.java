/*
 * Sends an edited person record. The constructor sets the edit endpoint and an UpdatePersonResult,
 * and requestBackground returns false for UpdatePersonParams that fail checkParams. loadResponse
 * fills the result's flag and message from the JSON reply through Gson.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.updatePerson;

import cn.belvilia.faceRecognizeSoft.manager.volley.BaseRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.ModifyPerson.ModifyParams;
import cn.belvilia.faceRecognizeSoft.manager.volley.OnResponseListener;

public class UpdatePersonRequest extends BaseRequest
{
    public static final String URL = "/ss/face/V2/editPerson";

    public UpdatePersonRequest()
    {
        super();
        url = URL;
        result = new UpdatePersonResult();
        this.requestByGet = false;
    }

    public boolean requestBackground(UpdatePersonParams params, OnResponseListener listener)
    {
        if (!params.checkParams())
        {
            return false;
        }

        return super.requestBackground(params, listener);
    }

    public UpdatePersonResult request(ModifyParams params)
    {
        return (UpdatePersonResult) super.request(params);
    }

    /**
     * A reply without flag leaves it at false, which reads the same as a refused edit.
     */
    @Override
    public void loadResponse(String response)
    {
        ((UpdatePersonResult) result).response = gson.fromJson(response, UpdatePersonResult.Response.class);
    }
}
