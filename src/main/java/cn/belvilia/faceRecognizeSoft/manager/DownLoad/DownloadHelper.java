/*
 * Queues file downloads through Android's DownloadManager and reports progress and completion to a
 * callback stored per download id. downloadApk enqueues a request while holding the lock on
 * downloadItemMap, stores the callback, and starts a polling thread the first time. The thread
 * waits on the map while it is empty; otherwise, every 100 ms, it reads bytes and status for each
 * id and calls back when the byte count changed. A broadcast receiver, registered on the first
 * enqueue, handles completion: on success it moves the file to the requested path, then calls
 * back, and on success or failure it drops the id everywhere. The map object is the shared lock
 * and wait/notify monitor for all these paths.
 */
package cn.belvilia.faceRecognizeSoft.manager.DownLoad;

import android.annotation.TargetApi;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import cn.belvilia.faceRecognizeSoft.manager.FaceRecogApp;
import cn.belvilia.faceRecognizeSoft.manager.innerCamera.FileUtil;
import cn.belvilia.faceRecognizeSoft.manager.volley.RequestManager;

import java.util.Collection;
import java.util.HashMap;

public class DownloadHelper {

    /**
     * Set by the constructor; the receiver ignores broadcasts while it is false.
     */
    private boolean hasInit = false;
    private boolean receiverRegistered = false;
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            if (hasInit) {
                // Falls back to id 0 when the broadcast carries no download id.
                long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
                DownloadManager downloadManager = (DownloadManager) FaceRecogApp.getInstance()
                        .getContext().getSystemService(Context.DOWNLOAD_SERVICE);
                DownloadManagerPro downloadManagerPro = new DownloadManagerPro(downloadManager);
                int status = downloadManagerPro.getStatusById(id);
                if (status == DownloadManager.STATUS_SUCCESSFUL) {
                    try {
                        // Moves the finished file from DownloadManager's location to the task's
                        // path; any exception turns the status into STATUS_FAILED, so the callback
                        // sees a failure and the entry is cleaned up below.
                        FileUtils.moveFile(downloadManagerPro.getFileName(id), downloadItemMap.get(id).path);
                    } catch (Exception e) {
                        e.printStackTrace();
                        status = DownloadManager.STATUS_FAILED;
                    }
                }
                if (callBackHashMap.get(id) != null) {
                    if(status==DownloadManager.STATUS_SUCCESSFUL){
                        downloadItemMap.get(id).downloadPercent=100;
                    }
                    callBackHashMap.get(id).onDownloadStatusChange(status, downloadItemMap.get(id));
                }
                // Only terminal states clear the entry, under the map lock so the polling thread
                // never iterates while entries are removed.
                if(status==DownloadManager.STATUS_SUCCESSFUL||status==DownloadManager.STATUS_FAILED){
                    synchronized (downloadItemMap) {
                        downloadItemMap.remove(id);
                        callBackHashMap.remove(id);
                        downloadManager.remove(id);
                    }
                }
            }

        }
    };
    public Thread checkPercentThread = new Thread() {
        public void run() {
            while (true) {
                synchronized (downloadItemMap) {
                    // Sleeps until addDownloadTask calls notify after adding a task.
                    if (downloadItemMap.size() == 0) {
                        try {
                            downloadItemMap.wait();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    for (long id : downloadItemMap.keySet()) {
                        // Index 0 is used as bytes so far, 1 as total bytes and 2 as the status
                        // passed to the callback.
                        int[] status = downloadManager.getBytesAndStatus(id);
                        // A total of 0 means the size is not known yet, and skipping it avoids
                        // dividing by zero.
                        if (status[1] != 0) {
                            Log.e("percent status[0]",""+status[0]);
                            Log.e("percent status[1]",""+status[1]);
                            // The long cast keeps bytes*100 from overflowing int; for example 512
                            // of 2048 bytes gives 51200/2048 = 25.
                            int percent = (int) ((long) status[0] * 100 / status[1]);
                            DownloadTask temp = downloadItemMap.get(id);
                            // downloadSize starts at -1, so the first reading always reports, and
                            // later ones only report when the byte count changed.
                            if (status[0] != temp.downloadSize) {
                                temp.downloadPercent = percent;
                                temp.downloadSize=status[0];
                                callBackHashMap.get(id).onDownloadStatusChange(status[2], temp);
                            }
                        }
                    }
                }
                try {
                    // Sleeps outside the lock so downloadApk and the receiver can take it between
                    // polls.
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    };
    private HashMap<Long, DownloadTask> downloadItemMap = new HashMap<Long, DownloadTask>();
    public HashMap<Long, DownloadCallBack> callBackHashMap = new HashMap<Long, DownloadCallBack>();
    private DownloadManagerPro downloadManager = new DownloadManagerPro((DownloadManager) FaceRecogApp.getInstance().getContext().getSystemService(Context.DOWNLOAD_SERVICE));
    public DownloadHelper() {
        hasInit = true;
    }

    public static DownloadHelper getInstance() {
        return DownloadHelperHolder.instance;
    }

    public boolean downloadApk(String url, String path, DownloadCallBack callBack) {
        synchronized (downloadItemMap) {
            long id = addDownloadTask(url,path,true);
            callBackHashMap.put(id, callBack);
        }
        // A Thread can be started only once, so it is started only while still NEW.
        if(checkPercentThread.getState()== Thread.State.NEW){
            Log.e("xx","start");
            checkPercentThread.start();
        }
        return true;
    }

    /**
     * 通过下载路径，检查路径中是否是在下载任务里面的
     * @param filePath 文件路径
     * @return 是否是下载任务
     */
    public boolean isInDownloadTask(String filePath){
        // A match means a download to that path is still pending.
        Collection<DownloadTask> tasks=downloadItemMap.values();
        for(DownloadTask task:tasks){
            if(task.path.equals(filePath)){
                return true;
            }
        }
        return false;
    }

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private long addDownloadTask(String url, String path, boolean notify) {
        FaceRecogApp.getInstance().getContext().getContentResolver();
        DownloadManager downloadManager = (DownloadManager) FaceRecogApp.getInstance().getContext().getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        if (FileUtil.isSdCardEnable()) {
            // Without external storage no destination is set and DownloadManager uses its default
            // location.
            request.setDestinationInExternalPublicDir("temp/",FileUtils.getFileName(path));
        }
        if (notify) {
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        } else {
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
        }
        // Must run before enqueue, which hands the request to DownloadManager.
        RequestManager.getInstance().addCookie(request);
        DownloadTask temp = new DownloadTask();
        temp.url = url;
        temp.path = path;
        temp.downloadId = downloadManager.enqueue(request);
        temp.downloadPercent = 0;
        // Keyed by the enqueue id, the same id the broadcast and the polling loop use.
        downloadItemMap.put(temp.downloadId, temp);
        try{
            // Wakes the polling thread; notify requires the map lock, which downloadApk holds
            // around this call.
            downloadItemMap.notify();
        }catch(Exception e){
            Log.e("xx",e.toString());
        }
        // Registered once and kept for all later downloads.
        if (!receiverRegistered) {
            FaceRecogApp.getInstance().getContext().registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            receiverRegistered = true;
        }
        return temp.downloadId;
	}


    private static class DownloadHelperHolder {
        /**
         * Created on the first getInstance call; class initialization makes this thread-safe.
         */
        protected static DownloadHelper instance = new DownloadHelper();
    }

    public static class DownloadTask {
        public long downloadId;
        public int downloadPercent;
        public long downloadSize=-1;
        public String path;
        public String url;
    }

    /**
     * Called from the polling thread while it holds the map lock, and from the receiver on the
     * thread that delivers the broadcast.
     */
    abstract public static class DownloadCallBack {
        abstract public void onDownloadStatusChange(int status, DownloadTask item);
    }
}
