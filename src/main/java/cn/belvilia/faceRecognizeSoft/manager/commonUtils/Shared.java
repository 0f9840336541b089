/*
 * Caches the config preferences file in a static map. loadConfig reads it once via PrefsHelper,
 * and saveConfig writes that same map back.
 */
package cn.belvilia.faceRecognizeSoft.manager.commonUtils;

import android.content.Context;

import cn.belvilia.faceRecognizeSoft.manager.FaceRecogApp;

import java.util.HashMap;
import java.util.Map;

public class Shared {

    private static Context context = FaceRecogApp.getInstance();
    private static Map<String, String> config;

    public static final HashMap<String, Object> extras = new HashMap<String, Object>();

    public static Map<String, String> loadConfig() {
        if (config == null) {
            config = new PrefsHelper(context).read("config");
        }
        return config;
    }

    /**
     * loadConfig must run first; otherwise config is still null when it is handed to
     * PrefsHelper.save.
     */
    public static void saveConfig() {
        new PrefsHelper(context).save(Shared.config, "config");
    }
}
