// Stand-in for the Alibaba Cloud push SDK (com.alibaba.sdk.android.push), which no registry serves.
// Only the members the app calls, plus sendMessage, the plain way to hand a message to the app's
// receiver; see the README's stubs list.
// Where messages come from: after register, a background thread polls the backend replacement,
// GET <server>/push/poll?deviceId=<id> once a second (reply {"messages":[{"title","content"}]}),
// and hands each message to sendMessage on the main thread. <server> is the app's own server
// setting, read as plain text from its SharedPreferences "SETTING_NORMAL_GROUP", key
// "Cache_SERVER_uRL" (default http://127.0.0.1:8080); no app class is used. Errors (no server,
// bad reply) are skipped and the next poll tries again.
package com.alibaba.sdk.android.push;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.UUID;

/**
 * Push channel of this install. register always succeeds: the device id is made once (a UUID
 * without dashes), kept in the private preferences "alibaba_push_standin" and handed to
 * onSuccess; getDeviceId returns it from then on.
 */
public class CloudPushService {

    private static final String PREFS = "alibaba_push_standin";
    private static final String KEY_DEVICE_ID = "deviceId";
    private static final long POLL_MS = 1000;

    private volatile Context context;
    private volatile String deviceId;
    private Thread poller;

    public CloudPushService(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    /**
     * Calls callback.onSuccess(deviceId) at once, on the calling thread, and starts the one
     * polling thread (see the file header); a later register only changes the context and id.
     */
    public void register(Context ctx, CommonCallback callback) {
        if (ctx != null) {
            context = ctx.getApplicationContext();
        }
        Context c = context != null ? context : ctx;
        if (c == null) {
            if (callback != null) {
                callback.onFailed("-1", "no context");
            }
            return;
        }
        SharedPreferences prefs = c.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_DEVICE_ID, null);
        if (id == null || id.length() == 0) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_DEVICE_ID, id).commit();
        }
        deviceId = id;
        startPolling();
        if (callback != null) {
            callback.onSuccess(id);
        }
    }

    private synchronized void startPolling() {
        if (poller != null) {
            return;
        }
        poller = new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    try {
                        Thread.sleep(POLL_MS);
                        poll();
                    } catch (InterruptedException e) {
                        return;
                    } catch (Exception e) {
                        // no server or a bad reply: try again on the next round
                    }
                }
            }
        }, "push-standin-poll");
        poller.setDaemon(true);
        poller.start();
    }

    private void poll() throws Exception {
        final Context c = context;
        String id = deviceId;
        if (c == null || id == null) {
            return;
        }
        String server = c.getSharedPreferences("SETTING_NORMAL_GROUP", Context.MODE_PRIVATE).getString("Cache_SERVER_uRL", "");
        server = server == null ? "" : server.trim();
        while (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        if (server.length() == 0) {
            server = "http://127.0.0.1:8080";
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(server + "/push/poll?deviceId=" + URLEncoder.encode(id, "UTF-8")).openConnection();
        conn.setConnectTimeout(3000);
        conn.setReadTimeout(5000);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = conn.getInputStream()) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
        } finally {
            conn.disconnect();
        }
        JSONArray messages = new JSONObject(body.toString("UTF-8")).optJSONArray("messages");
        for (int i = 0; messages != null && i < messages.length(); i++) {
            final JSONObject m = messages.getJSONObject(i);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    sendMessage(c, m.optString("title"), m.optString("content"));
                }
            });
        }
    }

    /**
     * The id given to onSuccess, or null before register.
     */
    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Delivers a pushed message to the app's receiver: broadcasts
     * {@link MessageReceiver#ACTION_MESSAGE_RECEIVED} with extras "title" and "content", limited to
     * ctx's own package, so the MessageReceiver subclass registered in the manifest for that action
     * gets it in onMessage.
     */
    public static void sendMessage(Context ctx, String title, String content) {
        Intent intent = new Intent(MessageReceiver.ACTION_MESSAGE_RECEIVED);
        intent.setPackage(ctx.getPackageName());
        intent.putExtra(MessageReceiver.EXTRA_TITLE, title);
        intent.putExtra(MessageReceiver.EXTRA_CONTENT, content);
        ctx.sendBroadcast(intent);
    }
}
