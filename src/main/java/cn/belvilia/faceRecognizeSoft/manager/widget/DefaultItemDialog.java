/*
 * Shows a centered list dialog, 80% of the screen wide, with one row per string in sContent.
 * Tapping a row closes the dialog and reports the row index to the DefaultItemDialogCallBack.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cn.belvilia.faceRecognizeSoft.manager.R;

public class DefaultItemDialog extends Dialog {
    public DefaultItemDialog(Context context) {
        super(context);
    }

    public DefaultItemDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected DefaultItemDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * sContent supplies the rows in order, and the reported position indexes into it, so position
     * 2 is sContent[2]. With a null listener a tap only dismisses the dialog.
     */
    public void showDialog(final Activity context, final DefaultItemDialogCallBack listener, String[] sContent) {

        DisplayMetrics metric = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(metric);
        if (context != null) {
            View view;
            view = LayoutInflater.from(context).inflate(R.layout.default_dialog_item_layout, null);
            ListView lvContent = (ListView) view.findViewById(R.id.lvContent);
            setContentView(view);
            // Touches outside the window do not dismiss the dialog.
            setCanceledOnTouchOutside(false);

            // android.R.layout.simple_list_item_1 shows each string as a single text row.
            ArrayAdapter arrayAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, sContent);
            lvContent.setAdapter(arrayAdapter);
            Window window = getWindow();
            //设置window背景，默认的背景会有Padding值，不能全屏。当然不一定要是透明，你可以设置其他背景，替换 Transparent即可。
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams wl = window.getAttributes();
            // Example: on a screen 720 pixels wide the dialog is 576 pixels wide; 17 is
            // Gravity.CENTER.
            wl.width = (int)(metric.widthPixels * 0.8);
            wl.gravity = 17;
            window.setAttributes(wl);

            lvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Dismissing first means the callback runs after the dialog is gone.
                    DefaultItemDialog.this.dismiss();
                    if (listener != null) {
                        listener.itemClick(i);
                    }
                }
            });
            this.show();
        }
    }

    /**
     * position is the zero-based index of the tapped string.
     */
    public interface DefaultItemDialogCallBack {
        void itemClick(int position);
    }
}
