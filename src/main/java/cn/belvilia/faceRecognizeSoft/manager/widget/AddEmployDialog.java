/*
 * Shows a centered dialog with a transparent background and two add-employee choices. Tapping
 * either choice closes the dialog and passes Const.AddEmployBySelf or Const.AddEmployByPhone to
 * the caller's ItemDialogCallBack. showDialog builds the content and shows it every time it is
 * called.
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

public class AddEmployDialog extends Dialog{
    public AddEmployDialog(Context context) {
        super(context);
    }

    public AddEmployDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected AddEmployDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * The listener may be null, in which case a tap only dismisses the dialog. Each call inflates
     * a fresh layout and replaces the content view before showing.
     */
    public void showDialog(final Activity context, final ItemDialogCallBack listener){

        DisplayMetrics metric = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(metric);
        if(context != null) {
            View view;
            view = LayoutInflater.from(context).inflate(R.layout.add_employ_dialog_layout, null);
            TextView addBySelf = (TextView) view.findViewById(R.id.addBySelf);
            TextView addByPhone = (TextView) view.findViewById(R.id.addByPhone);

            addBySelf.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing before the callback means the dialog is already closed when the
                    // listener runs, even if the listener starts another screen.
                    AddEmployDialog.this.dismiss();
                    if(listener != null){
                        listener.itemClick(Const.AddEmployBySelf);
                    }
                }
            });
            addByPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AddEmployDialog.this.dismiss();
                    if(listener != null){
                        listener.itemClick(Const.AddEmployByPhone);
                    }
                }
            });
            setContentView(view);
            // Taps outside the window do not close it; only a choice does, or a back-key cancel if
            // the dialog is cancelable.
            setCanceledOnTouchOutside(false);

            Window window = getWindow();
            //设置window背景，默认的背景会有Padding值，不能全屏。当然不一定要是透明，你可以设置其他背景，替换 Transparent即可。
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams wl = window.getAttributes();
            // 17 is Gravity.CENTER, so the window sits in the middle of the screen; its width is
            // left as the theme gives it.
            wl.gravity = 17;
            window.setAttributes(wl);
            this.show();
        }
    }

    /**
     * Receives one of the two Const add-employee values as type.
     */
    public interface ItemDialogCallBack{
        void itemClick(int type);
    }
}
