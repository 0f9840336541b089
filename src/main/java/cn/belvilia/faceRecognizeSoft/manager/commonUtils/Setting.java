/*
 * Centralises app-wide settings in SharedPreferences. The constants are key names, and the static
 * helpers read or write booleans, ints, longs and strings in the SETTING_NORMAL_GROUP file, while
 * getValue and setValue take any file name. Each helper fetches the preferences through the
 * FaceRecogApp singleton's context, so that application object must exist before any helper runs.
 * Every setter commits synchronously, blocking its thread until the write finishes, and ignores
 * the result.
 */
package cn.belvilia.faceRecognizeSoft.manager.commonUtils;

import android.content.Context;
import android.content.SharedPreferences;

import cn.belvilia.faceRecognizeSoft.manager.FaceRecogApp;

/**
 * 全局设置
 */
public class Setting {

    /**
     * Name of the preferences file used by all getNormal* and setNormal* helpers.
     */
    public static final String SETTING_NORMAL_GROUP = "SETTING_NORMAL_GROUP";
    public static final String version_code = "version_code";
    public static final String push_DeviceId = "push_DeviceId";
    public static final String push_ptms = "push_ptms";
    public static final String push_members = "push_members";
    public static final String push_blacks = "push_blacks";

    public static final String push_ptms_notice = "push_ptms_notice";

    /**
     * Client id and secret, read by TookenUtils for both the password and refresh-token requests.
     */
    public static final String SETTING_LOGIN_ClientKey = "SETTING_LOGIN_ClientKey";
    public static final String SETTING_LOGIN_Sereat = "SETTING_LOGIN_Sereat";

    /**
     * TookenUtils joins the username and mobile as username_mobile to form the login name, and
     * sends it with the password.
     */
    public static final String SETTING_LOGIN_USERNAME = "SETTING_LOGIN_USERNAME";
    public static final String SETTING_LOGIN_PASSWORD = "SETTING_LOGIN_PASSWORD";
    public static final String SETTING_LOGIN_MOBILE = "SETTING_LOGIN_MOBILE";

    /**
     * The stored access token lives under the key string Authorization, not under the constant's
     * own name.
     */
    public static final String Tooken = "Authorization";
    /**
     * Refresh token saved after each successful login or refresh, and sent back by
     * TookenUtils.refreshTooken.
     */
    public static final String Refresh_Tooken = "Refresh_Tooken";

    public static final String Cache_SERVER_uRL = "Cache_SERVER_uRL";

    //人脸参数
    public static final String SETTING_Camera_LocL = "SETTING_Camera_LocL";
    public static final String SETTING_Socket_Ip = "SETTING_Socket_Ip";
    public static final String SETTING_Socket_Port = "SETTING_Socket_Port";

    //Oritation
    public static final String Setting_Oritation_Format = "Setting_Oritation_Format";
    public static final String Setting_camera_type = "Setting_camera_type";
    public static final String SETTING_Flow = "SETTING_Flow";

    public static final String Setting_Device_UUid = "Setting_Device_UUid";

    public static final String Setting_Label_cache = "Setting_Label_cache";
    public static final String Setting_Recog_Rate = "Setting_Recog_Rate";
    public static final String Setting_Take_Rate = "Setting_Take_Rate";
    public static final String Setting_Login_Passenger_Type = "Setting_Login_Passenger_Type";
    public static final String Setting_Login_ClientID = "Setting_Login_ClientID";

    public static final String Setting_Toast_Open = "Setting_Toast_Open";

    public static final String Dialog_show = "Dialog_show";

    /**
     * Returns a boxed Boolean. As with every typed getter here, reading a key that was stored with
     * another type throws ClassCastException.
     */
    public static Boolean getNormalBooleanValue(String key, boolean defaultValue) {
        SharedPreferences mPrefs = FaceRecogApp.getInstance().getContext().getSharedPreferences(SETTING_NORMAL_GROUP, Context.MODE_PRIVATE);
        return mPrefs.getBoolean(key, defaultValue);
    }

    public static void setNormalBooleanValue(String key, boolean value) {
        SharedPreferences mPrefs = FaceRecogApp.getInstance().getContext().getSharedPreferences(SETTING_NORMAL_GROUP, Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = mPrefs.edit();
        ed.putBoolean(key, value);
        ed.commit();
    }


    /**
     * 整型
     *
     * @param key
     * @param defaultValue
     * @return
     */
    public static int getNormalIntValue(String key, int defaultValue) {
        SharedPreferences mPrefs = FaceRecogApp.getInstance().getContext().getSharedPreferences(SETTING_NORMAL_GROUP, Context.MODE_PRIVATE);
        return mPrefs.getInt(key, defaultValue);
    }

    public static void setNormalIntValue(String key, int value) {
        SharedPreferences mPrefs = FaceRecogApp.getInstance().getContext().getSharedPreferences(SETTING_NORMAL_GROUP, Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = mPrefs.edit();
        ed.putInt(key, value);
        ed.commit();
    }

    /**
     * 长整型
     *
     * @param key
     * @param defaultValue
     * @return
     */
    public static long getNormalLongValue(String key, long defaultValue) {
        SharedPreferences mPrefs = FaceRecogApp.getInstance().getContext().getSharedPreferences(SETTING_NORMAL_GROUP, Context.MODE_PRIVATE);
        return mPrefs.getLong(key, defaultValue);
    }

    public static void setNormalLongValue(String key, long value) {
        SharedPreferences mPrefs = FaceRecogApp.getInstance().getContext().getSharedPreferences(SETTING_NORMAL_GROUP, Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = mPrefs.edit();
        ed.putLong(key, value);
        ed.commit();
    }

    /**
     * Returns defaultValue only when the key is absent; a key that is present is returned even if
     * its value is empty.
     */
    public static String getNormalValue(String key, String defaultValue) {
        SharedPreferences mPrefs = FaceRecogApp.getInstance().getContext().getSharedPreferences(SETTING_NORMAL_GROUP, Context.MODE_PRIVATE);
        return mPrefs.getString(key, defaultValue);
    }

    public static void setNormalValue(String key, String value) {
        SharedPreferences mPrefs = FaceRecogApp.getInstance().getContext().getSharedPreferences(SETTING_NORMAL_GROUP, Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = mPrefs.edit();
        ed.putString(key, value);
        ed.commit();
    }


    /**
     * Falls back to an empty string when the key is absent, so callers cannot tell a missing key
     * from one stored as empty.
     */
    public static String getValue(String settingGroup, String key) {
        SharedPreferences mPrefs = FaceRecogApp.getInstance().getContext().getSharedPreferences(settingGroup, Context.MODE_PRIVATE);
        return mPrefs.getString(key, "");
    }

    /**
     * Writes under whichever file name is passed, so a value stored here is visible to the
     * getNormal* helpers only when settingGroup is SETTING_NORMAL_GROUP.
     */
    public static void setValue(String settingGroup, String key, String value) {
        SharedPreferences mPrefs = FaceRecogApp.getInstance().getContext().getSharedPreferences(settingGroup, Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = mPrefs.edit();
        ed.putString(key, value);
        ed.commit();
    }


}
