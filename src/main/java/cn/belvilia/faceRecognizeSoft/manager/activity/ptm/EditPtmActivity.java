/*
 * Edits an existing appointment (ptm). onCreate binds the views, reads the "id" extra and fetches
 * the record, and initData copies it into the form and into the state fields. Choices made on
 * other screens come back as EventBus events: onEvent forwards each one to the handler, which
 * updates the member, visit goal or notice employees. The date, time and alarm-type dialogs write
 * straight into the same fields. The title bar's right text checks the form and calls addPtm,
 * which builds the save request from the fields and widgets and, on success, posts an edit event
 * and closes. Both requests run again when TookenUtils reports a successful refresh after a
 * failure.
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
import cn.belvilia.faceRecognizeSoft.manager.bean.PtmEntity;
import cn.belvilia.faceRecognizeSoft.manager.bean.PtmGoalEntity;
import cn.belvilia.faceRecognizeSoft.manager.commonUtils.MessageEvent;
import cn.belvilia.faceRecognizeSoft.manager.commonUtils.TookenUtils;
import cn.belvilia.faceRecognizeSoft.manager.volley.OnResponseListener;
import cn.belvilia.faceRecognizeSoft.manager.volley.RequestResult;
import cn.belvilia.faceRecognizeSoft.manager.volley.addPtm.AddPtmParms;
import cn.belvilia.faceRecognizeSoft.manager.volley.addPtm.AddPtmRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.addPtm.AddPtmResult;
import cn.belvilia.faceRecognizeSoft.manager.volley.getPtmDetail.GetPtmParams;
import cn.belvilia.faceRecognizeSoft.manager.volley.getPtmDetail.GetPtmRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.getPtmDetail.GetPtmResult;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class EditPtmActivity extends BaseActivity{
    @Bind(R.id.ivSelect)
    ImageView ivSelect;

    @Bind(R.id.etName)
    EditText etName;

    @Bind(R.id.etPhone)
    EditText etPhone;

    @Bind(R.id.tvPtmTime)
    TextView tvPtmTime;

    @Bind(R.id.rlPtmTime)
    RelativeLayout rlPtmTime;

    @Bind(R.id.rlAlarm)
    RelativeLayout rlAlarm;

    @Bind(R.id.tvAlarmTime)
    TextView tvAlarmTime;

    @Bind(R.id.rlAlarmTime)
    RelativeLayout rlAlarmTime;

    @Bind(R.id.tvAlarmType)
    TextView tvAlarmType;

    @Bind(R.id.rlAlarmType)
    RelativeLayout rlAlarmType;

    @Bind(R.id.etContent)
    EditText etContent;

    @Bind(R.id.tvPtmVisitPoint)
    TextView tvPtmVisitPoint;

    @Bind(R.id.rlPtmPoint)
    RelativeLayout rlPtmPoint;

    @Bind(R.id.tvPtmNoticeMan)
    TextView tvPtmNoticeMan;

    @Bind(R.id.rlPtmNoticeMan)
    RelativeLayout rlPtmNoticeMan;

    DateFormat format = DateFormat.getDateTimeInstance();
    /**
     * Holds the last date and time picked and seeds both pickers, so a reopened picker starts
     * where the previous one left off; it starts at the current moment.
     */
    Calendar calendar = Calendar.getInstance(Locale.CHINA);

    /**
     * Date part in yyyy-MM-dd form. Together with time (HH:mm:ss) it is joined with a space into
     * orderTime.
     */
    private String data;
    private String time;
    /**
     * Integer parsed from beforeTime or from the alarm-time text; it is sent back as a string.
     */
    private int alarmTime = 0;
    private String ptmPoint;
    private String noticeMan;
    /**
     * Once memberId is set, saving requires the name field to still equal memberName.
     */
    private String memberId;
    private String memberName;
    private boolean phoneSwitch;
    private boolean noteSwitch;
    private boolean weixinSwitch;
    private PtmEntity entity;
    /**
     * Every selected notice employee id, each one followed by a comma. It is passed to the
     * selection screen as the "noticeList" extra.
     */
    private String noticeIds = "";
    private String id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_ptm_layout);
        // Binding runs before initLayout and register, because both of them, and the later
        // callbacks, read the bound fields.
        ButterKnife.bind(this);
        initLayout();
        register();
    }

    private void register() {
        // The left title action closes the screen without saving.
        getLeftTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order and stop at the first failure: name present, name
                // unchanged for a linked member, appointment time chosen, alarm time present.
                if(TextUtils.isEmpty(etName.getText().toString())){
                    showToast("请输入预约名字");
                    return;
                }

                if(!TextUtils.isEmpty(memberId)){
                    if(!etName.getText().toString().equals(memberName)){
                        showToast("已存在的会员名字不能改");
                        return;
                    }
                }

                if(TextUtils.isEmpty(tvPtmTime.getText().toString())){
                    showToast("请选择预约时间");
                    return;
                }

                if(TextUtils.isEmpty(tvAlarmTime.getText().toString())){
                    showToast("请选择提醒时间");
                    return;
                }

                addPtm();
            }
        });
    }

    private void initLayout(){
        setTitle("编辑预约");
        setLeftDrable(R.drawable.manager_back);
        setRightTxt("完成");

        getRightTextView().setTextColor(getResources().getColor(R.color.manager_red));

        // Without extras no detail is fetched and entity stays null.
        if(getIntent() != null && getIntent().getExtras() != null){
            id = getIntent().getStringExtra("id");
            getDetail(id);
        }


    }

    private void getDetail(final String id) {
        showWaiting(false);
        GetPtmRequest request = new GetPtmRequest();
        // The request runs in the background, and its listener hides the waiting indicator before
        // it acts on the result.
        request.requestBackground(new GetPtmParams().setid(id), new OnResponseListener() {
            @Override
            public void onComplete(boolean isSuccess, RequestResult requestResult) {
                hideWaiting();
                if(!isSuccess){
                    // On failure the endpoint path goes to TookenUtils. If its callback reports
                    // true, the same id is fetched again.
                    TookenUtils.isCallBackRefresh("/api/v1/memberOrder/getById", requestResult, new TookenUtils.IsRefreshCallBack() {
                        @Override
                        public void reresh(boolean isboo) {
                            if(isboo){
                                getDetail(id);
                            }
                        }
                    });
                }else {
                    GetPtmResult result = (GetPtmResult) requestResult;
                    // Only status 0 with non-null data fills the form; any other outcome leaves
                    // the form empty and shows no message.
                    if(result != null && result.response != null && result.response.status == 0) {
                        if(result.response.data != null){
                            entity = result.response.data;
                            initData();
                        }
                    }
                }
            }
        });
    }

    private void initData() {
        // Runs after a successful fetch. It keeps memberName so that the save check can spot an
        // edited name.
        etName.setText(entity.memberName);
        memberName = entity.memberName;
        if(!TextUtils.isEmpty(entity.orderGoal)){
            ptmPoint = entity.orderGoal;
            tvPtmVisitPoint.setText(entity.orderGoal);
        }
        if(!TextUtils.isEmpty(entity.noticeNames)){
            tvPtmNoticeMan.setText(entity.noticeNames);
        }
        // A linked member locks the name, the member picker and the phone, so these fields can
        // only change through a new member selection event.
        if(entity.memberId != null){
            memberId = entity.memberId;
            etName.setEnabled(false);
            ivSelect.setEnabled(false);
            etPhone.setEnabled(false);
        }
        if(!TextUtils.isEmpty(entity.memberPhone)){
            etPhone.setText(""+entity.memberPhone);
        }
        if(!TextUtils.isEmpty(entity.orderCont)){
            etContent.setText(entity.orderCont);
        }
        if(!TextUtils.isEmpty(entity.orderTime)){
            tvPtmTime.setText(""+entity.orderTime);
            // Expects exactly one space between date and time, as in "yyyy-MM-dd HH:mm:ss". ss[0]
            // becomes data and ss[1] becomes time.
            String[] ss = entity.orderTime.split(" ");
            data = ss[0];
            time = ss[1];
        }
        if(!TextUtils.isEmpty(entity.beforeTime)){
            tvAlarmTime.setText(entity.beforeTime);
            alarmTime = Integer.parseInt(entity.beforeTime);
        }

        // "1" means on. Any other value, null included, means off.
        if("1".equals(entity.phoneSwitch)){
            phoneSwitch = true;
        }else {
            phoneSwitch = false;
        }

        if("1".equals(entity.noteSwitch)){
            noteSwitch = true;
        }else {
            noteSwitch = false;
        }

        if("1".equals(entity.weixinSwitch)){
            weixinSwitch = true;
        }else {
            weixinSwitch = false;
        }

        // Each enabled channel adds a label followed by a comma, and the final comma is cut. For
        // example, phone and WeChat on gives two labels with one comma between them.
        StringBuilder sb = new StringBuilder();
        if(phoneSwitch){
            sb.append("手机,");
        }
        if(noteSwitch){
            sb.append("短信,");
        }
        if(weixinSwitch){
            sb.append("微信,");
        }

        // With every channel off the builder is empty and the alarm-type text is left as it is.
        if(!TextUtils.isEmpty(sb.toString())){
            String ss = sb.toString().substring(0,sb.toString().length()-1);
            tvAlarmType.setText(ss);
        }

    }

    private void addPtm(){
        showWaiting(false);
        AddPtmRequest request = new AddPtmRequest();
        AddPtmParms params = new AddPtmParms();
        // Reads entity.id, so a save depends on the detail fetch having succeeded first.
        params.setid(entity.id);
        params.setmemberName(etName.getText().toString());
        params.setorderGoal(ptmPoint);
        if(!TextUtils.isEmpty(noticeMan)){
            // The raw JSON string from the notice-employee event is sent as it is.
            params.setotherEmps(noticeMan);
        }

        // memberId is sent only while the name still matches the linked member's name.
        if(!TextUtils.isEmpty(memberId)){
            if(etName.getText().toString().equals(memberName)){
                params.setmemberId(memberId);
            }
        }

        if(!TextUtils.isEmpty(etPhone.getText().toString())){
            params.setmemberPhone(etPhone.getText().toString());
        }

        if(!TextUtils.isEmpty(etContent.getText().toString())){
            params.setorderCont(etContent.getText().toString());
        }
        // orderTime is built from data and time, not read back from tvPtmTime.
        params.setorderTime(data+" "+time);
        Log.e("****","addPtm time="+data+" "+time);
        // The alarm value is read again from the text view, so the value on screen is the one
        // sent.
        alarmTime = Integer.parseInt(tvAlarmTime.getText().toString());
        params.setbeforeTime(alarmTime+"");

        // The switches are encoded as "1"/"0", the reverse of the decoding in initData.
        params.setphoneSwitch(phoneSwitch?"1":"0");
        params.setnoteSwitch(noteSwitch?"1":"0");
        params.setweixinSwitch(weixinSwitch?"1":"0");

        request.requestBackground(params, new OnResponseListener() {
            @Override
            public void onComplete(boolean isSuccess, RequestResult requestResult) {
                hideWaiting();
                if(!isSuccess){
                    // On failure, a successful token refresh rebuilds and resends the whole
                    // request from the current form.
                    TookenUtils.isCallBackRefresh("/api/v1/memberOrder/save", requestResult, new TookenUtils.IsRefreshCallBack() {
                        @Override
                        public void reresh(boolean isboo) {
                            if(isboo){
                                addPtm();
                            }
                        }
                    });
                }else {
                    AddPtmResult result = (AddPtmResult) requestResult;
                    if(result != null && result.response != null && result.response.status == 0) {
                        // On success other screens are told through EventBus, and the event
                        // carries only the date part.
                        showToast("修改成功");
                        // 26: appointment list refresh event
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.Ptm_Edit_Ptm_Success, data));
                        finish();
                        finish();
                    }else if(result != null && result.response != null) {
                        showToast(result.response.msg);
                    }
                }
            }
        });

    }

    @Override
    public void onEvent(MessageEvent event){
        // The event type becomes msg.what and its payload becomes msg.obj, so handleMessage runs
        // on the handler's thread whatever thread posted the event.
        handler.obtainMessage(event.EventType, event.obj).sendToTarget();
    }

    /**
     * Created with no Looper argument while the activity is constructed, so it uses the main
     * thread's looper and can touch views.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg){
            switch(msg.what){
                case MessageEvent.Ptm_Point: // visit goal selected
                    // A null goal leaves the current value unchanged.
                    PtmGoalEntity entity = (PtmGoalEntity) msg.obj;
                    Log.e("****","Ptm_Point entity="+entity);
                    if(entity != null){
                        ptmPoint = entity.orderGoal;
                        tvPtmVisitPoint.setText(ptmPoint);
                    }
                    break;
                // Sets memberId and memberName together, so the save check accepts this name. The
                // member picker stays enabled, so a different member can be picked later.
                case MessageEvent.Ptm_Select_Member_Success: // member selected
                    MemberEntity entity1 = (MemberEntity) msg.obj;
                    Log.e("****","Ptm_Select_Member_Success entity="+entity1);
                    if(entity1 != null){
                        memberId = entity1.id;
                        memberName = entity1.name;
                        etName.setText(entity1.name);
                        etPhone.setText(entity1.mobileNo);
                        etName.setEnabled(false);
                        etPhone.setEnabled(false);
                    }
                    break;
                case MessageEvent.Ptm_Notice_man: // notice employees selected, as JSON
                    Gson gson = new Gson();
                    // noticeMan keeps the raw JSON for addPtm. noticeIds is rebuilt from scratch
                    // each time, and an empty payload clears it but leaves the displayed names as
                    // they were.
                    noticeMan = (String) msg.obj;
                    noticeIds = "";
                    if(!TextUtils.isEmpty(noticeMan)){
                       List<NoticeEmpEntity> list = gson.fromJson(noticeMan, new TypeToken<List<NoticeEmpEntity>>(){}.getType());
                        if(list != null && list.size() > 0){
                            StringBuilder sb1 = new StringBuilder();
                            // Names are joined with commas between them, but every id gets a
                            // trailing comma. Two entries give the names "A,B" and the ids "1,2,".
                            for(int i=0;i<list.size();i++){
                                if(i == list.size()-1){
                                    sb1.append(list.get(i).noticeEmpName);
                                }else {
                                    sb1.append(list.get(i).noticeEmpName+",");
                                }
                                noticeIds += list.get(i).noticeEmpId+",";
                            }
                            tvPtmNoticeMan.setText(sb1.toString());
                        }
                    }

                    break;
            }
        }
    };

    @OnClick({R.id.ivSelect,R.id.rlPtmTime,R.id.rlPtmPoint,R.id.rlPtmNoticeMan,R.id.rlAlarmType})
    public void onClick(View v){
        switch(v.getId()){
            case  R.id.ivSelect:
                // The picked member comes back as a Ptm_Select_Member_Success event.
                startActivity(new Intent(this,SelectMemberActivity.class));
                break;
            case R.id.rlPtmTime:
                // The time dialog opens only after a date is picked. data and tvPtmTime change only
                // once a time is also set.
                DatePickerDialog datePickerDialog = new DatePickerDialog(EditPtmActivity.this,  DatePickerDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // The calendar is updated at once, so cancelling the time dialog still
                        // moves the next picker's starting date.
                        calendar.set(Calendar.YEAR, year);
                        calendar.set(Calendar.MONTH, month);
                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        String nianlinMon;
                        // month is 0-based and is zero-padded after adding one. Month 2 with day 7
                        // gives "03" and "07".
                        if(month+1 < 10){
                            nianlinMon  = "0"+(month+1);
                        }else {
                            nianlinMon = ""+(month+1);
                        }
                        String day;
                        if(dayOfMonth < 10){
                            day = "0"+dayOfMonth;
                        }else {
                            day = ""+dayOfMonth;
                        }
                        // Kept final so that the time listener can store it only when a time is
                        // set.
                        final String pickedDay = year+"-"+nianlinMon+"-"+day;

                        TimePickerDialog timePickerDialog = new TimePickerDialog(EditPtmActivity.this, TimePickerDialog.THEME_HOLO_LIGHT, new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                                calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                                calendar.set(Calendar.MINUTE, minute);
                                String shour;
                                if(hourOfDay < 10){
                                    shour  = "0"+hourOfDay;
                                }else {
                                    shour = ""+hourOfDay;
                                }
                                String smintue;
                                if(minute < 10){
                                    smintue = "0"+minute;
                                }else {
                                    smintue = ""+minute;
                                }
                                // Seconds are always ":00". Hour 9 with minute 5 gives "09:05:00".
                                time = shour+":"+smintue+":00";
                                data = pickedDay;
                                tvPtmTime.setText(data+" "+time);
                            }
                        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);
                        timePickerDialog.show();
                    }

                },calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.show();
                break;
            case R.id.rlPtmPoint:
                // The chosen goal comes back as a Ptm_Point event.
                startActivity(new Intent(this,PtmPointActivity.class));
                break;
            case R.id.rlPtmNoticeMan:
                Intent intent = new Intent(this,SelectNoticeEmpActivity.class);
                // The current ids go along with the request. The new selection comes back as a
                // Ptm_Notice_man event.
                intent.putExtra("noticeList",noticeIds);
                startActivity(intent);
                break;
            case R.id.rlAlarmType:
                // Each tap inflates a new dialog view. The checkboxes start from the layout's
                // defaults, not from the current switches.
                final View viewType = LayoutInflater.from(this).inflate(R.layout.add_ptm_type_layout,null);
                final CheckBox cbPhone = (CheckBox) viewType.findViewById(R.id.cbPhone);
                final CheckBox cbMessage = (CheckBox) viewType.findViewById(R.id.cbMessage);
                final CheckBox cbWechat = (CheckBox) viewType.findViewById(R.id.cbWechat);
                TextView tvSure = (TextView) viewType.findViewById(R.id.btnSure);
                TextView tvCancel = (TextView) viewType.findViewById(R.id.btnCancel);
                final Dialog dialogType = new Dialog(this,R.style.dialog);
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
                        // Every switch is overwritten from its checkbox, and each checked box adds
                        // a label followed by a comma.
                        dialogType.dismiss();
                        StringBuilder sb1 = new StringBuilder();
                        if(cbPhone.isChecked()){
                            phoneSwitch = true;
                            sb1.append("电话,");
                        }else {
                            phoneSwitch = false;
                        }

                        if(cbMessage.isChecked()){
                            noteSwitch = true;
                            sb1.append("短信,");
                        }else {
                            noteSwitch = false;
                        }

                        if(cbWechat.isChecked()){
                            weixinSwitch = true;
                            sb1.append("微信,");
                        }else {
                            weixinSwitch = false;
                        }

                        // The trailing comma is cut. With nothing checked the builder is empty and
                        // the alarm-type text becomes blank.
                        if(sb1.toString().endsWith(",")){
                            String ss = sb1.toString().substring(0,sb1.toString().length()-1);
                            tvAlarmType.setText(ss);
                        }else {
                            tvAlarmType.setText(sb1.toString());
                        }


                    }
                });
                break;
        }
    }
}
