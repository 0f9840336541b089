// Stand-in for the Alibaba Cloud push SDK (com.alibaba.sdk.android.push), which no registry serves.
// Only the members the app calls; see the README's stubs list.
package com.alibaba.sdk.android.push.notification;

/**
 * A pushed (pass-through) message: title and content text.
 */
public class CPushMessage {

    private String title;
    private String content;

    public CPushMessage(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
