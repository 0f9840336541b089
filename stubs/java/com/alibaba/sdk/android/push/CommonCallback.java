// Stand-in for the Alibaba Cloud push SDK (com.alibaba.sdk.android.push), which no registry serves.
// Only the members the app calls; see the README's stubs list.
package com.alibaba.sdk.android.push;

/**
 * Result callback of {@link CloudPushService#register}.
 */
public interface CommonCallback {

    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
