/*
 * Builds either a GET or a multipart upload, gives it a timeout and no retries, and adds it to the
 * shared queue that RequestManager returns after init with the given context; the same listener
 * object receives both success and error.
 */
package cn.belvilia.faceRecognizeSoft.manager.commonUtils;

import android.content.Context;

import cn.belvilia.faceRecognizeSoft.manager.volley.MultipartRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.RequestManager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;

import java.io.UnsupportedEncodingException;

/**
 * Plain requests to full urls through the app's Volley queue. Replies are read as UTF-8 and
 * handed to the listener on the main thread. No token is sent.
 */
public class HTTPUtils {

    /**
     * Timeout of the single attempt; uploads get four times this, 60 seconds.
     */
    private static final int TIMEOUT_MS = 15000;

    public static void get(Context context, String url, VolleyListener listener) {
        // parseNetworkResponse is overridden so the body is decoded as UTF-8 whatever charset the
        // headers name; the platform default is used only if UTF-8 is unsupported.
        StringRequest request = new StringRequest(Request.Method.GET, url, listener, listener) {
            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                String body;
                try {
                    body = new String(response.data, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    body = new String(response.data);
                }
                return Response.success(body, HttpHeaderParser.parseCacheHeaders(response));
            }
        };
        // Caching is off, so each call reaches the server.
        request.setShouldCache(false);
        // Zero retries: a timeout or error goes straight to the listener.
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, 0, 1f));
        queue(context).add(request);
    }

    public static void upLoad(Context context, String url, MultipartRequestParams params, VolleyListener listener) {
        MultipartRequest request = new MultipartRequest(url, params.textParts, params.fileParts, null, listener, listener);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS * 4, 0, 1f));
        queue(context).add(request);
    }

    private static RequestQueue queue(Context context) {
        RequestManager manager = RequestManager.getInstance();
        manager.init(context);
        return manager.getRequestQueue();
    }
}
