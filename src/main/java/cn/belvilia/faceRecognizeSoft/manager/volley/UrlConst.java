package cn.belvilia.faceRecognizeSoft.manager.volley;

import android.text.TextUtils;

import cn.belvilia.faceRecognizeSoft.manager.commonUtils.Setting;

/**
 * The server address. Request urls are paths appended to URL_HOST when they are sent.
 */
public class UrlConst {

    public static final String DEFAULT_HOST = "http://127.0.0.1:8080";

    /**
     * Scheme, host and port, with no trailing slash.
     */
    public static String URL_HOST = DEFAULT_HOST;

    /**
     * Reads the address from Setting "Cache_SERVER_uRL", or uses the default when it is empty.
     */
    public static void setUrl() {
        String url = Setting.getNormalValue(Setting.Cache_SERVER_uRL, "");
        url = url == null ? "" : url.trim();
        while (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        URL_HOST = TextUtils.isEmpty(url) ? DEFAULT_HOST : url;
    }
}
