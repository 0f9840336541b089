package cn.belvilia.faceRecognizeSoft.manager.innerCamera;

import android.os.Environment;

/**
 * File helpers.
 */
public class FileUtil {

    /**
     * True when external storage is mounted and writable.
     */
    public static boolean isSdCardEnable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
