package cn.belvilia.faceRecognizeSoft.manager.activity.mePart;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.belvilia.faceRecognizeSoft.manager.BaseActivity;
import cn.belvilia.faceRecognizeSoft.manager.R;
import cn.belvilia.faceRecognizeSoft.manager.commonUtils.AutoVersionUtils;
import cn.belvilia.faceRecognizeSoft.manager.commonUtils.TookenUtils;
import cn.belvilia.faceRecognizeSoft.manager.volley.OnResponseListener;
import cn.belvilia.faceRecognizeSoft.manager.volley.RequestResult;
import cn.belvilia.faceRecognizeSoft.manager.volley.feedBack.FeedBackParams;
import cn.belvilia.faceRecognizeSoft.manager.volley.feedBack.FeedBackRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.feedBack.FeedBackResult;

/**
 * 我的-设置：版本信息(点击检查更新)和意见反馈(标题、类型、内容)。
 * 反馈类型：1 功能建议，2 问题反馈，3 其他。
 */
public class MeSettingActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout rlVersion;
    private TextView tvVersion;
    private EditText etTitle;
    private RadioGroup rgType;
    private EditText etContent;
    private Button btnSubmit;

    private boolean isRequest = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_setting_layout);
        rlVersion = (RelativeLayout) findViewById(R.id.rlVersion);
        tvVersion = (TextView) findViewById(R.id.tvVersion);
        etTitle = (EditText) findViewById(R.id.etTitle);
        rgType = (RadioGroup) findViewById(R.id.rgType);
        etContent = (EditText) findViewById(R.id.etContent);
        btnSubmit = (Button) findViewById(R.id.btnSubmit);

        setTitle("设置");
        setLeftDrable(R.drawable.manager_back);
        tvVersion.setText("v" + AutoVersionUtils.getVersionName(this));

        getLeftTextView().setOnClickListener(this);
        rlVersion.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == getLeftTextView()) {
            finish();
        } else if (v == rlVersion) {
            if (checkSDCPermission()) {
                AutoVersionUtils.AutoAskVersion(this, false);
            }
        } else if (v == btnSubmit) {
            hideInput(etContent);
            if (TextUtils.isEmpty(etTitle.getText().toString().trim())) {
                showToast("请输入反馈标题");
                return;
            }
            if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
                showToast("请输入反馈内容");
                return;
            }
            feedBack();
        }
    }

    private String getType() {
        int checkedId = rgType.getCheckedRadioButtonId();
        if (checkedId == R.id.rbProblem) {
            return "2";
        } else if (checkedId == R.id.rbOther) {
            return "3";
        }
        return "1";
    }

    /**
     * 提交反馈
     */
    private void feedBack() {
        if (isRequest) return;
        isRequest = true;
        showWaiting(false);
        FeedBackRequest request = new FeedBackRequest();
        FeedBackParams params = new FeedBackParams()
                .settitle(etTitle.getText().toString().trim())
                .settype(getType())
                .setcontent(etContent.getText().toString().trim());
        boolean isSend = request.requestBackground(params, new OnResponseListener() {
            @Override
            public void onComplete(boolean isSuccess, RequestResult requestResult) {
                hideWaiting();
                isRequest = false;
                if (!isSuccess) {
                    TookenUtils.isCallBackRefresh("/api/v1/question/ask", requestResult, new TookenUtils.IsRefreshCallBack() {
                        @Override
                        public void reresh(boolean isboo) {
                            if (isboo) {
                                feedBack();
                            } else {
                                showToast("提交失败");
                            }
                        }
                    });
                } else {
                    FeedBackResult result = (FeedBackResult) requestResult;
                    if (result != null && result.response != null && result.response.status == 0) {
                        showToast("提交成功，感谢您的反馈");
                        etTitle.setText("");
                        etContent.setText("");
                    } else if (result != null && result.response != null && !TextUtils.isEmpty(result.response.msg)) {
                        showToast(result.response.msg);
                    } else {
                        showToast("提交失败");
                    }
                }
            }
        });
        if (!isSend) {
            hideWaiting();
            isRequest = false;
        }
    }
}
