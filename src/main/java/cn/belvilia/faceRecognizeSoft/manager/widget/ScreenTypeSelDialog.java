/*
 * Shows a centered dialog that offers two screen formats and reports the user's choice through a
 * callback. Each call to showDialog inflates the layout again, makes the window 80% of the screen
 * width, wires both option taps and then shows the dialog. A tap dismisses the dialog first and
 * then passes the matching Const format value to the listener, if one was given.
 */
package cn.belvilia.faceRecognizeSoft.manager.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.belvilia.faceRecognizeSoft.manager.R;
import cn.belvilia.faceRecognizeSoft.manager.commonUtils.Const;

public class ScreenTypeSelDialog extends Dialog {
    public ScreenTypeSelDialog(Context context) {
        super(context);
    }

    public ScreenTypeSelDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ScreenTypeSelDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void showDialog(Activity context, final ScreenTypeSelDialogClickListener listener) {
        // Screen metrics come from the activity's default display, so the dialog width scales with
        // the device.
        DisplayMetrics metric = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(metric);
        if (context != null) {
            int screenWidth = metric.widthPixels;
            View view = LayoutInflater.from(context).inflate(R.layout.screen_type_dialog_layout, null);
            TextView tv43 = view.findViewById(R.id.tv43);
            TextView tv169 = view.findViewById(R.id.tv169);
            setContentView(view);
            // A touch outside the window does not close the dialog, so the user has to pick an
            // option.
            setCanceledOnTouchOutside(false);
            Window window = getWindow();
            // A transparent window background leaves only the inflated layout's own background
            // visible.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams wl = window.getAttributes();
            // For example, a screen 1080 pixels wide gives a window 864 pixels wide, because 1080
            // × 0.8 is truncated by the int cast.
            double scale = 0.8;
            wl.width = (int) (screenWidth * scale);
            wl.gravity = Gravity.CENTER;
            window.setAttributes(wl);
            tv43.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog is dismissed before the listener is called, so the callback runs
                    // with the dialog already closing.
                    dismiss();
                    if (listener != null) {
                        listener.itemClick(Const.ScreenFormat_4_3);
                    }
                }
            });
            tv169.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                    if (listener != null) {
                        listener.itemClick(Const.ScreenFormat_16_9);
                    }
                }
            });
            show();
        }
    }

    /**
     * Receives the chosen format as Const.ScreenFormat_4_3 or Const.ScreenFormat_16_9.
     */
    public interface ScreenTypeSelDialogClickListener {
        void itemClick(int type);
    }


}
