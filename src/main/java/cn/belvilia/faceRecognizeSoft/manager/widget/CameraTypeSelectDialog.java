/*
 * Shows a centered dialog, 80% of the screen wide, that offers three camera types. A tap closes it
 * and hands Const.Camera_Inner, Const.Camera_Outer or Const.Camera_HkNet to the
 * DialogClickListener. The screen metrics read at the start of showDialog set the width, and the
 * window attributes are applied before show.
 */
package cn.belvilia.faceRecognizeSoft.manager.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.belvilia.faceRecognizeSoft.manager.R;
import cn.belvilia.faceRecognizeSoft.manager.commonUtils.Const;

public class CameraTypeSelectDialog extends Dialog {
    public CameraTypeSelectDialog(Context context) {
        super(context);
    }

    public CameraTypeSelectDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected CameraTypeSelectDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * A null listener is allowed; a tap then only dismisses the dialog. Calling this again
     * rebuilds the content view from a fresh layout.
     */
    public void showDialog(final Activity context, final DialogClickListener listener){

        DisplayMetrics metric = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(metric);
        if(context != null) {
            View view;
            view = LayoutInflater.from(context).inflate(R.layout.camera_type_dialog_layout, null);

            TextView tvinner = (TextView) view.findViewById(R.id.tvInner);
            TextView tvOuter = (TextView) view.findViewById(R.id.tvOuter);
            TextView tvHnet = (TextView) view.findViewById(R.id.tvHnet);

            setContentView(view);
            // Touches outside the window do not dismiss it.
            setCanceledOnTouchOutside(false);

            Window window = getWindow();
            //设置window背景，默认的背景会有Padding值，不能全屏。当然不一定要是透明，你可以设置其他背景，替换 Transparent即可。
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams wl = window.getAttributes();
            // The width is a fraction of the full display width. On a screen 1080 pixels wide,
            // 1080 * 0.8 = 864 pixels, truncated by the int cast.
            wl.width = (int)(metric.widthPixels * 0.8);
            // 17 is Gravity.CENTER.
            wl.gravity = 17;
            window.setAttributes(wl);

            // Each handler dismisses first and then reports its constant, so the listener always
            // runs with the dialog already closed.
            tvinner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CameraTypeSelectDialog.this.dismiss();
                    if(listener != null){
                        listener.itemClick(Const.Camera_Inner);
                    }
                }
            });

            tvOuter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CameraTypeSelectDialog.this.dismiss();
                    if(listener != null){
                        listener.itemClick(Const.Camera_Outer);
                    }
                }
            });
            tvHnet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CameraTypeSelectDialog.this.dismiss();
                    if(listener != null){
                        listener.itemClick(Const.Camera_HkNet);
                    }
                }
            });
            this.show();
        }
    }

    /**
     * type is the Const camera value of the chosen row.
     */
    public interface DialogClickListener{
        void itemClick(int type);
    }
}
