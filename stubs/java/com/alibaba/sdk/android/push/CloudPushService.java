// Stand-in for the Alibaba Cloud push SDK (com.alibaba.sdk.android.push), which no registry serves.
// Only the members the app calls, plus sendMessage, the plain way to hand a message to the app's
// receiver; see stubs/README.
package com.alibaba.sdk.android.push;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Push channel of this install. register always succeeds: the device id is made once (a UUID
 * without dashes), kept in the private preferences "alibaba_push_standin" and handed to
 * onSuccess; getDeviceId returns it from then on.
 */
public class CloudPushService {

    private static final String PREFS = "alibaba_push_standin";
    private static final String KEY_DEVICE_ID = "deviceId";

    private Context context;
    private String deviceId;

    public CloudPushService(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    /**
     * Calls callback.onSuccess(deviceId) at once, on the calling thread.
     */
    public void register(Context ctx, CommonCallback callback) {
        if (ctx != null && context == null) {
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
        if (callback != null) {
            callback.onSuccess(id);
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
