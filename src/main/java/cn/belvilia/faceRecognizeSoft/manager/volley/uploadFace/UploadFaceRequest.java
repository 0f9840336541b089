/*
 * Uploads a face file. uploadBackground checks the params and then hands them, with a separate
 * file path, to the base upload call. loadResponse parses the reply into UploadFaceResult with
 * Gson.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.uploadFace;

import cn.belvilia.faceRecognizeSoft.manager.volley.BaseRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.OnResponseListener;

public class UploadFaceRequest extends BaseRequest
{
    public static final String URL = "/api/file/add-faceFile";

    public UploadFaceRequest()
    {
        super();
        url = URL;
        result = new UploadFaceResult();
        this.requestByGet = false;
    }

    /**
     * filePath is passed beside params, apart from the file key that the params carry; the method
     * returns false without uploading when checkParams fails.
     */
    public boolean uploadBackground(UploadFaceParams params, String filePath, OnResponseListener listener)
    {
        if (!params.checkParams())
        {
            return false;
        }

        return super.uploadBackground(params, filePath, listener);
    }

    public UploadFaceResult request(UploadFaceParams params)
    {
        return (UploadFaceResult) super.request(params);
    }

    @Override
    public void loadResponse(String response)
    {
        ((UploadFaceResult) result).response = gson.fromJson(response, UploadFaceResult.Response.class);
    }
}
