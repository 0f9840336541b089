/*
 * Settings screen that shows the device id, app version and server address, and lets the user
 * choose the front or back camera. The camera choice is saved as soon as a radio button becomes
 * checked. The server address is saved only when the done button is pressed. The server section
 * starts hidden and appears after repeated taps on the title. Clicks on the done button and the
 * version row reach onClick through the view binder.
 */
package cn.belvilia.faceRecognizeSoft.manager.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.belvilia.faceRecognizeSoft.manager.BaseActivity;
import cn.belvilia.faceRecognizeSoft.manager.R;
import cn.belvilia.faceRecognizeSoft.manager.commonUtils.AutoVersionUtils;
import cn.belvilia.faceRecognizeSoft.manager.commonUtils.Const;
import cn.belvilia.faceRecognizeSoft.manager.commonUtils.DefaultUtils;
import cn.belvilia.faceRecognizeSoft.manager.commonUtils.Setting;
import cn.belvilia.faceRecognizeSoft.manager.volley.UrlConst;

public class SetingActivity extends BaseActivity {

    private String tag = "****SetingActivity";
    /**
     * Counts title taps toward revealing the server section; starts at zero.
     */
    private int index;
    @Bind(R.id.llServer)
    LinearLayout llServer;
    @Bind(R.id.btnDone)
    Button btnDone;
    @Bind(R.id.tvUuid)
    TextView tvUuid;
    @Bind(R.id.rbBack)
    RadioButton rbBack;
    @Bind(R.id.rbFront)
    RadioButton rbFront;
    @Bind(R.id.serverUrl)
    EditText serverUrl;
    @Bind(R.id.tvCameraLocalTitle)
    TextView tvCameraLocalTitle;
    @Bind(R.id.rg)
    RadioGroup rg;
    @Bind(R.id.tvVersion)
    TextView tvVersion;
    @Bind(R.id.rlGetVersion)
    RelativeLayout rlGetVersion;
    @Bind(R.id.tvDivide)
    TextView tvDivide;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_layout);
        ButterKnife.bind(this);
        initToolbar();
        initLayout();
        register();
    }

    private void register() {
        getLeftTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // 连续点击标题超过10次后显示服务器地址设置
        getTopTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count is checked after incrementing, so the eleventh tap reveals the section
                // and resets the count to zero. Once the section is shown, later taps never hide
                // it.
                index = index + 1;
                if (index > 10) {
                    index = 0;
                    if (llServer.getVisibility() == View.GONE) {
                        llServer.setVisibility(View.VISIBLE);
                        tvDivide.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    private void initLayout() {
        setTitle("设置");
        setLeftDrable(R.drawable.btn_back_selector);
        tvUuid.setText(DefaultUtils.getDeviceId(this));
        tvVersion.setText("v" + AutoVersionUtils.getVersionName(SetingActivity.this));
        serverUrl.setText(UrlConst.URL_HOST);

        //获取本地保存的摄像头信息
        int cameraPos = Setting.getNormalIntValue("SETTING_Camera_LocL", Const.Camera_Front);
        if (cameraPos == Const.Camera_Front) {
            rbFront.setChecked(true);
        } else {
            rbBack.setChecked(true);
        }

        // Listeners are attached after the initial check above, so restoring the saved choice does
        // not write it back. Each listener saves only when its button becomes checked, so the
        // other button being unchecked writes nothing.
        rbFront.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    Setting.setNormalIntValue("SETTING_Camera_LocL", Const.Camera_Front);

                }
            }
        });
        rbBack.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    Setting.setNormalIntValue("SETTING_Camera_LocL", Const.Camera_Back);
                }
            }
        });
    }


    /**
     * 点击
     * @param view
     */
    @OnClick({R.id.btnDone, R.id.rlGetVersion})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnDone:
                // An empty field leaves both the stored address and UrlConst unchanged. The screen
                // closes either way.
                if (!TextUtils.isEmpty(serverUrl.getText().toString())) {
                    Setting.setNormalValue("Cache_SERVER_uRL", serverUrl.getText().toString());
                    // Called only after the new address has been stored under the cache key.
                    UrlConst.setUrl();
                }
                finish();
                break;
            case R.id.rlGetVersion:
                // The version check runs only when checkSDCPermission returns true; otherwise this
                // tap does nothing further here.
                if (checkSDCPermission())
                    AutoVersionUtils.AutoAskVersion(this, false);
                break;
        }
    }


}
