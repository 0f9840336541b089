/*
 * Keeps string settings in a SharedPreferences file that the caller names on each call. save
 * writes every map entry as a string and commits; read returns all stored entries.
 */
package cn.belvilia.faceRecognizeSoft.manager.commonUtils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public class PrefsHelper {

    private Context context;

    public PrefsHelper(Context context) {
        this.context = context;
    }

    /**
     * 保存数据
     *
     * @param settings
     * @return
     */
    public boolean save(Map<String, String> settings, String fileName) {
        SharedPreferences sp = this.context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        for (String strKey : settings.keySet()) {
            editor.putString(strKey, settings.get(strKey));
        }
        // commit writes synchronously and returns false if the write to storage failed.
        return editor.commit();
    }

    /**
     * 读取数据
     *
     * @return
     */
    public Map<String, String> read(String fileName) {

        Map<String, String> settings = new HashMap<String, String>();
        SharedPreferences sp = this.context.getSharedPreferences(fileName, Context.MODE_PRIVATE);

        // The cast is unchecked, so entries stored as other types keep those types inside the
        // returned map.
        return (Map<String, String>) sp.getAll();
    }
}
