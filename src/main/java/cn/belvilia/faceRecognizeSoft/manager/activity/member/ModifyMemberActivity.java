/*
 * Edits an existing member. onCreate binds the views, initLayout takes the member from UserModel,
 * and initData fills the form; refreshLabel turns the stored comma-separated labels into
 * preselected entries, and getLabels appends the server's tags before loadLabel redraws the
 * LabelsView. The right toolbar text validates the form; a local face is uploaded through
 * uploadFace to get a URL, while an http face goes straight to addMember, which sends the whole
 * form. The face comes either from the system album, resolved to a file path in onActivityResult,
 * or from MyVisitRecordActivity through an EventBus event that onEvent passes to the handler.
 * Failed requests go to TookenUtils.isCallBackRefresh and are sent again when its callback reports
 * true.
 */
package cn.belvilia.faceRecognizeSoft.manager.activity.member;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.belvilia.faceRecognizeSoft.manager.BaseActivity;
import cn.belvilia.faceRecognizeSoft.manager.R;
import cn.belvilia.faceRecognizeSoft.manager.activity.mePart.MyVisitRecordActivity;
import cn.belvilia.faceRecognizeSoft.manager.bean.LabelEntity;
import cn.belvilia.faceRecognizeSoft.manager.bean.MemberEntity;
import cn.belvilia.faceRecognizeSoft.manager.bean.UserModel;
import cn.belvilia.faceRecognizeSoft.manager.commonUtils.DefaultUtils;
import cn.belvilia.faceRecognizeSoft.manager.commonUtils.MessageEvent;
import cn.belvilia.faceRecognizeSoft.manager.commonUtils.TookenUtils;
import cn.belvilia.faceRecognizeSoft.manager.volley.OnResponseListener;
import cn.belvilia.faceRecognizeSoft.manager.volley.RequestResult;
import cn.belvilia.faceRecognizeSoft.manager.volley.addLabel.AddLabelParams;
import cn.belvilia.faceRecognizeSoft.manager.volley.addLabel.AddLabelRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.addLabel.AddLabelResult;
import cn.belvilia.faceRecognizeSoft.manager.volley.addMember.AddMemberParams;
import cn.belvilia.faceRecognizeSoft.manager.volley.addMember.AddMemberRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.addMember.AddMemberResult;
import cn.belvilia.faceRecognizeSoft.manager.volley.getLabel.GetLabelParams;
import cn.belvilia.faceRecognizeSoft.manager.volley.getLabel.GetLabelRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.getLabel.GetLabelResult;
import cn.belvilia.faceRecognizeSoft.manager.volley.uploadFace.UploadFaceParams;
import cn.belvilia.faceRecognizeSoft.manager.volley.uploadFace.UploadFaceRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.uploadFace.UploadFaceResult;
import cn.belvilia.faceRecognizeSoft.manager.widget.CircleImageView;
import cn.belvilia.faceRecognizeSoft.manager.widget.LabelsView;
import cn.belvilia.faceRecognizeSoft.manager.widget.MemberGroupSeleDialog;
import cn.belvilia.faceRecognizeSoft.manager.widget.MessageLabelDialog;

import com.bumptech.glide.Glide;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 描述：修改会员
 */
public class ModifyMemberActivity extends BaseActivity {
    /**
     * Fields below are filled by ModifyMemberActivity$$ViewBinder during ButterKnife.bind in
     * onCreate, so they are null before that call.
     */
    @Bind(R.id.toolbar)
    LinearLayout toolbar;
    @Bind(R.id.ivHead)
    CircleImageView ivHead;
    @Bind(R.id.etName)
    EditText etName;
    @Bind(R.id.tvBirthday)
    TextView tvBirthday;
    @Bind(R.id.etPhone)
    EditText etPhone;
    @Bind(R.id.tvZdr)
    TextView tvZdr;
    @Bind(R.id.tvGroup)
    TextView tvGroup;
    @Bind(R.id.addLabel)
    TextView addLabel;
    @Bind(R.id.labels)
    LabelsView labels;
    @Bind(R.id.etNote)
    EditText etNote;
    @Bind(R.id.ivSexClick)
    ImageView ivSexClick;
    @Bind(R.id.rlGroup)
    RelativeLayout rlGroup;

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult.
     */
    private static final int ALBUM_RESULT_CODE = 1;
    private static final int CROP_RESULT_CODE = 2;

