/*
 * Gives the screen width through a lazily created, synchronized singleton.
 */
package cn.belvilia.faceRecognizeSoft.manager.commonUtils;

import android.content.res.Resources;

import cn.belvilia.faceRecognizeSoft.manager.FaceRecogApp;

/**
 * Facts about the device screen.
 */
public class PhoneInfo {

    private static PhoneInfo instance;

    public static synchronized PhoneInfo getInstance() {
        if (instance == null) {
            instance = new PhoneInfo();
        }
        return instance;
    }

    /**
     * Screen width in pixels.
     */
    public int getScrentWidth() {
        // Uses the application context's resources when the app instance and its context both
        // exist, and falls back to Resources.getSystem() otherwise.
        Resources resources = FaceRecogApp.getInstance() != null && FaceRecogApp.getInstance().getContext() != null
                ? FaceRecogApp.getInstance().getContext().getResources() : Resources.getSystem();
        return resources.getDisplayMetrics().widthPixels;
    }
}
