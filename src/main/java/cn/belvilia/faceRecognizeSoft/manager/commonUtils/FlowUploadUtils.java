/*
 * Uploads files on background threads to a fixed endpoint and deletes each local copy once its
 * upload either succeeds or fails. fileMap, keyed by absolute path, tracks the files in flight:
 * upLoad adds an entry and each callback removes it, so maxSize caps how many uploads can be
 * pending at once.
 */
package cn.belvilia.faceRecognizeSoft.manager.commonUtils;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.android.volley.VolleyError;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class FlowUploadUtils {
    public static int maxSize = 20;

    public static Map<String,File> fileMap = new HashMap<String,File>();

    /**
     * Deletes each tracked file from disk but leaves the entries in fileMap; pending callbacks
     * remove them later.
     */
    public static void deleteAllFile(){
        if(fileMap!=null && fileMap.size()>0){
            for (String key:fileMap.keySet()){
                if(fileMap.get(key).exists()){
                    fileMap.get(key).delete();
                }
            }
        }
    }

    public static void upLoad(final Context context, final File file, final Handler mhandler){

        // A missing file or a full map is skipped, with no upload and no deletion; a second call
        // for a path that is already pending overwrites its entry without raising the count.
        if(file!=null && file.exists() &&  fileMap.size() < maxSize){
            fileMap.put(file.getAbsolutePath(),file);
            // The worker looks the file up in fileMap by its path, so the entry must be added
            // before the thread starts.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    MultipartRequestParams mParams = new MultipartRequestParams();
                    mParams.put("file", fileMap.get(file.getAbsolutePath()));
                    String uploadUrl = "http://203.0.113.10:4100/ssdflow";
                    HTTPUtils.upLoad(context, uploadUrl, mParams, new VolleyListener() {
                        @Override
                        public void onErrorResponse(VolleyError ex) {
                            Log.e("****FlowUploadUtils","onErrorResponse="+ex.toString());
                            // Errors and successes are handled alike: the file is deleted if it is
                            // still present, then its entry is dropped to free a slot.
                            if(file!=null  && fileMap.containsKey(file.getAbsolutePath())){
                                if(fileMap.get(file.getAbsolutePath()).exists()){
                                    fileMap.get(file.getAbsolutePath()).delete();
                                }
                                fileMap.remove(file.getAbsolutePath());
                            }
                        }
                        @Override
                        public void onResponse(String s) {
                            Log.e("****FlowUploadUtils",s);
                            if(file!=null && fileMap.containsKey(file.getAbsolutePath())){
                                if(fileMap.get(file.getAbsolutePath()).exists()){
                                    fileMap.get(file.getAbsolutePath()).delete();
                                }
                                fileMap.remove(file.getAbsolutePath());
                            }
                        }
                    });
                }
            }).start();
        }
    }



}
