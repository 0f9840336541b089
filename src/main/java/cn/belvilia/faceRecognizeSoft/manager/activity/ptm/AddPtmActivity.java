/*
 * Collects the details of a new appointment: a visitor typed in or picked as a member, a date and
 * time, reminder channels, a visit purpose and people to notify. Tapping the right title text
 * checks the form and submits it. Choices made on other screens arrive as MessageEvents through
 * onEvent, pass through a Handler on the activity's thread, and are stored in fields such as
 * memberId, ptmPoint and noticeMan. addPtm builds a single request from those fields and the text
 * views, retries itself after a successful token refresh, and on status 0 posts an event with the
 * chosen day and closes the screen.
 */
package cn.belvilia.faceRecognizeSoft.manager.activity.ptm;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.belvilia.faceRecognizeSoft.manager.BaseActivity;
import cn.belvilia.faceRecognizeSoft.manager.R;
import cn.belvilia.faceRecognizeSoft.manager.bean.MemberEntity;
import cn.belvilia.faceRecognizeSoft.manager.bean.NoticeEmpEntity;
import cn.belvilia.faceRecognizeSoft.manager.bean.PtmGoalEntity;
import cn.belvilia.faceRecognizeSoft.manager.commonUtils.MessageEvent;
import cn.belvilia.faceRecognizeSoft.manager.commonUtils.TookenUtils;
import cn.belvilia.faceRecognizeSoft.manager.volley.OnResponseListener;
import cn.belvilia.faceRecognizeSoft.manager.volley.RequestResult;
import cn.belvilia.faceRecognizeSoft.manager.volley.addPtm.AddPtmParms;
import cn.belvilia.faceRecognizeSoft.manager.volley.addPtm.AddPtmRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.addPtm.AddPtmResult;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Add_Ptm预约
 */

public class AddPtmActivity extends BaseActivity {
    /**
     * ButterKnife.bind in onCreate fills these fields through the generated binder, so they are
     * null before that call and after unbind.
     */
    @Bind(R.id.ivSelect)
    ImageView ivSelect;//预约人
    @Bind(R.id.etName)
    EditText etName;//预约人
    @Bind(R.id.etPhone)
    EditText etPhone;//手机号

    @Bind(R.id.tvPtmTime)
    TextView tvPtmTime;//预约时间
    @Bind(R.id.rlPtmTime)
    RelativeLayout rlPtmTime;

    @Bind(R.id.rlAlarm)
    RelativeLayout rlAlarm;//提醒开关

    @Bind(R.id.tvAlarmTime)
    TextView tvAlarmTime;//提醒时间
    @Bind(R.id.rlAlarmTime)
    RelativeLayout rlAlarmTime;
    @Bind(R.id.tvAlarmType)
    TextView tvAlarmType;//提醒方式
    @Bind(R.id.rlAlarmType)
    RelativeLayout rlAlarmType;

    @Bind(R.id.etContent)
    EditText etContent;//预约内容

    @Bind(R.id.tvPtmVisitPoint)
    TextView tvPtmVisitPoint;//来访目的
    @Bind(R.id.rlPtmPoint)
    RelativeLayout rlPtmPoint;
    @Bind(R.id.tvPtmNoticeMan)
    TextView tvPtmNoticeMan;//通知人
    @Bind(R.id.rlPtmNoticeMan)
    RelativeLayout rlPtmNoticeMan;


    DateFormat format = DateFormat.getDateTimeInstance();
    /**
     * Holds the last picked date and time. Both pickers open on its values, so reopening them
     * starts from the previous choice, or from the current moment the first time.
     */
    Calendar calendar = Calendar.getInstance(Locale.CHINA);
    /**
     * These stay null until a time is picked, and onTimeSet sets them together with tvPtmTime.
     */
    private String data;//日期
    private String time;//时间
    /**
     * 提醒时间
     */
    private int alarmTime = 0;

    /**
     * 提醒方式
     */
    private boolean phoneSwitch;//电话提醒
    /**
     * The three channel switches change only when the reminder-type dialog is confirmed, and they
     * are sent as "1" or "0". Phone and SMS start false, like WeChat.
     */
    private boolean noteSwitch;//短信提醒
    private boolean weixinSwitch = false;//微信提醒

