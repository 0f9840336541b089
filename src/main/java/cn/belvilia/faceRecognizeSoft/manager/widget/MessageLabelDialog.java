/*
 * Shows a dialog where the user types a new tag's text. Cancel only dismisses. Confirm rejects
 * empty input with a toast; otherwise it hides the keyboard, dismisses, and gives the listener a
 * LabelEntity with the entered text and the stored client id. A null context returns without
 * showing anything.
 */
package cn.belvilia.faceRecognizeSoft.manager.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.belvilia.faceRecognizeSoft.manager.R;
import cn.belvilia.faceRecognizeSoft.manager.bean.LabelEntity;
import cn.belvilia.faceRecognizeSoft.manager.commonUtils.Setting;

/**
 *<p>
 *  添加标签弹窗
 *</p>
 */
public class MessageLabelDialog extends Dialog {

    public MessageLabelDialog(Context context) {
        super(context);
    }

    public MessageLabelDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected MessageLabelDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void showDialog(final Context context, final LabelTxtCallBackListener listener){
        if (context == null){
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.message_abel_txt_layout,null);
        TextView btnSure = (TextView) view.findViewById(R.id.btnSure);
        TextView btnCancel = (TextView) view.findViewById(R.id.btnCancel);
        final EditText etContent = (EditText) view.findViewById(R.id.etName);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isEmpty rejects only zero-length text; text made only of spaces is accepted.
                if(TextUtils.isEmpty(etContent.getText().toString())){
                    Toast.makeText(context,"标签内容不能为空",Toast.LENGTH_LONG).show();
                    return;
                }
                // The keyboard is hidden only when there is a listener to receive the result.
                if (listener != null){
                    hideInput(context,etContent);
                }
                dismiss();
                if (listener != null){
                    LabelEntity entity = new LabelEntity();
                    entity.tagLabel = etContent.getText().toString();
                    // Client id comes from the setting "Setting_Login_ClientID", or an empty
                    // string if it is not stored.
                    entity.clientId = Setting.getNormalValue("Setting_Login_ClientID","");
                    listener.callBack(entity);
                }
            }
        });
        setContentView(view);
        // A touch outside does not close the dialog; the back key still can, since cancelable is
        // left at its default.
        setCanceledOnTouchOutside(false);
        // Replaces the window's default background with a transparent one, so only the inflated
        // layout is visible.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        show();

    }

    //收起软键盘
    public void hideInput(final Context context, final View view)
    {
        // Hides at once, while view's window is still the one the keyboard serves, so it is
        // called before dismiss.
        InputMethodManager inputMethodManager =
                (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     *<p>
     *  点击监听
     *</p>
     */
    public interface LabelTxtCallBackListener{
        public void callBack(LabelEntity entity);
    }
}
