package cn.belvilia.faceRecognizeSoft.manager.DownLoad;

import android.app.DownloadManager;
import android.database.Cursor;
import android.net.Uri;

/**
 * Reads the state of one DownloadManager download.
 */
public class DownloadManagerPro {

    private final DownloadManager downloadManager;

    public DownloadManagerPro(DownloadManager downloadManager) {
        this.downloadManager = downloadManager;
    }

    /**
     * One of DownloadManager.STATUS_*, or -1 when the download is unknown.
     */
    public int getStatusById(long downloadId) {
        return getInt(downloadId, DownloadManager.COLUMN_STATUS);
    }

    /**
     * {bytes downloaded, total bytes, status}; -1 where unknown.
     */
    public int[] getBytesAndStatus(long downloadId) {
        int[] result = new int[]{-1, -1, -1};
        Cursor cursor = query(downloadId);
        if (cursor == null) {
            return result;
        }
        try {
            if (cursor.moveToFirst()) {
                result[0] = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                result[1] = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                result[2] = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    /**
     * Path of the downloaded file, or null when it is not a plain file (or not known yet).
     */
    public String getFileName(long downloadId) {
        Cursor cursor = query(downloadId);
        if (cursor == null) {
            return null;
        }
        try {
            if (cursor.moveToFirst()) {
                String localUri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                if (localUri != null) {
                    Uri uri = Uri.parse(localUri);
                    if ("file".equals(uri.getScheme())) {
                        return uri.getPath();
                    }
                }
            }
        } finally {
            cursor.close();
        }
        return null;
    }

    private int getInt(long downloadId, String column) {
        Cursor cursor = query(downloadId);
        if (cursor == null) {
            return -1;
        }
        try {
            return cursor.moveToFirst() ? cursor.getInt(cursor.getColumnIndex(column)) : -1;
        } finally {
            cursor.close();
        }
    }

    private Cursor query(long downloadId) {
        return downloadManager.query(new DownloadManager.Query().setFilterById(downloadId));
    }
}
