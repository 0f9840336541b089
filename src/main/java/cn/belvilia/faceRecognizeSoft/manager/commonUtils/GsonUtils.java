package cn.belvilia.faceRecognizeSoft.manager.commonUtils;

import com.google.gson.Gson;

/**
 * Gson shortcut. Throws on malformed JSON; returns null for an empty string.
 */
public class GsonUtils {

    private static final Gson gson = new Gson();

    public static <T> T parseJSON(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }
}