    /**
     * Face source: a local file path from the album, or an http URL from the stored photo or a
     * visit record; the save button uploads it only when it does not start with "http".
     */
    private String headPath;
    /**
     * URL sent as photo and faceImgs. It equals headPath for remote faces and is replaced by the
     * URL returned from uploadFace for local ones.
     */
    private String headUrl;

    /**
     * Positions in entities that the LabelsView must keep selected; they stay valid only while
     * entities keeps its order, which is why addTag shifts them.
     */
    private List<Integer> selectList = new ArrayList<>();
    /**
     * Tags shown in the LabelsView: the member's stored labels first, then server tags that are
     * not already present.
     */
    private List<LabelEntity> entities = new ArrayList<>();

    /**
     * Member being edited, taken from UserModel; if UserModel holds none, the form keeps its
     * defaults.
     */
    private MemberEntity entity;
    private MemberGroupSeleDialog memberGroupSeleDialog;
    private String memberGroupId;
    private String memberGroupName;

    /**
     * initData maps any stored value other than 1 to 2, and addMember sends it as a string.
     */
    private int sex = 1;  //1 男 2 女

    /**
     * A Handler built with no arguments uses the Looper of the thread that creates the activity,
     * so face updates from onEvent run there, where Glide and the views can be touched.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MessageEvent.Select_visit_From_AddMember: // 从来访记录中选择了人脸
                    // Only a non-empty face replaces the current one; both headPath and headUrl
                    // get it, so if it starts with "http" saving skips the upload.
                    final String headFace = (String) msg.obj;
                    Log.e("****", "Select_visit_From_AddMember memberId=");
                    if (!TextUtils.isEmpty(headFace)) {
                        headPath = headFace;
                        headUrl = headFace;
                        Glide.with(ModifyMemberActivity.this).load(headFace)
                                .centerCrop().into(ivHead);
                    }
                    break;
            }
        }
    };


    DateFormat format = DateFormat.getDateTimeInstance();
    /**
     * Keeps the last picked birthday so the date picker reopens on it; it starts at the current
     * date.
     */
    Calendar calendar = Calendar.getInstance(Locale.CHINA);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the add-member layout, which must contain every id the binder looks up.
        setContentView(R.layout.add_member_layout);
        ButterKnife.bind(this);
        // initLayout must run after bind because initData writes into the bound views.
        initLayout();
        register();
    }

    private void register() {
        // Toggles between 1 and 2 and swaps the icon to match; the value is read only when saving.
        ivSexClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sex == 1) {
                    sex = 2;
                    ivSexClick.setBackgroundResource(R.drawable.sex_default_women);
                } else {
                    sex = 1;
                    ivSexClick.setBackgroundResource(R.drawable.sex_default_man);
                }

            }
        });

        // Back closes the screen without saving and leaves the member in UserModel.
        getLeftTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Checks run in order and stop at the first failure: name present, name 2 to 20
        // characters, phone empty or accepted by DefaultUtils.isPhone, face chosen. For example,
        // name "A" fails the length check, while an empty phone passes.
        getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(etName.getText().toString())) {
                    showToast("请输入姓名");
                } else {
                    if (!(etName.getText().toString().length() >= 2 && etName.getText().toString().length() <= 20)) {
                        showToast("名字不符合格式");
                    } else {
                        if (!(TextUtils.isEmpty(etPhone.getText().toString()) || DefaultUtils.isPhone(etPhone.getText().toString()))) {
                            showToast("手机格式不对");
                        } else {
                            if (TextUtils.isEmpty(headPath)) {
                                showToast("请选择人脸");
                            } else {
                                // Remote faces go straight to addMember. A local file is uploaded
                                // only if isPicFormat accepts it (it exists and is under 2 MiB);
                                // otherwise isPicFormat has already shown a toast and nothing is
                                // sent.
                                if (!headPath.startsWith("http")) {
                                    if (isPicFormat(headPath)) {
                                        uploadFace();
                                    }
                                } else {
                                    addMember();
                                }
                            }
                        }
                    }
                }
            }
        });
    }


    private void initLayout() {
        setTitle("编辑会员");
        setLeftDrable(R.drawable.manager_back);
        setRightTxt("完成");
        getRightTextView().setTextColor(getResources().getColor(R.color.manager_red));
        // With no member in UserModel, initData does not run, so no labels are fetched either.
        if (UserModel.getInstance().getEntity() != null) {
            entity = UserModel.getInstance().getEntity();
            initData();
        }
    }

    private void initData() {
        // Preloads the stored photo as both path and URL, so saving without a new face skips the
        // upload.
        if (!TextUtils.isEmpty(entity.photoAbs)) {
            headPath = entity.photoAbs;
            headUrl = entity.photoAbs;
            Glide.with(ModifyMemberActivity.this).load(entity.photoAbs)
                    .centerCrop().into(ivHead);
        }
        etName.setText(entity.name + "");
        if (!TextUtils.isEmpty(entity.birthday)) {
            tvBirthday.setText(entity.birthday);
        }
        // Any stored sex other than 1 is shown and kept as 2.
        if (entity.sex == 1) {
            sex = 1;
            ivSexClick.setBackgroundResource(R.drawable.sex_default_man);
        } else {
            sex = 2;
            ivSexClick.setBackgroundResource(R.drawable.sex_default_women);
        }

        if (!TextUtils.isEmpty(entity.mobileNo)) {
            etPhone.setText(entity.mobileNo);
        }
        tvZdr.setText(entity.empName);

        // Group id and name are copied only when the stored name is non-empty, so addMember sends
        // a group only then or after the user picks one.
        if (!TextUtils.isEmpty(entity.memberGroupName)) {
            memberGroupId = entity.memberGroupId;
            memberGroupName = entity.memberGroupName;
            tvGroup.setText(entity.memberGroupName);
        }
        // Prefilling the last note matters because addMember compares against it to decide whether
        // to send a note.
        if (!TextUtils.isEmpty(entity.lastNoteCont)) {
            etNote.setText(entity.lastNoteCont);
        }
        refreshLabel(entity.labels);
    }

    /**
     * Rebuilds entities and selectList from a comma-separated label string, marking every stored
     * label as selected, then fetches the server tags. Example: "a,b" gives entities [a, b] and
     * selectList [0, 1]; an empty or null string gives none. String.split drops trailing empty
     * parts, so "a," yields only "a".
     */
    public void refreshLabel(String label) {
        entities.clear();
        selectList.clear();
        if (!TextUtils.isEmpty(label)) {
            if (!label.contains(",")) {
                selectList.add(0);
                LabelEntity labelEntity = new LabelEntity(label);
                entities.add(labelEntity);
            } else {  //存储有","
                String[] ss = label.split(",");
                for (int i = 0; i < ss.length; i++) {
                    selectList.add(i);
                    LabelEntity labelEntity = new LabelEntity(ss[i]);
                    entities.add(labelEntity);
                }

            }

        }

        getLabels();
    }

    /**
     * Requests page 1 with up to 200 tags; the stored labels keep positions 0 to n-1, which
     * selectList refers to, because server tags are only appended after them.
     */
    private void getLabels() {
        GetLabelRequest request = new GetLabelRequest();
        request.requestBackground(new GetLabelParams()
                        .setpageNo("1").setpageSize("200"),
                new OnResponseListener() {

                    @Override
                    public void onComplete(boolean isSuccess, RequestResult requestResult) {
                        if (!isSuccess) {
                            // When the helper's callback reports true, the fetch is repeated; when
                            // false, the labels already in entities are still drawn.
                            TookenUtils.isCallBackRefresh("/api/v1/getTagList", requestResult, new TookenUtils.IsRefreshCallBack() {
                                @Override
                                public void reresh(boolean isboo) {
                                    if (isboo) {
                                        getLabels();
                                    } else {
                                        loadLabel();
                                    }
                                }
                            });
                        } else {
                            GetLabelResult result = (GetLabelResult) requestResult;
                            // Server tags, if any, are merged in; loadLabel runs either way.
                            if (result != null && result.response != null
                                    && result.response.data != null && result.response.data.length > 0) {
                                LabelEntity[] data = result.response.data;
                                List<LabelEntity> entityList = new ArrayList<>();
                                if (data != null && data.length > 0) {
                                    for (int i = 0; i < data.length; i++) {
                                        entityList.add(data[i]);
                                    }
                                }
                                // A server tag is added only if no entry in entities has the same
                                // tagLabel. Because entities grows inside the loop, a tag repeated
                                // in the server list is added once. Example: stored [a] and server
                                // [a, b, b] give [a, b], with only a preselected.
                                for (int i = 0; i < entityList.size(); i++) {
                                    boolean boo = false;
                                    for (int j = 0; j < entities.size(); j++) {
                                        if (entities.get(j).tagLabel.equals(entityList.get(i).tagLabel)) {
                                            boo = true;
                                        }
                                    }
                                    if (!boo) {
                                        entities.add(entityList.get(i));
                                    }
                                }
                            }
                            loadLabel();

                        }
                    }
                });
    }

    @Override
    public void onEvent(MessageEvent event) {
        handler.obtainMessage(event.EventType, event.obj).sendToTarget();
    }


    /**
     * Redraws the labels only when there are entries, but always resets multi-select mode and the
     * compulsory positions; selectList's indices must match the order just passed to setLabels.
     */
    private void loadLabel() {
        if (entities != null && entities.size() > 0) {
            labels.setLabels(entities,
                    new LabelsView.LabelTextProvider<LabelEntity>() {
                        @Override
                        public CharSequence getLabelText(TextView label,
                                                         int position, LabelEntity data) {
                            return data.tagLabel;
                        }
                    });
        }
        labels.setSelectType(LabelsView.SelectType.MULTI);
        labels.setMaxSelect(0);
        labels.setCompulsorys(selectList);
    }

    @OnClick({R.id.ivHead, R.id.tvBirthday, R.id.addLabel, R.id.tvZdr, R.id.rlGroup})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivHead:
                // Offers two face sources. The album result arrives in onActivityResult; the
                // visit-record list is opened in select mode, and its choice comes back as an
                // EventBus event handled by the handler.
                final View view = LayoutInflater.from(this).inflate(R.layout.select_head_layout, null);
                final Dialog dialogHed = new Dialog(this, R.style.dialog);
                dialogHed.setContentView(view);
                dialogHed.show();

                TextView tvVisit = (TextView) view.findViewById(R.id.tvVisit);
                TextView tvAlbum = (TextView) view.findViewById(R.id.tvAlbum);
                tvAlbum.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogHed.dismiss();
                        openSysAlbum();
                    }
                });

                tvVisit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogHed.dismiss();
                        Intent intent = new Intent(ModifyMemberActivity.this, MyVisitRecordActivity.class);
                        intent.putExtra("isSelect", true);
                        startActivity(intent);
                    }
                });

                break;

            case R.id.tvBirthday:
                // Opens on calendar's date. The listener's month is 0-based, so it is shifted by
                // one and zero-padded, as is the day. Example: year 1990, month 2, day 5 shows
                // "1990-03-05".
                DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                        DatePickerDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        String sMonth;
                        if (month + 1 < 10) {
                            sMonth = "0" + (month + 1);
                        } else {
                            sMonth = (month + 1) + "";
                        }
                        String sDay;
                        if (dayOfMonth < 10) {
                            sDay = "0" + dayOfMonth;
                        } else {
                            sDay = dayOfMonth + "";
                        }
                        tvBirthday.setText(year + "-" + sMonth + "-" + sDay);

                        // Storing the pick makes the next opening start from the same date.
                        calendar.set(Calendar.YEAR, year);
                        calendar.set(Calendar.MONTH, month);
                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.show();
                break;

            case R.id.rlGroup:
                // The group dialog is created once and reused; its callback overwrites id and name
                // together, so addMember sends a matching pair.
                if (memberGroupSeleDialog == null) {
                    memberGroupSeleDialog = new MemberGroupSeleDialog(this, R.style.dialog);
                }
                memberGroupSeleDialog.showPop(this, new MemberGroupSeleDialog.MemberGroupSeleDialogListener() {
                    @Override
                    public void getCallBack(String groupId, String groupName) {
                        tvGroup.setText(groupName);
                        memberGroupId = groupId;
                        memberGroupName = groupName;
                    }
                });
                break;

            case R.id.addLabel:
                // Only a non-empty tag name is sent; the list changes after the server accepts it
                // in addTag.
                MessageLabelDialog dialog = new MessageLabelDialog(this);
                dialog.showDialog(this, new MessageLabelDialog.LabelTxtCallBackListener() {
                    @Override
                    public void callBack(LabelEntity name) {
                        if (name != null && !TextUtils.isEmpty(name.tagLabel)) {
                            addTag(name.tagLabel);
                        }
                    }
                });
                break;
        }
    }


    /**
     * 保存会员信息
     */
    private void addMember() {
        // Builds the save request from the form; by the time it runs, headUrl is an http URL,
        // either the original one or the one returned by uploadFace.
        showWaiting(false);
        AddMemberRequest request = new AddMemberRequest();
        AddMemberParams params = new AddMemberParams();
        // Uses the edited member's id, so the server treats this as an update of that member.
        params.setid(entity.id);
        params.setphoto(headUrl);
        params.setfaceImgs(headUrl);
        params.setname(etName.getText().toString());
        // Birthday and phone are left out when their fields are empty.
        if (!TextUtils.isEmpty(tvBirthday.getText().toString())) {
            params.setbirthday(tvBirthday.getText().toString());
        }
        params.setsex(sex + "");
        if (!TextUtils.isEmpty(etPhone.getText().toString())) {
            params.setmobileNo(etPhone.getText().toString());
        }
        if (!TextUtils.isEmpty(memberGroupId)) {
            params.setmemberGroupId(memberGroupId);
            params.setmemberGroupName(memberGroupName);
        }
        // A note is sent only when the text differs from the member's last note (or there was
        // none).
        if (!TextUtils.isEmpty(etNote.getText().toString())) {
            // setcreateBy is attached only together with a changed note, and only when a login
            // entity exists.
            if (!etNote.getText().toString().equals(entity.lastNoteCont)) {
                params.setnoteCont(etNote.getText().toString());
                if (UserModel.getInstance().getLoginEntity() != null) {
                    params.setcreateBy(UserModel.getInstance().getLoginEntity().name);
                }
            }

        }
        // Joins the selected tags with commas and no trailing comma, which is the format
        // refreshLabel parses. Example: [a, b] gives "a,b"; with nothing selected an empty string
        // is sent.
        StringBuilder sb = new StringBuilder();
        if (labels.getSelectLabelDatas() != null && labels.getSelectLabelDatas().size() > 0) {
            List<LabelEntity> labelEntities = labels.getSelectLabelDatas();
            for (int i = 0; i < labelEntities.size(); i++) {
                if (i == labelEntities.size() - 1) {
                    sb.append(labelEntities.get(i).tagLabel);
                } else {
                    sb.append(labelEntities.get(i).tagLabel + ",");
                }
            }
        }
        Log.e("****", "labels=" + sb.toString());
        params.setlabels(sb.toString());
        request.requestBackground(params, new OnResponseListener() {

            @Override
            public void onComplete(boolean isSuccess, RequestResult requestResult) {
                // Closes the waiting indicator before the outcome branches; a retry through the
                // refresh callback opens it again in addMember.
                hideWaiting();
                if (!isSuccess) {
                    TookenUtils.isCallBackRefresh("/api/v1/saveMember", requestResult, new TookenUtils.IsRefreshCallBack() {
                        @Override
                        public void reresh(boolean isboo) {
                            if (isboo) {
                                addMember();
                            }
                        }
                    });
                } else {
                    AddMemberResult result = (AddMemberResult) requestResult;
                    // Status 0 means saved: the shared member is cleared, other screens get
                    // Edit_Member_Success with the member id, and this screen closes. Any other
                    // result only shows a failure toast.
                    if (result != null && result.response != null && result.response.status == 0) {
                        showToast("修改成功");
                        UserModel.getInstance().setEntity(null);
                        // 通知刷新会员信息
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.Edit_Member_Success, entity.id));
                        finish();
                    } else {
                        showToast("修改失败");
                    }
                }
            }
        });
    }

    /**
     * 上传人脸
     */
    private void uploadFace() {
        // Uploads the file at headPath. On status 0 with a non-empty URL it stores that URL in
        // headUrl and chains into addMember; on a non-zero status it shows the server message. A
        // success with empty data does nothing visible.
        showWaiting(false);
        UploadFaceRequest request = new UploadFaceRequest();
        request.uploadBackground(new UploadFaceParams(), headPath, new OnResponseListener() {
            @Override
            public void onComplete(boolean isSuccess,
                                   RequestResult requestResult) {
                hideWaiting();
                if (!isSuccess) {
                    TookenUtils.isCallBackRefresh("/api/file/add-faceFile", requestResult, new TookenUtils.IsRefreshCallBack() {
                        @Override
                        public void reresh(boolean isboo) {
                            if (isboo) {
                                uploadFace();
                            }
                        }
                    });
                } else {
                    UploadFaceResult result = (UploadFaceResult) requestResult;
                    if (result != null && result.response != null && result.response.status == 0
                            && !TextUtils.isEmpty(result.response.data)) {
                        headUrl = result.response.data;
                        addMember();
                    } else if (result != null && result.response != null && result.response.status != 0) {
                        showToast(result.response.msg);
                    }
                }
            }

        });
    }


    /**
     * 添加标签
     */

    private void addTag(final String name) {
        // Registers a new tag on the server; on success it puts the tag at position 0 and keeps
        // the current selections.
        AddLabelRequest request = new AddLabelRequest();
        request.requestBackground(new AddLabelParams().setlabelTag(name),
                new OnResponseListener() {
                    @Override
                    public void onComplete(boolean isSuccess,
                                           RequestResult requestResult) {
                        if (!isSuccess) {
                            TookenUtils.isCallBackRefresh("/api/v1/addPersonTagSet", requestResult, new TookenUtils.IsRefreshCallBack() {
                                @Override
                                public void reresh(boolean isboo) {
                                    if (isboo) {
                                        addTag(name);
                                    }
                                }
                            });
                        } else {
                            AddLabelResult result = (AddLabelResult) requestResult;
                            if (result != null && result.response != null && result.response.status == 0) {
                                // This local entity shadows the member field only inside this
                                // block.
                                LabelEntity entity = new LabelEntity(name);
                                entities.add(0, entity);
                                selectList.clear();
                                // Inserting at position 0 moves every selected index up by one,
                                // and 0 is added for the new tag. Example: selections [0, 2]
                                // become [0, 1, 3].
                                for (int i = 0; i < labels.getSelectLabels().size(); i++) {
                                    selectList.add(labels.getSelectLabels().get(i) + 1);
                                }
                                selectList.add(0, 0);
                                loadLabel();
                            } else if (result != null && result.response != null && result.response.status != 0) {
                                showToast(result.response.msg);
                            }
                        }
                    }
                });
    }


    /**
     * 打开系统相册
     */

    private void openSysAlbum() {
        //打开相册
        Intent albumIntent = new Intent(Intent.ACTION_PICK);
        // Picks from external image storage; the chosen item's URI comes back as data in
        // onActivityResult.
        albumIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(albumIntent, ALBUM_RESULT_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the request code is checked; a non-null data Intent is what decides whether to
        // proceed.
        switch (requestCode) {

            case ALBUM_RESULT_CODE:
                if (data != null) {
                    Uri uri = data.getData();
                    Log.e("****", "uri.getScheme()=" + uri.getScheme());
                    // Resolves the picked URI to a file path by its kind: a document URI by its
                    // provider, a plain content URI through the content resolver, or a file URI by
                    // its path.
                    if (DocumentsContract.isDocumentUri(this, uri)) {//如果为document类型的Uri,则通过documentId处理
                        String docId = DocumentsContract.getDocumentId(uri);
                        Log.e("****", "docId=" + docId);
                        if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                            // Media document ids look like "image:42"; the part after the colon is
                            // the MediaStore _ID queried in getImagePath.
                            String id = docId.split(":")[1];
                            String selection = MediaStore.Images.Media._ID + "=" + id;
                            headPath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
                        } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                            // A "raw:" id carries the file path itself; any other id goes through the public
                            // downloads URI. An id or URI the system rejects leaves headPath as it was.
                            if (docId.startsWith("raw:")) {
                                headPath = docId.substring(4);
                            } else {
                                try {
                                    // NumberFormatException from Long.valueOf is a subclass of
                                    // IllegalArgumentException, so a non-numeric id also lands in
                                    // the catch below.
                                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                                    headPath = getImagePath(contentUri, null);
                                } catch (IllegalArgumentException e) {
                                    // A non-numeric id such as "msf:12", or a system without this URI.
                                }
                            }
                        }
                    } else if ("content".equalsIgnoreCase(uri.getScheme())) {
                        //如果是content类型的Uri
                        headPath = getImagePath(uri, null);
                    } else if ("file".equalsIgnoreCase(uri.getScheme())) {
                        //如果是file类型的Uri,直接获取图片对应的路径
                        headPath = uri.getPath();
                    }

                    // headPath may be null if resolution failed, in which case isPicFormat returns
                    // false without a toast. Otherwise it warns early about a missing or oversized
                    // file. Its result is not kept; the save button checks again.
                    Glide.with(this).load(headPath).centerCrop().into(ivHead);
                    isPicFormat(headPath);
                }
                break;

            case CROP_RESULT_CODE:
                if (data != null) {
                    // Reads the bitmap that the crop intent returns in its "data" extra.
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        Bitmap thumbnail = bundle.getParcelable("data");
                    }
                }
                break;
        }
    }

    /**
     * 通过uri和selection来获取真实的图片路径
     *
     * @param uri
     */
    private String getImagePath(Uri uri, String selection) {
        // Returns the DATA column of the first matching row, or null when the query gives no
        // cursor or no rows; the cursor is closed in both cases.
        String path = null;
        Cursor cursor = getContentResolver().query(uri, null, selection, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }

    /**
     * 裁剪图片
     *
     * @param data
     */
    private void cropPic(Uri data) {
        // Asks a crop activity for a 1:1 image scaled to 320 by 320, returned inline as a bitmap;
        // the result comes back under CROP_RESULT_CODE.
        if (data != null) {
            Intent it = new Intent("com.android.camera.action.CROP");
            it.setDataAndType(data, "image/*");
            it.putExtra("crop", "true");// 可裁剪
            // aspectX aspectY 宽高的比例
            it.putExtra("aspectX", 1);
            it.putExtra("aspectY", 1);
            // outputX outputY 裁剪图片宽高
            it.putExtra("outputX", 320);
            it.putExtra("outputY", 320);
            it.putExtra("scale", true);
            it.putExtra("return-data", true);
            startActivityForResult(it, CROP_RESULT_CODE);
        }
    }


    /**
     * 检测图片是否存在且不超过2M
     */
    private boolean isPicFormat(String imgPath) {
        // http and https paths pass without checks. A local file must exist and be smaller than 2
        // MiB (2,097,152 bytes), so a file of exactly that size is refused. An empty path returns
        // false with no toast.
        boolean isValid = false;
        if (!TextUtils.isEmpty(imgPath)) {
            if ((imgPath.startsWith("http://") || imgPath.startsWith("https://"))) {
                isValid = true;
            } else {
                File file = new File(imgPath);
                long maxSize = 2 * 1024 * 1024;
                if (file != null && file.exists()) {
                    Log.e("****isPicFormat", "maxSize=" + maxSize);
                    Log.e("****isPicFormat", "fileLength=" + file.length());
                    if (file.length() >= maxSize) {
                        showToast("图片不能超过" + 2 + "M");
                    } else {
                        isValid = true;
                    }

                } else {
                    showToast("图片不存在,请重新选择图片");
                }
            }
        }
        return isValid;
    }
}
