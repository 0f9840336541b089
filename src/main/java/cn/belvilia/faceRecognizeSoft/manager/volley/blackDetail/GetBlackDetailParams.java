/*
 * Supplies the single id field for GetBlackDetailRequest; the constructor registers it as needed,
 * and a chained setter stores it under the same key.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley.blackDetail;

import cn.belvilia.faceRecognizeSoft.manager.volley.RequestParams;

public class GetBlackDetailParams extends RequestParams {


    public GetBlackDetailParams()
    {
        needParamsList.add("id");
    }

    public GetBlackDetailParams setid(String id)
    {
        requestParamsMap.put("id",id);

        return this;
    }
}
