/*
 * Uploads one file as the multipart field file to URL_HOST plus /ss/face/faceDetection/{id}/{mac}
 * through HTTPUtils.upLoad, and reports the outcome to an optional callback.
 */
package cn.belvilia.faceRecognizeSoft.manager.commonUtils;

import android.content.Context;
import android.util.Log;

import cn.belvilia.faceRecognizeSoft.manager.bean.UpLoadData;
import cn.belvilia.faceRecognizeSoft.manager.volley.UrlConst;

import com.android.volley.VolleyError;

import java.io.File;

public class UploadUtils {
    public static void upLoad(Context context, String path, String id, String mac, final UploadCallBack callBack){

        MultipartRequestParams mParams = new MultipartRequestParams();
        mParams.put("file", new File(path));
        // For id 7 and mac m1, the path ends in /faceDetection/7/m1.
        String url = UrlConst.URL_HOST+"/ss/face/faceDetection/"+id+"/"+mac;
        HTTPUtils.upLoad(context, url, mParams, new VolleyListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("****UpLoad","onErrorResponse="+volleyError.toString());
                if(callBack!=null){
                    // entitys is null on both paths. strMsg carries the error text here or the raw
                    // response body below, so callers can tell the two apart only by content.
                    callBack.uploadCallBack(null,volleyError.toString());
                }
            }

            @Override
            public void onResponse(String s) {
                Log.e("****UpLoad",s);
                if(callBack!=null){
                    callBack.uploadCallBack(null,s);
                }
            }
        });
    }


    public interface UploadCallBack{
        void uploadCallBack(UpLoadData.UploadEntity[]  entitys,String strMsg);
    }
}
