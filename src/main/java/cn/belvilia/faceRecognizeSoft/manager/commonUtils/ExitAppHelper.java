package cn.belvilia.faceRecognizeSoft.manager.commonUtils;

import android.app.Activity;
import android.widget.Toast;

/**
 * Back key handling on the main screen: the first press asks for a second one.
 */
public class ExitAppHelper {

    private static final long INTERVAL_MS = 2000;
    private long lastPressTime = 0;

    public ExitAppHelper() {
    }

    /**
     * True when back was pressed twice within two seconds; the first press shows a toast.
     */
    public boolean isNeedExitOnBackKey(Activity activity) {
        long now = System.currentTimeMillis();
        if (now - lastPressTime < INTERVAL_MS) {
            lastPressTime = 0;
            return true;
        }
        lastPressTime = now;
        Toast.makeText(activity, "再按一次退出", Toast.LENGTH_SHORT).show();
        return false;
    }
}
