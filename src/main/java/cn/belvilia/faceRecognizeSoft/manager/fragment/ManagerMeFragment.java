/*
 * Shows the logged-in manager's profile page: name, organisation with position, and avatar, plus
 * entries that each open another screen and a logout action. onCreateView inflates the layout,
 * binds the views, sets up the title bar, fills the profile from UserModel's login entity, and
 * registers clicks on the header and the title bar's right-hand text. Events passed to onEvent are
 * forwarded to a Handler, which shows or hides the right menu for message notifications. Logout
 * asks for confirmation, then sends a bindDeviceId request. Only after that request succeeds does
 * it clear stored login values and restart at LoginActivity; on failure it may refresh the token
 * and retry.
 */
package cn.belvilia.faceRecognizeSoft.manager.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.belvilia.faceRecognizeSoft.manager.BaseFragment;
import cn.belvilia.faceRecognizeSoft.manager.LoginActivity;
import cn.belvilia.faceRecognizeSoft.manager.R;
import cn.belvilia.faceRecognizeSoft.manager.activity.mePart.BlackListActivity;
import cn.belvilia.faceRecognizeSoft.manager.activity.mePart.DepartActivity;
import cn.belvilia.faceRecognizeSoft.manager.activity.mePart.EmployRecordActivity;
import cn.belvilia.faceRecognizeSoft.manager.activity.mePart.MeDetailActivity;
import cn.belvilia.faceRecognizeSoft.manager.activity.mePart.MeSettingActivity;
import cn.belvilia.faceRecognizeSoft.manager.activity.mePart.MessageActivity;
import cn.belvilia.faceRecognizeSoft.manager.activity.mePart.MyFocusMemberActivity;
import cn.belvilia.faceRecognizeSoft.manager.activity.mePart.MyVisitRecordActivity;
import cn.belvilia.faceRecognizeSoft.manager.bean.UserModel;
import cn.belvilia.faceRecognizeSoft.manager.commonUtils.MessageEvent;
import cn.belvilia.faceRecognizeSoft.manager.commonUtils.Setting;
import cn.belvilia.faceRecognizeSoft.manager.commonUtils.TookenUtils;
import cn.belvilia.faceRecognizeSoft.manager.volley.OnResponseListener;
import cn.belvilia.faceRecognizeSoft.manager.volley.RequestResult;
import cn.belvilia.faceRecognizeSoft.manager.volley.bindDeviceId.BindDeviceIdParams;
import cn.belvilia.faceRecognizeSoft.manager.volley.bindDeviceId.BindDeviceIdRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.memberLogin.MemberLoginResult;
import cn.belvilia.faceRecognizeSoft.manager.widget.CircleImageView;

import com.bumptech.glide.Glide;

