/*
 * Calls from any thread are reposted to the main looper, since dialogs must be touched there. The
 * first show builds one Dialog and its view, and later shows reuse them, changing only cancelable
 * and the message. Hide dismisses without discarding the dialog, so a later show brings back the
 * same one.
 */
package cn.belvilia.faceRecognizeSoft.manager.commonUtils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.belvilia.faceRecognizeSoft.manager.R;

/**
 * The waiting dialog: a spinner with an optional message, built in code. Showing it again while
 * it is up and hiding it when it is not do nothing, and both are ignored once the activity is
 * finishing or destroyed.
 */
public class Waiting {

    private final Context context;
    /**
     * Bound to the main looper so background callers can hand work over to the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Null until the first show that passes the activity check.
     */
    private Dialog dialog;
    /**
     * Set by createView, which runs once when the dialog is built, so it is non-null whenever
     * dialog is.
     */
    private TextView messageView;

    public Waiting(Context context) {
        this.context = context;
    }

    public void showWaiting(boolean cancelable) {
        showWaiting(cancelable, null);
    }

    public void showWaiting(final boolean cancelable, final String message) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    showWaiting(cancelable, message);
                }
            });
            return;
        }
        // A finishing or destroyed activity cannot host a new window, so nothing is built or
        // shown.
        if (isGone()) {
            return;
        }
        if (dialog == null) {
            dialog = new Dialog(context, R.style.dialog);
            dialog.setContentView(createView());
            dialog.setCanceledOnTouchOutside(false);
        }
        // Applied on every call, so a second show can change whether back cancels the dialog;
        // touches outside never do.
        dialog.setCancelable(cancelable);
        messageView.setText(message);
        // A null or empty message hides the text line so only the spinner shows.
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        if (!dialog.isShowing()) {
            // show can throw when the activity's window is no longer valid; the exception is
            // swallowed and the dialog stays hidden.
            try {
                dialog.show();
            } catch (RuntimeException e) {
                // The window is already gone.
            }
        }
    }

    public void hideWaiting() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    hideWaiting();
                }
            });
            return;
        }
        // Only a showing dialog is dismissed; calling hide before any show, or twice, does
        // nothing.
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (RuntimeException e) {
                // The window is already gone.
            }
        }
    }

    private boolean isGone() {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()) {
                return true;
            }
            // isDestroyed exists only from API 17; older devices rely on isFinishing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
                return true;
            }
        }
        return false;
    }

    private View createView() {
        float density = context.getResources().getDisplayMetrics().density;
        // 20 dp of padding in pixels, e.g. 60 px at density 3.
        int padding = (int) (20 * density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        // Black at alpha 0xCC, about 80% opaque.
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(8 * density);
        layout.setBackground(background);

        ProgressBar progressBar = new ProgressBar(context);
        layout.addView(progressBar, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        messageView = new TextView(context);
        messageView.setTextColor(Color.WHITE);
        messageView.setTextSize(14);
        messageView.setPadding(0, (int) (10 * density), 0, 0);
        // Starts hidden; showWaiting sets its visibility from the message on every call.
        messageView.setVisibility(View.GONE);
        layout.addView(messageView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return layout;
    }
}
