package cn.belvilia.faceRecognizeSoft.manager.DownLoad;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File helpers for downloads.
 */
public class FileUtils {

    /**
     * Moves the file at srcPath to destPath, making the destination folder if needed. Nothing
     * happens when both name the same file.
     */
    public static void moveFile(String srcPath, String destPath) throws IOException {
        if (srcPath == null || destPath == null) {
            throw new IOException("Missing path: " + srcPath + " -> " + destPath);
        }
        File src = new File(srcPath);
        File dest = new File(destPath);
        if (src.getCanonicalPath().equals(dest.getCanonicalPath())) {
            return;
        }
        File parent = dest.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        if (dest.exists()) {
            dest.delete();
        }
        if (src.renameTo(dest)) {
            return;
        }
        InputStream in = new FileInputStream(src);
        try {
            OutputStream out = new FileOutputStream(dest);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
        src.delete();
    }

    /**
     * The part of path after its last "/".
     */
    public static String getFileName(String path) {
        if (path == null) {
            return null;
        }
        int index = path.lastIndexOf('/');
        return index >= 0 ? path.substring(index + 1) : path;
    }
}