public class ManagerMeFragment extends BaseFragment {


    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.job)
    TextView job;
    @Bind(R.id.llMember)
    LinearLayout llMember;
    @Bind(R.id.llFcocus)
    LinearLayout llFcocus;
    @Bind(R.id.llBlack)
    LinearLayout llBlack;
    @Bind(R.id.llVisit)
    LinearLayout llVisit;
    @Bind(R.id.llSetting)
    LinearLayout llSetting;
    @Bind(R.id.tvLogout)
    TextView tvLogout;

    @Bind(R.id.ivHead)
    CircleImageView ivHead;
    @Bind(R.id.rlHead)
    RelativeLayout rlHead;
    @Bind(R.id.llEmploy)
    LinearLayout llEmploy;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent and kept in the content field, which this class
        // inherits rather than declares.
        content = LayoutInflater.from(getActivity()).inflate(R.layout.manager_me_fragment_layout, null);
        // Binding must come before findView, because setData writes to name, job and ivHead.
        ButterKnife.bind(this, content);
        findView(content);
        registerListener(content);
        return content;
    }

    private void registerListener(View content) {
        rlHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), MeDetailActivity.class));
            }
        });

        // Tapping the title bar's right-hand text opens the message list.
        getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), MessageActivity.class));
            }
        });


    }

    private void findView(View content) {
        setTitle("我的");
        setRightDrable(R.drawable.manage_message_icon);
        setData();
    }

    private void setData() {
        // With no login entity, the texts and avatar keep whatever the layout defines.
        if (UserModel.getInstance().getLoginEntity() != null) {
            MemberLoginResult.LoginEntity u = UserModel.getInstance().getLoginEntity();
            name.setText("" + u.name);
            // Example: orgName "Sales" and a null positionName give "Sales|". A null orgName is
            // concatenated as the text "null".
            job.setText(u.orgName + "|" + (u.positionName == null ? "" : u.positionName));
            // A null or empty photo URL falls back to the default head drawable.
            if (TextUtils.isEmpty(u.photoAbs)) {
                ivHead.setImageResource(R.drawable.default_employ_head);
            } else {
                // Glide ties the load to the activity's lifecycle, and centerCrop fills the
                // circular view without distortion.
                Glide.with(getActivity()).load(u.photoAbs).centerCrop().into(ivHead);
            }
        }
    }

    /**
     * 接收事件并交给handler处理
     */
    @Override
    public void onEvent(MessageEvent event) {
        // EventType becomes msg.what and obj becomes msg.obj. The work then runs in handleMessage
        // on the Handler's thread instead of the thread that delivered the event.
        myHandler.obtainMessage(event.EventType, event.obj).sendToTarget();
    }

    //handler处理
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Event types other than Message_Notify are ignored.
            switch (msg.what) {
                // 消息通知
                case MessageEvent.Message_Notify:
                    Log.e("*****me", "Message_Notify");
                    // For Message_Notify, obj must be a non-null Boolean: the cast unboxes it and
                    // throws otherwise.
                    boolean boo = (boolean) msg.obj;
                    if (boo == true) {
                        // true shows the title bar's right menu; false hides it with GONE, which
                        // also removes the space it took up.
                        getRightMenu().setVisibility(View.VISIBLE);
                    } else {
                        getRightMenu().setVisibility(View.GONE);
                    }
                    break;

            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields so the fragment does not keep views after its view
        // hierarchy is destroyed.
        ButterKnife.unbind(this);
    }

    /**
     * These ids match the click listeners the ViewBinder attaches. rlHead is left out because
     * registerListener handles it.
     */
    @OnClick({R.id.llMember, R.id.llFcocus, R.id.llBlack, R.id.llEmploy, R.id.llVisit, R.id.llSetting, R.id.tvLogout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llMember:
                startActivity(new Intent(getActivity(), DepartActivity.class));
                break;
            case R.id.llFcocus:
                startActivity(new Intent(getActivity(), MyFocusMemberActivity.class));
                break;
            case R.id.llBlack:
                startActivity(new Intent(getActivity(), BlackListActivity.class));
                break;
            case R.id.llVisit:
                startActivity(new Intent(getActivity(), MyVisitRecordActivity.class));
                break;
            case R.id.llEmploy:
                startActivity(new Intent(getActivity(), EmployRecordActivity.class));
                break;
            case R.id.llSetting:
                startActivity(new Intent(getActivity(), MeSettingActivity.class));
                break;
            case R.id.tvLogout:
                // The dialog uses the R.style.dialog theme.
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.dialog);
                builder.setTitle("退出登录");
                builder.setMessage("确定退出登录吗?");
                // A null listener means Cancel only dismisses the dialog.
                builder.setNegativeButton("取消", null);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Nothing local is cleared at this point; that waits for the server call
                        // to report success.
                        unBindDevicesId();
                    }
                });
                builder.create().show();
                break;
        }
    }

    /**
     * 退出登录
     */
    public void unBindDevicesId() {
        BindDeviceIdRequest request = new BindDeviceIdRequest();
        // Logout goes through the bindDeviceId endpoint, and all local changes happen in the
        // response callback.
        request.requestBackground(new BindDeviceIdParams().setdeviceId(""), new OnResponseListener() {
            @Override
            public void onComplete(boolean isSuccess, RequestResult requestResult) {
                if (isSuccess == true) {
                    // Resets the in-memory user and every saved login value. The passenger type is
                    // reset to -1, while the other values are reset to empty strings.
                    UserModel.getInstance().clearData();
                    Setting.setNormalValue("SETTING_LOGIN_USERNAME", "");
                    Setting.setNormalValue("SETTING_LOGIN_PASSWORD", "");
                    Setting.setNormalValue("SETTING_LOGIN_MOBILE", "");
                    Setting.setNormalValue("SETTING_LOGIN_ClientKey", "");
                    Setting.setNormalValue("SETTING_LOGIN_Sereat", "");
                    Setting.setNormalValue("Setting_Login_ClientID", "");
                    Setting.setNormalIntValue("Setting_Login_Passenger_Type", -1);
                    Setting.setNormalValue("Authorization", "");
                    Setting.setNormalValue("Refresh_Tooken", "");
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    // NEW_TASK together with CLEAR_TASK removes every activity in the task, so
                    // Back cannot return to screens from the logged-in session.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                } else {
                    // On failure, TookenUtils decides from the request path and result whether a
                    // token refresh applies. It reports through reresh whether the call should be
                    // retried.
                    TookenUtils.isCallBackRefresh("/api/v1/emp/bindDeviceId", requestResult, new TookenUtils.IsRefreshCallBack() {
                        @Override
                        public void reresh(boolean isboo) {
                            // When the refresh reports true, the whole unbind is sent again with
                            // the same empty deviceId. Each retry goes through this same
                            // success-or-refresh check.
                            if (isboo == true) {
                                //重新调用解绑
                                unBindDevicesId();
                            }
                        }
                    });
                }
            }
        });
    }
}
