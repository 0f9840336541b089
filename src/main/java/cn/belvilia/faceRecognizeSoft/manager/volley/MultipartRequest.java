/*
 * Builds a multipart/form-data POST body in memory and hands the reply to a listener as a string.
 * The constructor swaps null maps for empty ones. Volley then calls getHeaders, getBodyContentType
 * and getBody on a worker thread, parseNetworkResponse records the status and decodes the bytes,
 * and deliverResponse passes the text on. The boundary is fixed per instance, so the Content-Type
 * header and the body always agree.
 */
package cn.belvilia.faceRecognizeSoft.manager.volley;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * A multipart/form-data POST: text parts first, then file parts. The reply is read as UTF-8 text.
 */
public class MultipartRequest extends Request<String> {

    private static final String LINE_END = "\r\n";

    /**
     * The millisecond clock makes the marker differ between requests; the marker must not occur
     * inside any part's content.
     */
    private final String boundary = "----FaceRecogBoundary" + System.currentTimeMillis();
    private final Map<String, String> textParts;
    private final Map<String, File> fileParts;
    private final Map<String, String> headers;
    private final Response.Listener<String> listener;
    private int statusCode;

    public MultipartRequest(String url, Map<String, String> textParts, Map<String, File> fileParts,
                            Map<String, String> headers, Response.Listener<String> listener,
                            Response.ErrorListener errorListener) {
        super(Method.POST, url, errorListener);
        this.textParts = textParts != null ? textParts : new HashMap<String, String>();
        this.fileParts = fileParts != null ? fileParts : new HashMap<String, File>();
        this.headers = headers != null ? headers : new HashMap<String, String>();
        this.listener = listener;
        // Caching is turned off so each upload goes to the server.
        setShouldCache(false);
    }

    /**
     * HTTP status of the reply, once it has arrived.
     */
    public int getStatusCode() {
        // Stays 0 until parseNetworkResponse has run for this request.
        return statusCode;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return headers;
    }

    @Override
    public String getBodyContentType() {
        // Carries the same boundary that getBody writes between parts, so the server can split the
        // body.
        return "multipart/form-data; boundary=" + boundary;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            // Each part is "--boundary", its headers, a blank line, then its content. For example,
            // a text part named id with value 7 gives the boundary line, the Content-Disposition
            // line, the Content-Type line, an empty line, and then 7.
            for (Map.Entry<String, String> entry : textParts.entrySet()) {
                // Entries with null values are skipped and produce no part.
                if (entry.getValue() == null) {
                    continue;
                }
                write(out, "--" + boundary + LINE_END);
                write(out, "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + LINE_END);
                write(out, "Content-Type: text/plain; charset=UTF-8" + LINE_END + LINE_END);
                write(out, entry.getValue() + LINE_END);
            }
            for (Map.Entry<String, File> entry : fileParts.entrySet()) {
                File file = entry.getValue();
                if (file == null) {
                    continue;
                }
                write(out, "--" + boundary + LINE_END);
                write(out, "Content-Disposition: form-data; name=\"" + entry.getKey()
                        + "\"; filename=\"" + file.getName() + "\"" + LINE_END);
                write(out, "Content-Type: " + contentType(file.getName()) + LINE_END + LINE_END);
                // The whole file is copied into the in-memory buffer, so the body size grows with
                // the file size.
                InputStream in = new FileInputStream(file);
                try {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    in.close();
                }
                // The line break ends the file content before the next boundary line.
                write(out, LINE_END);
            }
            // The closing delimiter adds "--" after the boundary and must come last.
            write(out, "--" + boundary + "--" + LINE_END);
        } catch (IOException e) {
            // getBody can only throw AuthFailureError, so a missing or unreadable file is rethrown
            // as one.
            throw new AuthFailureError("Cannot read the upload: " + e.getMessage(), e);
        }
        return out.toByteArray();
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        // Set on the Volley worker thread before the reply is delivered.
        statusCode = response.statusCode;
        String body;
        try {
            body = new String(response.data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Falls back to the platform's default charset.
            body = new String(response.data);
        }
        return Response.success(body, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        if (listener != null) {
            // Volley calls this on the main thread; a null listener drops the reply.
            listener.onResponse(response);
        }
    }

    private static void write(ByteArrayOutputStream out, String text) throws IOException {
        out.write(text.getBytes("UTF-8"));
    }

    private static String contentType(String name) {
        // Matching is on the lower-cased name, so "FACE.JPG" gives image/jpeg; names without a
        // known ending get application/octet-stream.
        String lower = name.toLowerCase();
        if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        if (lower.endsWith(".png")) {
            return "image/png";
        }
        return "application/octet-stream";
    }
}
