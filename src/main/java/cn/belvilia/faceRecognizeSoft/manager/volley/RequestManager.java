/*
 * Keeps one process-wide Volley RequestQueue, which init(Context) creates and addRequest needs;
 * addRequest throws until init has run. Also turns the token stored under Setting.Tooken into a
 * Bearer Authorization value and adds it to DownloadManager requests.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley;

import android.app.DownloadManager;
import android.content.Context;
import android.text.TextUtils;

import cn.belvilia.faceRecognizeSoft.manager.commonUtils.Setting;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Owns the Volley request queue and the token header every request carries.
 */
public class RequestManager {

    private static RequestManager instance;
    private RequestQueue requestQueue;

    public static synchronized RequestManager getInstance() {
        if (instance == null) {
            instance = new RequestManager();
        }
        return instance;
    }

    public synchronized void init(Context context) {
        if (requestQueue == null) {
            // The queue lives as long as the process, so it holds the application context rather
            // than an Activity; later calls to init keep the first queue.
            Context app = context.getApplicationContext();
            requestQueue = Volley.newRequestQueue(app != null ? app : context);
        }
    }

    public synchronized RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            throw new IllegalStateException("RequestManager.init(Context) has not been called");
        }
        return requestQueue;
    }

    public void addRequest(Request<?> request) {
        getRequestQueue().add(request);
    }

    /**
     * "Bearer " + the stored access token, or null when no token is stored.
     */
    public String getAuthorization() {
        // An empty or missing token yields null; a token "abc" yields "Bearer abc".
        String token = Setting.getNormalValue(Setting.Tooken, "");
        if (TextUtils.isEmpty(token)) {
            return null;
        }
        return "Bearer " + token;
    }

    /**
     * Adds the same Authorization header to a download.
     */
    public void addCookie(DownloadManager.Request request) {
        String authorization = getAuthorization();
        // With no stored token the download goes out without an Authorization header.
        if (authorization != null) {
            request.addRequestHeader("Authorization", authorization);
        }
    }
}
