// Stand-in for the Alibaba Cloud push SDK (com.alibaba.sdk.android.push), which no registry serves.
// Only the members the app calls; see the README's stubs list.
package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the app's push receiver (registered in the manifest for the actions below).
 * ACTION_MESSAGE_RECEIVED with extras "title"/"content" goes to onMessage;
 * ACTION_NOTIFICATION_RECEIVED with extras "title"/"summary" goes to onNotification.
 * {@link CloudPushService#sendMessage} sends the first.
 */
public class MessageReceiver extends BroadcastReceiver {

    public static final String ACTION_MESSAGE_RECEIVED = "com.alibaba.push2.action.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "com.alibaba.push2.action.NOTIFICATION_RECEIVED";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_CONTENT = "content";
    public static final String EXTRA_SUMMARY = "summary";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if (ACTION_MESSAGE_RECEIVED.equals(action)) {
            onMessage(context, new CPushMessage(intent.getStringExtra(EXTRA_TITLE), intent.getStringExtra(EXTRA_CONTENT)));
        } else if (ACTION_NOTIFICATION_RECEIVED.equals(action)) {
            onNotification(context, intent.getStringExtra(EXTRA_TITLE), intent.getStringExtra(EXTRA_SUMMARY), new HashMap<String, String>());
        }
    }

    /**
     * A pass-through message; the app reads its content.
     */
    protected void onMessage(Context context, CPushMessage message) {
    }

    /**
     * A notification the system would show.
     */
    protected void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
    }
}