    /**来访目的丶通知人id
     */
    private String  ptmPoint;
    /**
     * noticeMan holds the raw JSON list from the notify-person screen and is sent unchanged.
     * noticeIds holds the same people's ids, each followed by a comma, and is passed back to that
     * screen when it is reopened.
     */
    private String  noticeMan;
    private String noticeIds= "";

    /**
     * 是否是会员
     */
    private String memberId;
    /**
     * Both fields are set only when an existing member is picked. memberName is what the name
     * field is compared against before submitting.
     */
    private String memberName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_ptm_layout);
        // Binding must follow setContentView, because the binder looks the views up in the layout
        // that call inflates.
        ButterKnife.bind(this);
        initLayout();
        register();
    }

    private void register() {
        getLeftTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order and stop at the first failure, which shows one toast. Phone,
                // content, reminder channels and notify people are optional.
                if (TextUtils.isEmpty(etName.getText().toString())) {
                    showToast("请输入预约名字");
                } else if (!TextUtils.isEmpty(memberId) && !etName.getText().toString().equals(memberName)) {
                    showToast("已存在的会员名字不能改");
                } else if (TextUtils.isEmpty(tvPtmTime.getText().toString())) {
                    showToast("请选择预约时间");
                } else if (TextUtils.isEmpty(ptmPoint)) {
                    showToast("请选择来访目的");
                } else if (TextUtils.isEmpty(tvAlarmTime.getText().toString())) {
                    showToast("请选择提醒时间");
                } else {
                    addPtm();
                }
            }
        });
    }

    private void addPtm() {
        // The response callback hides this waiting dialog on both success and failure.
        showWaiting(false);
        AddPtmRequest addPtmRequest = new AddPtmRequest();
        AddPtmParms params = new AddPtmParms();
        /**
         * "memberName"//预约人姓名
         "memberId"//预约人id,若预约人已存在时传
         "memberPhone"//预约人电话
         "orderCont"//预约内容
         "orderGoal"//来访目的
         "orderTime"//预约时间
         "beforeTime"//提醒时间
         "phoneSwitch"//1打开，0关闭
         "noteSwitch"//1打开，0关闭
         "weixinSwitch"//1打开，0关闭
         "otherEmps"//通知人
         */
        params.setmemberName(etName.getText().toString());
        // memberId is attached only while the name still matches the picked member.
        if (!TextUtils.isEmpty(memberId) && etName.getText().toString().equals(memberName)){
            params.setmemberId(memberId);
        }
        params.setorderGoal(ptmPoint);
        // Optional values are added only when non-empty, so empty inputs are left out of the
        // request rather than sent as blanks.
        if (!TextUtils.isEmpty(noticeMan))
             params.setotherEmps(noticeMan);
        if (!TextUtils.isEmpty(etPhone.getText().toString()))
            params.setmemberPhone(etPhone.getText().toString());
        if (!TextUtils.isEmpty(etContent.getText().toString()))
            params.setorderCont(etContent.getText().toString());
        // Seconds are fixed at zero: with a picked time of 09:05 the value ends in " 09:05:00".
        params.setorderTime(data + " " + time + ":00");
        Log.e("****","addPtm time="+data + " " + time + ":00");
        // The reminder text must be a plain integer. Integer.parseInt throws NumberFormatException
        // for anything else, and this happens before the request is sent.
        alarmTime = Integer.parseInt(tvAlarmTime.getText().toString());
        params.setbeforeTime(alarmTime + "");
        params.setphoneSwitch(phoneSwitch ? "1" : "0");
        params.setnoteSwitch(noteSwitch ? "1" : "0");
        params.setweixinSwitch(weixinSwitch ? "1" : "0");
        addPtmRequest.requestBackground(params, new OnResponseListener() {
            @Override
            public void onComplete(boolean what, RequestResult requestResult) {
                hideWaiting();
                if (!what) {
                    // On failure the token helper gets the API path and the result. If it reports
                    // a successful refresh, addPtm runs again from the start, re-reading every
                    // field and showing the waiting dialog again.
                    TookenUtils.isCallBackRefresh("/api/v1/memberOrder/save",requestResult, new TookenUtils.IsRefreshCallBack() {
                        @Override
                        public void reresh(boolean isRefreshSuc) {
                            if (isRefreshSuc )
                                addPtm();
                        }
                    });
                } else {
                    AddPtmResult addPtmResult = (AddPtmResult) requestResult;
                    // Success needs a non-null result, a non-null response and status 0. Any other
                    // status shows a failure toast without a retry.
                    if (addPtmResult != null && addPtmResult.response != null && addPtmResult.response.status == 0) {
                        showToast("添加成功");
                        // The event carries data, the chosen day string, and the screen closes
                        // right after posting it.
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.Ptm_Add_Ptm_Success, data));
                        finish();
                    } else
                        showToast("添加失败");
                }

            }
        });
    }

    private void initLayout() {
        setTitle("添加预约");
        setLeftDrable(R.drawable.manager_back);
        setRightTxt("完成");
        getRightTextView().setTextColor(getResources().getColor(R.color.manager_red));
    }

    /**
     * This Handler is created on the thread that constructs the activity, so handleMessage runs
     * there and can update views wherever the event was posted from.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MessageEvent.Ptm_Select_Member_Success://选择预约人成功 会员
                    MemberEntity infoEntity = (MemberEntity) msg.obj;
                    Log.e("****","Ptm_Select_Member_Success entity="+infoEntity);
                    // A null member leaves the earlier choice in place. Otherwise name and phone
                    // are filled and locked, so the match check in register holds unless the text
                    // is changed in code.
                    if (infoEntity != null) {
                        memberId = infoEntity.id;
                        memberName = infoEntity.name;
                        etName.setText(infoEntity.name);
                        etPhone.setText(infoEntity.mobileNo);

                        etName.setEnabled(false);
                        etPhone.setEnabled(false);
                    }
                    break;
                case MessageEvent.Ptm_Point://选择来访目的
                    PtmGoalEntity entity = (PtmGoalEntity) msg.obj;
                    Log.e("****","Ptm_Point entity="+entity);
                    if (entity != null) {
                        ptmPoint = entity.orderGoal;
                        tvPtmVisitPoint.setText(ptmPoint);
                    }
                    break;
                case MessageEvent.Ptm_Notice_man://通知人添加
                    // The payload is a JSON array of notify-person entries, kept raw in noticeMan
                    // and parsed here only to build the label and the id list.
                    Gson gson = new Gson();
                    noticeMan = (String) msg.obj;
                    noticeIds = "";
                    // A null or empty payload resets noticeIds and skips parsing; the names
                    // already shown are left as they are.
                    if (!TextUtils.isEmpty(noticeMan)) {
                        java.lang.reflect.Type type = new TypeToken<List<NoticeEmpEntity>>() {
                        }.getType();
                        List<NoticeEmpEntity> list = gson.fromJson(noticeMan, type);
                        if (list != null && list.size() > 0) {
                            StringBuilder sb = new StringBuilder();
                            // For entries A and B with ids 1 and 2, the label becomes "A,B" and
                            // noticeIds becomes "1,2,", keeping the trailing comma.
                            for (int i = 0; i < list.size(); i++) {
                                if (i == list.size() - 1)
                                    sb.append(list.get(i).noticeEmpName);
                                else
                                    sb.append(list.get(i).noticeEmpName + ",");
                                noticeIds = noticeIds + list.get(i).noticeEmpId + ",";
                            }
                            tvPtmNoticeMan.setText(sb.toString());
                        }
                    }
                    break;
            }
        }
    };

    @Override
    public void onEvent(MessageEvent event) {
        // The event type becomes msg.what and its payload becomes msg.obj, and both are dispatched
        // through the handler above.
        handler.obtainMessage(event.EventType, event.obj).sendToTarget();
    }

    /**
     * These are the same five ids the binder wires to onClick, and each case is chosen by the
     * clicked view's id.
     */
    @OnClick({R.id.ivSelect, R.id.rlPtmTime, R.id.rlPtmPoint, R.id.rlPtmNoticeMan, R.id.rlAlarmType})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivSelect:
                // Nothing is read back here. The picked member is taken from the
                // Ptm_Select_Member_Success event handled above.
                startActivity(new Intent(AddPtmActivity.this, SelectMemberActivity.class));
                break;
            case R.id.rlPtmTime:
                // The date dialog opens the time dialog. The appointment is stored only once a
                // time is also set.
                DatePickerDialog dateDialog = new DatePickerDialog(AddPtmActivity.this, DatePickerDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(final DatePicker view, final int year, final int month, final int dayOfMonth) {
                        calendar.set(Calendar.YEAR, year);
                        calendar.set(Calendar.MONTH, month);
                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        String monthStr;
                        String dayStr;
                        // DatePicker months are zero-based, so month 2 is shown as "03". Days,
                        // hours and minutes are padded to two digits, for example day 5 becomes
                        // "05".
                        if (month + 1 < 10)
                            monthStr = "0" + (month + 1);
                        else
                            monthStr = "" + (month + 1);
                        if (dayOfMonth < 10)
                            dayStr = "0" + dayOfMonth;
                        else
                            dayStr = "" + dayOfMonth;
                        // The day is kept only once a time is set, together with tvPtmTime, so a
                        // cancelled time picker leaves the shown and the saved time alike.
                        final String day = year + "-" + monthStr + "-" + dayStr;

                        //选定时间
                        TimePickerDialog timeDialog = new TimePickerDialog(AddPtmActivity.this, TimePickerDialog.THEME_HOLO_LIGHT, new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                                calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                                calendar.set(Calendar.MINUTE, minute);
                                String hourStr;
                                String minStr;
                                if (hourOfDay < 10)
                                    hourStr = "0" + hourOfDay;
                                else
                                    hourStr = "" + hourOfDay;
                                if (minute < 10)
                                    minStr = "0" + minute;
                                else
                                    minStr = "" + minute;

                                time = hourStr + ":" + minStr;
                                data = day;
                                tvPtmTime.setText(data + " " + time);
                            }
                        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);
                        timeDialog.show();
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

                dateDialog.show();

                break;
            case R.id.rlPtmPoint://来访目的
                startActivity(new Intent(this, PtmPointActivity.class));
                break;
            case R.id.rlPtmNoticeMan://通知人
                Intent intent = new Intent(this, SelectNoticeEmpActivity.class);
                // The ids chosen so far are passed along with the trailing comma kept, so the next
                // screen receives exactly the noticeIds string.
                intent.putExtra("noticeList", noticeIds);
                startActivity(intent);
                break;
            case R.id.rlAlarmType://提醒方式
                // Each opening inflates a new layout, so the check boxes start at the layout's
                // defaults rather than the last confirmed choice. Cancel only dismisses the dialog
                // and leaves the switches unchanged.
                View viewType = LayoutInflater.from(this).inflate(R.layout.add_ptm_type_layout, null);
                CheckBox cbPhone = (CheckBox) viewType.findViewById(R.id.cbPhone);
                CheckBox cbMessage = (CheckBox) viewType.findViewById(R.id.cbMessage);
                CheckBox cbWechat = (CheckBox) viewType.findViewById(R.id.cbWechat);
                TextView tvSure = (TextView) viewType.findViewById(R.id.btnSure);
                TextView tvCancel = (TextView) viewType.findViewById(R.id.btnCancel);

                final Dialog dialogType = new Dialog(this, R.style.dialog);
                dialogType.setContentView(viewType);
                dialogType.show();

                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogType.dismiss();
                    }
                });
                tvSure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirming rewrites all three switches from the boxes. An unchecked box
                        // turns its channel off even if it was on before.
                        dialogType.dismiss();
                        StringBuilder sb = new StringBuilder();
                        if (cbPhone.isChecked()) {
                            phoneSwitch = true;
                            sb.append("电话,");
                        } else
                            phoneSwitch = false;
                        if (cbMessage.isChecked()) {
                            noteSwitch = true;
                            sb.append("短信,");
                        } else
                            noteSwitch = false;
                        if (cbWechat.isChecked()) {
                            weixinSwitch = true;
                            sb.append("微信,");
                        } else
                            weixinSwitch = false;

                        // The last comma is trimmed: phone and WeChat checked shows "电话,微信". With
                        // nothing checked the label becomes empty and all three switches are
                        // false.
                        if (sb.toString().endsWith(",")) {
                            String ss = sb.toString().substring(0, sb.toString().length() - 1);
                            tvAlarmType.setText(ss);
                        } else
                            tvAlarmType.setText(sb.toString());

                    }
                });
                break;
        }
    }
}
