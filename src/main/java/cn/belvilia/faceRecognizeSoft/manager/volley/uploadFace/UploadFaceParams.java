/*
 * Carries one listed key, file, set through setfile and stored as a string in requestParamsMap.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.uploadFace;

import cn.belvilia.faceRecognizeSoft.manager.volley.RequestParams;

public class UploadFaceParams extends RequestParams
{
    public UploadFaceParams()
    {
        super();
        needParamsList.add("file");
    }

    public UploadFaceParams setfile(String file)
    {
        requestParamsMap.put("file", file);
        return this;
    }
}
