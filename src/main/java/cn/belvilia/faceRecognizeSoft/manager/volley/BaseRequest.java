package cn.belvilia.faceRecognizeSoft.manager.volley;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.RequestFuture;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

/**
 * Base of every request. A subclass sets url (a path such as "/api/v1/..."), result and
 * requestByGet in its constructor and parses the reply body in loadResponse.
 *
 * The full address is UrlConst.URL_HOST + url, taken when the request is sent. GET sends the
 * params as a query string, POST as form fields; both carry "Authorization: Bearer token" when a
 * token is stored, except for "/oauth/" paths. On success loadResponse(body) runs and the listener
 * gets (true, result); on failure result.code is the HTTP status (0 without a reply) and
 * result.errMessage the reply body or the error text, and the listener gets (false, result).
 * Listeners are called on the main thread.
 *
 * @param <P> params of requestBackground
 * @param <Q> params of request
 * @param <R> the result type
 */
public abstract class BaseRequest<P extends RequestParams, Q extends RequestParams, R extends RequestResult> {

    private static final int TIMEOUT_MS = 15000;
    private static final int UPLOAD_TIMEOUT_MS = 60000;

    protected String url;
    protected R result;
    protected boolean requestByGet = false;
    protected Gson gson = new Gson();

    public BaseRequest() {
    }

    /**
     * Parses a reply body into result.
     */
    public abstract void loadResponse(String response);

    /**
     * Sends the request in the background; returns true once it is queued.
     */
    public boolean requestBackground(P params, final OnResponseListener listener) {
        final FormRequest[] holder = new FormRequest[1];
        holder[0] = buildRequest(params,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String body) {
                        complete(holder[0].statusCode, body, listener);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        fail(error, listener);
                    }
                });
        RequestManager.getInstance().addRequest(holder[0]);
        return true;
    }

    /**
     * Sends the params and the file at filePath (part "file") as multipart/form-data POST.
     */
    public boolean uploadBackground(P params, String filePath, final OnResponseListener listener) {
        Map<String, File> files = new HashMap<String, File>();
        if (filePath != null) {
            files.put("file", new File(filePath));
        }
        Map<String, String> text = params != null ? params.getSendParams() : new HashMap<String, String>();
        final MultipartRequest[] holder = new MultipartRequest[1];
        holder[0] = new MultipartRequest(UrlConst.URL_HOST + url, text, files, buildHeaders(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String body) {
                        complete(holder[0].getStatusCode(), body, listener);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        fail(error, listener);
                    }
                });
        holder[0].setRetryPolicy(new DefaultRetryPolicy(UPLOAD_TIMEOUT_MS, 0, 1f));
        RequestManager.getInstance().addRequest(holder[0]);
        return true;
    }

    /**
     * Sends the request and waits for the reply. Must not be called on the main thread, where
     * the reply is delivered.
     */
    public R request(Q params) {
        RequestFuture<String> future = RequestFuture.newFuture();
        FormRequest request = buildRequest(params, future, future);
        future.setRequest(request);
        RequestManager.getInstance().addRequest(request);
        try {
            String body = future.get(TIMEOUT_MS + 5000, TimeUnit.MILLISECONDS);
            try {
                loadResponse(body);
                setResult(request.statusCode, "");
            } catch (RuntimeException e) {
                setResult(request.statusCode, body);
            }
        } catch (ExecutionException e) {
            if (e.getCause() instanceof VolleyError) {
                setFailure((VolleyError) e.getCause());
            } else {
                setResult(0, String.valueOf(e.getCause()));
            }
        } catch (Exception e) {
            setResult(0, String.valueOf(e));
        }
        return result;
    }

    private FormRequest buildRequest(RequestParams params, Response.Listener<String> listener,
                                     Response.ErrorListener errorListener) {
        Map<String, String> values = params != null ? params.getSendParams() : new HashMap<String, String>();
        String fullUrl = UrlConst.URL_HOST + url;
        FormRequest request;
        if (requestByGet) {
            String query = encodeQuery(values);
            if (query.length() > 0) {
                fullUrl = fullUrl + (fullUrl.contains("?") ? "&" : "?") + query;
            }
            request = new FormRequest(Request.Method.GET, fullUrl, null, buildHeaders(), listener, errorListener);
        } else {
            request = new FormRequest(Request.Method.POST, fullUrl, values, buildHeaders(), listener, errorListener);
        }
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, 0, 1f));
        return request;
    }

    private Map<String, String> buildHeaders() {
        Map<String, String> headers = new HashMap<String, String>();
        if (url == null || !url.startsWith("/oauth/")) {
            String authorization = RequestManager.getInstance().getAuthorization();
            if (authorization != null) {
                headers.put("Authorization", authorization);
            }
        }
        return headers;
    }

    private static String encodeQuery(Map<String, String> values) {
        StringBuilder builder = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : values.entrySet()) {
                if (builder.length() > 0) {
                    builder.append('&');
                }
                builder.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
                builder.append('=');
                builder.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
        return builder.toString();
    }

    private void complete(int statusCode, String body, OnResponseListener listener) {
        boolean success;
        try {
            loadResponse(body);
            setResult(statusCode, "");
            success = true;
        } catch (RuntimeException e) {
            setResult(statusCode, body != null ? body : String.valueOf(e));
            success = false;
        }
        if (listener != null) {
            listener.onComplete(success, result);
        }
    }

    private void fail(VolleyError error, OnResponseListener listener) {
        setFailure(error);
        if (listener != null) {
            listener.onComplete(false, result);
        }
    }

    private void setFailure(VolleyError error) {
        int code = 0;
        String message = null;
        if (error.networkResponse != null) {
            code = error.networkResponse.statusCode;
            if (error.networkResponse.data != null) {
                message = utf8(error.networkResponse.data);
            }
        }
        if (message == null || message.length() == 0) {
            message = error.getMessage() != null ? error.getMessage() : error.toString();
        }
        setResult(code, message);
    }

    private void setResult(int code, String errMessage) {
        if (result != null) {
            result.code = code;
            result.errMessage = errMessage;
        }
    }

    private static String utf8(byte[] data) {
        try {
            return new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return new String(data);
        }
    }

    /**
     * A form or query request whose reply is read as UTF-8 and whose status is kept.
     */
    private static class FormRequest extends StringRequest {
        private final Map<String, String> params;
        private final Map<String, String> headers;
        int statusCode;

        FormRequest(int method, String url, Map<String, String> params, Map<String, String> headers,
                    Response.Listener<String> listener, Response.ErrorListener errorListener) {
            super(method, url, listener, errorListener);
            this.params = params;
            this.headers = headers;
            setShouldCache(false);
        }

        @Override
        protected Map<String, String> getParams() throws AuthFailureError {
            return params;
        }

        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            return headers;
        }

        @Override
        protected Response<String> parseNetworkResponse(NetworkResponse response) {
            statusCode = response.statusCode;
            return Response.success(utf8(response.data), HttpHeaderParser.parseCacheHeaders(response));
        }
    }
}
