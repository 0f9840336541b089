package cn.belvilia.faceRecognizeSoft.manager;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.belvilia.faceRecognizeSoft.manager.commonUtils.MessageEvent;
import cn.belvilia.faceRecognizeSoft.manager.commonUtils.Waiting;

import de.greenrobot.event.EventBus;

/**
 * Base of the app's fragments. A subclass keeps its inflated root in content; the title bar
 * helpers look their views up there when used. Subclasses receive events by overriding onEvent.
 */
public class BaseFragment extends Fragment {

    protected View content;
    private Waiting waiting;
    private boolean onBackKeyFinish;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        hideWaiting();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Receives every posted MessageEvent; does nothing here.
     */
    public void onEvent(MessageEvent event) {
    }

    private View findTitleView(int id) {
        View root = content != null ? content : getView();
        return root != null ? root.findViewById(id) : null;
    }

    public TextView getLeftTextView() {
        return (TextView) findTitleView(R.id.topBarLeft);
    }

    public ImageView getLeftImageView() {
        return (ImageView) findTitleView(R.id.topMenuLeft);
    }

    public TextView getRightTextView() {
        return (TextView) findTitleView(R.id.topBarRight);
    }

    /**
     * The small unread badge beside the right title item.
     */
    public View getRightMenu() {
        return findTitleView(R.id.topMenuRight);
    }

    public void setTitle(String title) {
        TextView view = (TextView) findTitleView(R.id.topBarCenter);
        if (view != null) {
            view.setText(title);
        }
    }

    public void setLeftTxt(String text) {
        TextView view = getLeftTextView();
        if (view != null) {
            view.setText(text);
        }
    }

    public void setRightDrable(int drawableRes) {
        TextView view = getRightTextView();
        if (view != null) {
            view.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableRes, 0);
        }
    }

    public void showToast(String message) {
        FragmentActivity activity = getActivity();
        if (activity != null && !TextUtils.isEmpty(message)) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
    }

    public void showWaiting(boolean cancelable) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (waiting == null) {
            waiting = new Waiting(activity);
        }
        waiting.showWaiting(cancelable);
    }

    public void hideWaiting() {
        if (waiting != null) {
            waiting.hideWaiting();
        }
    }

    /**
     * Finishes the host activity, if there is one.
     */
    public void finish() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    public void setOnBackKeyFinish(boolean onBackKeyFinish) {
        this.onBackKeyFinish = onBackKeyFinish;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
