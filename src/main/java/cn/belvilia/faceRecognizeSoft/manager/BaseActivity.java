package cn.belvilia.faceRecognizeSoft.manager;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import cn.belvilia.faceRecognizeSoft.manager.commonUtils.MessageEvent;
import cn.belvilia.faceRecognizeSoft.manager.commonUtils.Waiting;

import de.greenrobot.event.EventBus;

/**
 * Base of the app's screens: the title bar (layout title_bar_layout, looked up when first used),
 * toasts, the waiting dialog, permission checks and EventBus registration. Subclasses receive
 * events by overriding onEvent.
 */
public class BaseActivity extends AppCompatActivity {

    public static final int REQUEST_SDCARD_PERMISSION = 1;
    public static final int REQUEST_CAMERA_PERMISSION = 2;
    public static final int REQUEST_CALL_PHONE_PERMISSION = 3;

    private Waiting waiting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        if (waiting != null) {
            waiting.hideWaiting();
        }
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

    /**
     * Looks the title bar views up; they are also looked up on first use without this call.
     */
    public void initToolbar() {
        getLeftTextView();
        getTopTextView();
        getRightTextView();
    }

    public TextView getLeftTextView() {
        return (TextView) findViewById(R.id.topBarLeft);
    }

    public TextView getTopTextView() {
        return (TextView) findViewById(R.id.topBarCenter);
    }

    public TextView getRightTextView() {
        return (TextView) findViewById(R.id.topBarRight);
    }

    /**
     * Sets the title bar's centre text.
     */
    public void setTitle(String title) {
        TextView view = getTopTextView();
        if (view != null) {
            view.setText(title);
        } else {
            super.setTitle(title);
        }
    }

    public void setLeftDrable(int drawableRes) {
        TextView view = getLeftTextView();
        if (view != null) {
            view.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0);
        }
    }

    public void setRightDrable(int drawableRes) {
        TextView view = getRightTextView();
        if (view != null) {
            view.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableRes, 0);
        }
    }

    public void setRightTxt(String text) {
        TextView view = getRightTextView();
        if (view != null) {
            view.setText(text);
        }
    }

    public void showToast(String message) {
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    public void showWaiting(boolean cancelable) {
        if (waiting == null) {
            waiting = new Waiting(this);
        }
        waiting.showWaiting(cancelable);
    }

    public void hideWaiting() {
        if (waiting != null) {
            waiting.hideWaiting();
        }
    }

    /**
     * Hides the soft keyboard shown for view.
     */
    public void hideInput(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * True when storage may be written; otherwise asks for it (request code 1) and returns false.
     */
    public boolean checkSDCPermission() {
        return checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, REQUEST_SDCARD_PERMISSION);
    }

    public boolean checkCameraPermission() {
        return checkPermission(Manifest.permission.CAMERA, REQUEST_CAMERA_PERMISSION);
    }

    public boolean checkCallPhonePermission() {
        return checkPermission(Manifest.permission.CALL_PHONE, REQUEST_CALL_PHONE_PERMISSION);
    }

    private boolean checkPermission(String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        return false;
    }
}
