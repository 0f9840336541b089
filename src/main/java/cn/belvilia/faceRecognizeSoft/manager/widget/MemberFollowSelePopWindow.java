/*
 * Shows a full-width drop-down under an anchor view with two choices. Tapping tvMyFlow reports 0
 * and tvAll reports 1 to the MemberFollowSeleListener, and the popup closes before the listener is
 * called.
 */
package cn.belvilia.faceRecognizeSoft.manager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.belvilia.faceRecognizeSoft.manager.R;

public class MemberFollowSelePopWindow extends  PopupWindow{
    public MemberFollowSelePopWindow(Context context) {
        super(context);
    }

    public MemberFollowSelePopWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MemberFollowSelePopWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A null listener is allowed; a tap then only closes the popup. Each call inflates a fresh
     * layout and replaces the content view.
     */
    public void showPop(final Context context, final MemberFollowSeleListener listener, View view){
        View sele = LayoutInflater.from(context).inflate(R.layout.member_follow_select_layout, null);
        TextView tvFlow = (TextView) sele.findViewById(R.id.tvMyFlow);
        TextView tvAll = (TextView) sele.findViewById(R.id.tvAll);

        setContentView(sele);
        setOutsideTouchable(false);
        setFocusable(true);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(null);
        // Shown under view before the click listeners are attached; update applies the size and
        // focus settings to the open window.
        showAsDropDown(view);
        update();

        tvFlow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before the callback means the listener runs with the popup already
                // closed.
                MemberFollowSelePopWindow.this.dismiss();
                if(listener != null){
                    listener.getCallBack(0);
                }
            }
        });

        tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MemberFollowSelePopWindow.this.dismiss();
                if(listener != null){
                    listener.getCallBack(1);
                }
            }
        });
    }

    /**
     * type is 0 for the tvMyFlow choice and 1 for tvAll.
     */
    public interface MemberFollowSeleListener{
        void getCallBack(int type);
    }
}
