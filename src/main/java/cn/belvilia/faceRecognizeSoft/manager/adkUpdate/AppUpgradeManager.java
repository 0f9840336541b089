/*
 * Keeps one process-wide instance that enqueues an APK download, records its id, and listens for
 * the system's download-complete broadcast. When the broadcast for that id arrives,
 * onDownloadComplete checks the status, removes the listener, and starts an install intent
 * pointing at the file. startCheckVersion, unRegister and onDownloadComplete share downloadId,
 * downloadUrl, apkFile and registered under the instance lock.
 */
package cn.belvilia.faceRecognizeSoft.manager.adkUpdate;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.util.Log;

import cn.belvilia.faceRecognizeSoft.manager.DownLoad.DownloadManagerPro;
import cn.belvilia.faceRecognizeSoft.manager.FaceRecogApp;
import cn.belvilia.faceRecognizeSoft.manager.innerCamera.FileUtil;
import cn.belvilia.faceRecognizeSoft.manager.volley.RequestManager;

import java.io.File;

/**
 * Downloads a new APK with the system DownloadManager and, when it is done, hands it to the
 * package installer. unRegister stops listening for the download; it may be called any time.
 */
public class AppUpgradeManager {

    /**
     * Passed to FileProvider.getUriForFile, which needs a provider declared with this same
     * authority.
     */
    public static final String FILE_PROVIDER_AUTHORITY = "cn.belvilia.faceRecognizeSoft.manager.fileprovider";
    private static final String APK_TYPE = "application/vnd.android.package-archive";
    private static final String TAG = "AppUpgradeManager";

    private static AppUpgradeManager instance;

    /**
     * -1 means no download is being tracked.
     */
    private long downloadId = -1;
    private String downloadUrl;
    private File apkFile;
    private boolean registered = false;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            // The completion broadcast is not limited to this download, so any other id is
            // ignored.
            if (id != -1 && id == downloadId) {
                onDownloadComplete(context.getApplicationContext(), id);
            }
        }
    };

    public static synchronized AppUpgradeManager getInstance() {
        if (instance == null) {
            instance = new AppUpgradeManager();
        }
        return instance;
    }

    /**
     * Starts downloading the APK of the given version from apkUrl. A second call for the url
     * already being downloaded does nothing.
     */
    public synchronized void startCheckVersion(String version, String apkUrl) {
        if (apkUrl == null || apkUrl.length() == 0) {
            return;
        }
        if (downloadId != -1 && apkUrl.equals(downloadUrl)) {
            return;
        }
        Context context = FaceRecogApp.getInstance().getContext();
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        String name = "faceRecognizeSoft_manager_" + version + ".apk";
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(apkUrl));
        request.setTitle(name);
        request.setMimeType(APK_TYPE);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        apkFile = null;
        // Without usable external storage, apkFile stays null and DownloadManager chooses where to
        // save the file, so on completion the code asks DownloadManager for the file's uri
        // instead.
        if (FileUtil.isSdCardEnable() && context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) != null) {
            apkFile = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), name);
            if (apkFile.exists()) {
                // Removes a file left under the same name by an earlier run, so the path apkFile
                // records points at the new download.
                apkFile.delete();
            }
            request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, name);
        }
        RequestManager.getInstance().addCookie(request);
        // Registered before enqueue so that a download finishing quickly is not missed.
        register(context);
        downloadUrl = apkUrl;
        downloadId = downloadManager.enqueue(request);
    }

    /**
     * Stops listening for the download's end. Safe to call more than once.
     */
    public synchronized void unRegister() {
        if (registered) {
            registered = false;
            try {
                FaceRecogApp.getInstance().getContext().unregisterReceiver(receiver);
            } catch (IllegalArgumentException e) {
                // Not registered any more.
            }
        }
        // Cleared so that a later startCheckVersion for the same url is not skipped as a
        // duplicate.
        downloadId = -1;
        downloadUrl = null;
    }

    private void register(Context context) {
        if (!registered) {
            context.registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            registered = true;
        }
    }

    private synchronized void onDownloadComplete(Context context, long id) {
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        int status = new DownloadManagerPro(downloadManager).getStatusById(id);
        // Read before unRegister, which leaves apkFile alone but ends tracking of this download.
        File file = apkFile;
        unRegister();
        // The listener is removed on failure too, so retrying a failed download needs a new
        // startCheckVersion call.
        if (status != DownloadManager.STATUS_SUCCESSFUL) {
            Log.e(TAG, "download " + id + " ended with status " + status);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Needed because the context here is the application context, not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri data;
        if (file != null && Build.VERSION.SDK_INT >= 24) {
            data = FileProvider.getUriForFile(context, FILE_PROVIDER_AUTHORITY, file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else if (file != null) {
            data = Uri.fromFile(file);
        } else {
            data = downloadManager.getUriForDownloadedFile(id);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        if (data == null) {
            return;
        }
        intent.setDataAndType(data, APK_TYPE);
        try {
            // Catching RuntimeException keeps a missing installer or a rejected uri from crashing
            // the broadcast callback.
            context.startActivity(intent);
        } catch (RuntimeException e) {
            Log.e(TAG, "cannot open the installer", e);
        }
    }
}
