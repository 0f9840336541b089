/*
 * A form screen that builds a new member record and submits it to the server. The face image comes
 * from the system album, from the launching intent, or from a visit-record event delivered through
 * the handler. A local image is uploaded first, and the URL the server returns is then used to
 * save the member. A remote one is saved directly. Labels are fetched once when the screen opens,
 * shown in a multi-select view, and extended in place when a new tag is created. Each request
 * retries itself when TookenUtils reports that a refresh succeeded.
 */
package cn.belvilia.faceRecognizeSoft.manager.activity.member;

import android.app.AlertDialog;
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
 * 添加会员
 */

public class AddMemberActivity extends BaseActivity {

    /**
     * Request code for the album pick; onActivityResult matches on it to read the chosen image.
     */
    private final static int ALBUM_RESULT_CODE = 1;
    /**
     * Request code used by cropPic; its result is read under the matching case in
     * onActivityResult.
     */
    private final static int CROP_RESULT_CODE = 2;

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
     * Positions into entities that are handed to labels.setCompulsorys on each reload. Positions,
     * not entities, are stored, so they have to be shifted whenever entities is inserted into.
     */
    private List<Integer> selectList = new ArrayList<>();
    /**
     * Backing list for the labels view; the label at position i in the view is entities.get(i).
     */
    private List<LabelEntity> entities = new ArrayList<>();
    /**
     * headPath is the image source the user picked, either a local file path or an http URL.
     * headUrl is what the save request sends. The two are the same for remote sources; for a local
     * path, headUrl is only filled in after uploadFace succeeds.
     */
    private String headPath, headUrl;
    /**
     * Starts as 1, matching the man icon; each tap on ivSexClick flips it between 1 and 2.
     */
    private int sex = 1;//sex 性别：1-男，2-女
    private MemberGroupSeleDialog memberGroupSeleDialog;
    /**
     * Group and staff values are kept only while the screen is open and are sent by addMember only
     * when their ID is non-empty.
     */
    private String memberGroupId, memberGroupName, empId, empName;

    /**
     * Created with no looper argument, so it is tied to the thread that builds the activity, the
     * UI thread. Events posted from other threads are therefore handled where views can be
     * touched.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {

                // An empty path is ignored. Otherwise the path replaces the current face and is
                // used as both source and upload URL, so submit will take the direct-save branch
                // when it starts with http.
                case MessageEvent.Select_visit_From_AddMember://查看抓到人内容返回
                    String headFace = (String) msg.obj;
                    Log.e("****", "Select_visit_From_AddMember memberId=");
                    if (!TextUtils.isEmpty(headFace)) {
                        headPath = headFace;
                        headUrl = headPath;
                        Glide.with(AddMemberActivity.this).load(headFace).centerCrop().into(ivHead);
                    }
                    break;

            }
        }
    };

    DateFormat format = DateFormat.getDateTimeInstance();
    /**
     * Holds the last birthday picked, so the date dialog reopens on that date instead of today.
     */
    Calendar calendar = Calendar.getInstance(Locale.CHINA);


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_member_layout);
        // Views must be bound before initLayout, which writes to tvZdr and reads the intent into
        // ivHead, and before register attaches listeners.
        ButterKnife.bind(AddMemberActivity.this);
        initLayout();
        register();
    }


    private void register() {

        //修改性别
        ivSexClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The stored value and the icon change together, so the icon always shows what
                // addMember will send.
                if (sex == 1) {
                    sex = 2;
                    ivSexClick.setBackgroundResource(R.drawable.sex_default_women);
                } else {
                    sex = 1;
                    ivSexClick.setBackgroundResource(R.drawable.sex_default_man);
                }
            }
        });

        //返回
        getLeftTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });

        //完成
        getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks run in order: name present, then phone format only if a phone was typed,
                // then name length from 2 to 20 characters, then a face. For example, a one-letter
                // name with a valid phone passes the first two checks and fails the length check.
                // The request is sent only when all four pass.
                if (TextUtils.isEmpty(etName.getText().toString())) {
                    showToast("请输入姓名");
                } else if ((!TextUtils.isEmpty(etPhone.getText().toString())) && !DefaultUtils.isPhone(etPhone.getText().toString())) {
                    showToast("手机格式不对");
                } else if (etName.getText().toString().length() >= 2 && etName.getText().toString().length() <= 20) {
                    if (TextUtils.isEmpty(headPath)) {
                        showToast("请选择人脸");
                    } else {
                        // isPicFormat shows its own message when it rejects a path. Http sources
                        // skip the upload because headUrl already holds the URL; local files go
                        // through uploadFace, which fills headUrl and then calls addMember.
                        if (isPicFormat(headPath)) {
                            if (headPath.startsWith("http"))
                                addMember();
                            else
                                uploadFace();
                        }
                    }
                } else {
                    showToast("名字不符合格式");
                }
            }
        });

    }


    /**
     * Every bus event is forwarded to the handler as a message with the event type as what and the
     * payload as obj. Types other than the one handled there are dropped.
     */
    @Override
    public void onEvent(MessageEvent event) {

        // sendToTarget queues the message, so handling happens later on the handler's thread, not
        // inside this call.
        handler.obtainMessage(event.EventType, event.obj).sendToTarget();
    }

    private void initLayout() {

        setTitle("添加会员");
        setLeftDrable(R.drawable.manager_back);
        setRightTxt("完成");

        // Defaults the staff field to the logged-in user when one is known; otherwise empId stays
        // null and addMember leaves the staff fields out.
        if (UserModel.getInstance().getLoginEntity() != null) {

            tvZdr.setText(UserModel.getInstance().getLoginEntity().name);
            empId = UserModel.getInstance().getLoginEntity().id;
            empName = UserModel.getInstance().getLoginEntity().name;
        }

        getRightTextView().setTextColor(getResources().getColor(R.color.manager_red));
        // Starts the label fetch asynchronously; the view is filled when the reply arrives.
        getLabels();

        //显示头像
        if (getIntent() != null && getIntent().getExtras() != null) {

            // A non-empty headUrl extra preselects the face, with the same source used as both
            // path and URL.
            String ss = getIntent().getStringExtra("headUrl");

            if (!TextUtils.isEmpty(ss)) {
                headPath = ss;
                headUrl = ss;
                Glide.with(AddMemberActivity.this).load(headPath).centerCrop().into(ivHead);
            }
        }
    }


    /**
     * 获取标签
     */
    private void getLabels() {

        // Asks for the first page of up to 200 labels. On success with at least one label, the
        // list replaces entities and clears any selection before redrawing. On failure, it is
        // re-run only if the refresh callback reports true.
        GetLabelRequest request = new GetLabelRequest();
        request.requestBackground(new GetLabelParams().setpageNo("1").setpageSize("200"), new OnResponseListener() {
            @Override
            public void onComplete(boolean isSuccess, RequestResult requestResult) {

                if (!isSuccess) {
                    TookenUtils.isCallBackRefresh("/api/v1/getTagList", requestResult, new TookenUtils.IsRefreshCallBack() {
                        @Override
                        public void reresh(boolean isboo) {

                            if (isboo) {
                                getLabels();
                            }

                        }
                    });
                } else {

                    GetLabelResult result = (GetLabelResult) requestResult;

                    // An empty or missing data array leaves the current labels as they are.
                    if (result != null && result.response != null && result.response.data != null && result.response.data.length > 0) {

                        LabelEntity[] data = result.response.data;
                        List<LabelEntity> entityList = new ArrayList<>();

                        if (data != null && data.length > 0) {
                            for (int i = 0; i < data.length; i++) {
                                entityList.add(data[i]);
                            }
                        }


                        // selectList is cleared together with entities because its positions would
                        // no longer match the new list.
                        entities.clear();
                        selectList.clear();
                        entities.addAll(entityList);
                        loadLabel();
                    }
                }
            }
        });
    }


    private void loadLabel() {

        if (entities != null && entities.size() > 0) {

            labels.setLabels(entities, new LabelsView.LabelTextProvider<LabelEntity>() {
                @Override
                public CharSequence getLabelText(TextView label, int position, LabelEntity data) {
                    return data.tagLabel;
                }
            });
        }
        // Selection mode and the selection list are reapplied even when there are no labels, so a
        // reload always carries the current selectList into the view.
        labels.setSelectType(LabelsView.SelectType.MULTI);
        labels.setMaxSelect(0);
        labels.setCompulsorys(selectList);
    }

    /**
     * Handles the five views wired by the binder and tells them apart by ID. ivHead offers album
     * or visit-record sources, tvBirthday opens a date picker, rlGroup opens the group chooser,
     * and addLabel asks for a new tag name. tvZdr is wired but has no case, so its taps do
     * nothing.
     */
    @OnClick({R.id.ivHead, R.id.tvBirthday, R.id.tvZdr, R.id.rlGroup, R.id.addLabel})
    public void onClick(View V) {

        switch (V.getId()) {
            case R.id.ivHead://头像
                // Each tap inflates a fresh chooser dialog, and each option dismisses it before
                // acting.
                View view = LayoutInflater.from(this).inflate(R.layout.select_head_layout, null);
                final Dialog dialogHed = new Dialog(this, R.style.dialog);
                dialogHed.setContentView(view);
                dialogHed.show();

                TextView tvVisit = (TextView) view.findViewById(R.id.tvVisit);
                TextView tvAlbum = (TextView) view.findViewById(R.id.tvAlbum);

                tvAlbum.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        dialogHed.dismiss();
                        //到相册
                        openSysAlbum();
                    }
                });

                tvVisit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogHed.dismiss();
                        // Started with startActivity rather than for a result, so this choice
                        // never comes back through onActivityResult.
                        Intent intent = new Intent(AddMemberActivity.this, MyVisitRecordActivity.class);
                        intent.putExtra("isSelect", true);
                        startActivity(intent);
                    }
                });
                break;


            case R.id.tvBirthday://出生日期
                // 创建DatePickerDialog对象
                DatePickerDialog datePickerDialog = new DatePickerDialog(this, AlertDialog.THEME_HOLO_LIGHT,
                        new DatePickerDialog.OnDateSetListener() {
                            public void onDateSet(DatePicker dp, int year,
                                                  int month, int dayOfMonth) {

                                String sMonth, sDay;

                                // The picker's month is zero-based. For example, year 1990, month
                                // 2 and day 5 become "1990-03-05", with the month and day padded
                                // to two digits.
                                if (month + 1 < 10) {
                                    sMonth = "0" + (month + 1);
                                } else {
                                    sMonth = "" + (month + 1);
                                }

                                if (dayOfMonth < 10) {
                                    sDay = "0" + dayOfMonth;
                                } else {
                                    sDay = "" + dayOfMonth;
                                }
                                tvBirthday.setText(year + "-" + sMonth + "-" + sDay);
                                // The calendar keeps the raw zero-based month, which is the form
                                // the dialog expects as its initial value.
                                calendar.set(Calendar.YEAR, year);
                                calendar.set(Calendar.MONTH, month);
                                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                            }
                            // 设置初始日期
                        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));

                datePickerDialog.show();
                break;

            case R.id.rlGroup://会员组

                // The group dialog is created once and reused. Each selection overwrites tvGroup
                // and both stored group values.
                if (memberGroupSeleDialog == null) {
                    memberGroupSeleDialog = new MemberGroupSeleDialog(AddMemberActivity.this, R.style.dialog);
                }
                memberGroupSeleDialog.showPop(AddMemberActivity.this, new MemberGroupSeleDialog.MemberGroupSeleDialogListener() {
                    @Override
                    public void getCallBack(String groupId, String groupName) {
                        tvGroup.setText(groupName);
                        memberGroupId = groupId;
                        memberGroupName = groupName;
                    }

                });
                break;
            case R.id.addLabel://标签

                // A tag name that is null or empty is ignored; otherwise it is created on the
                // server by addTag.
                MessageLabelDialog dialog = new MessageLabelDialog(this);
                dialog.showDialog(this, new MessageLabelDialog.LabelTxtCallBackListener() {
                    @Override
                    public void callBack(LabelEntity name) {

                        if (name != null && !TextUtils.isEmpty(name.tagLabel)) {
                            addTag(name.tagLabel);
                        }
                    }
                });


        }
    }


    /**
     * 添加会员
     */
    private void addMember() {

        // Builds the save request from the form: optional fields are set only when non-empty, the
        // note also sets createBy from the logged-in user, and the sex value is sent as text. The
        // waiting indicator is hidden on every reply. A retry after a token refresh rebuilds the
        // parameters from the current form.
        showWaiting(false);
        AddMemberRequest request = new AddMemberRequest();
        AddMemberParams params = new AddMemberParams();
        // headUrl is sent as both the photo and the face image, so it must hold a remote URL by
        // this point.
        params.setphoto(headUrl).setfaceImgs(headUrl);
        params.setname(etName.getText().toString());
        if (!TextUtils.isEmpty(tvBirthday.getText().toString()))
            params.setbirthday(tvBirthday.getText().toString());
        params.setsex("" + sex);//sex 性别：1-男，2-女

        if (!TextUtils.isEmpty(etPhone.getText().toString()))
            params.setmobileNo(etPhone.getText().toString());

        if (!TextUtils.isEmpty(empId)) {
            params.setempId(empId);
            params.setempName(empName);
        }

        if (!TextUtils.isEmpty(memberGroupId)) {
            params.setmemberGroupId(memberGroupId);
            params.setmemberGroupName(memberGroupName);
        }

        if (!TextUtils.isEmpty(etNote.getText().toString())) {
            params.setnoteCont(etNote.getText().toString());

            if (UserModel.getInstance().getLoginEntity() != null)
                params.setcreateBy(UserModel.getInstance().getLoginEntity().name);
        }
        // The selected labels are joined with commas and no trailing comma. For example, A, B and
        // C give "A,B,C"; with nothing selected, an empty string is sent.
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

                    // Only a status of 0 counts as success. That posts Add_Member_Success on the
                    // bus and closes the screen; any other reply shows a failure toast and keeps
                    // the form.
                    if (result != null && result.response != null && result.response.status == 0) {

                        showToast("添加成功");
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.Add_Member_Success, null));
                        finish();
                    } else {
                        showToast("添加失败");
                    }
                }
            }
        });

    }

    /**
     * Uploads the local file at headPath. A successful reply carrying a non-empty URL stores it in
     * headUrl and chains straight into addMember. A nonzero status shows the server's message. A
     * zero status with empty data ends here with no toast.
     */
    private void uploadFace() {

        showWaiting(false);
        UploadFaceRequest request = new UploadFaceRequest();
        request.uploadBackground(new UploadFaceParams(), headPath, new OnResponseListener() {
            @Override
            public void onComplete(boolean isSuccess, RequestResult requestResult) {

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
                    if (result != null && result.response != null && result.response.status == 0 && !TextUtils.isEmpty(result.response.data)) {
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
     * Creates a tag on the server and, on status 0, adds it locally without re-fetching the list.
     * The name is final so the retry callback can resend the same tag.
     */
    private void addTag(final String name) {

        AddLabelRequest request = new AddLabelRequest();

        request.requestBackground(new AddLabelParams().setlabelTag(name), new OnResponseListener() {
            @Override
            public void onComplete(boolean isSuccess, RequestResult requestResult) {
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

                        // The new label goes in at position 0, which pushes every existing label
                        // down by one.
                        LabelEntity entity = new LabelEntity(name);
                        entities.add(0, entity);
                        selectList.clear();
                        // Old selected positions are shifted by one to follow that insert, and
                        // position 0 is added for the new tag. For example, a selection of [0, 2]
                        // becomes [1, 3] and then [0, 1, 3].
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
     * 打开相册
     */
    private void openSysAlbum() {

        // Opens the system picker for images in external media; the choice returns under
        // ALBUM_RESULT_CODE.
        Intent albumIntent = new Intent(Intent.ACTION_PICK);
        albumIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(albumIntent, ALBUM_RESULT_CODE);

    }

    /**
     * Only the album case changes state: it resolves the returned URI to a file path in headPath
     * and previews it. The crop case reads the returned bitmap but stores nothing. Unknown request
     * codes are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case ALBUM_RESULT_CODE://相册

                if (data != null) {
                    Uri uri = data.getData();
                    Log.e("****", "uri.getScheme()=" + uri.getScheme());
                    // Media document ids look like "type:id"; the part after the colon is the row
                    // id used in the _ID query.
                    // Other authorities leave headPath unchanged.
                    if (DocumentsContract.isDocumentUri(this, uri)) {
                        String docId = DocumentsContract.getDocumentId(uri);
                        Log.e("****", "docId=" + docId);
                        if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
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
                                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                                    headPath = getImagePath(contentUri, null);
                                } catch (IllegalArgumentException e) {
                                    // A non-numeric id such as "msf:12", or a system without this URI.
                                }
                            }
                        }
                    } else if ("content".equalsIgnoreCase(uri.getScheme())) {
                        headPath = getImagePath(uri, null);
                    } else if ("file".equalsIgnoreCase(uri.getScheme())) {
                        // file:///开头的uri
                        headPath = uri.getPath();
                    }
                    // Loads whatever headPath holds after the branches above. If no branch
                    // matched, that is still the earlier source.
                    Glide.with(this)
                            .load(headPath)
                            .centerCrop()
                            .into(ivHead);
                    // Called here only for its messages, so a missing or oversized file is
                    // reported at pick time. Submit checks the path again before sending anything.
                    isPicFormat(headPath);
                }

                break;
            // A crop returns its image in the "data" extra because cropPic asks for return-data.
            case CROP_RESULT_CODE://裁剪
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        Bitmap parcelable = bundle.getParcelable("data");
                    }
                }

                break;
            default:
                break;
        }
    }

    /**
     * 根据Uri查询图片路径
     */
    private String getImagePath(Uri uri, String selection) {
        // Returns the DATA column of the first matching row. It returns null when the resolver
        // gives no cursor or the query finds no rows. The cursor is closed in both cases once it
        // exists.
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
     * Requests a square 1:1 crop scaled to 320 by 320 pixels, returned inline under
     * CROP_RESULT_CODE. A null URI starts nothing.
     */
    private void cropPic(Uri data) {
        if (data != null) {
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(data, "image/*");// data是已经选择的图片Uri
            intent.putExtra("crop", "true");
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", 320);
            intent.putExtra("outputY", 320);
            intent.putExtra("scale", true);
            intent.putExtra("return-data", true);
            startActivityForResult(intent, CROP_RESULT_CODE);
        }
    }


    /**
     * Returns true for any http source without checking it, and true for a local file that exists
     * and is under the size limit. Empty paths, missing files and files at or over the limit
     * return false; the last two also show a toast.
     */
    private boolean isPicFormat(String path) {

        if (!TextUtils.isEmpty(path)) {

            if (path.startsWith("http"))
                return true;

            File file = new File(path);
            long maxSize = 1024;


            // 1024 × 1024 × 2 = 2097152 bytes. A file of exactly 2097152 bytes is rejected,
            // because the check uses >=.
            maxSize = maxSize * 1024 * 2;

            if (file != null && file.exists()) {

                Log.e("****isPicFormat", "maxSize=" + maxSize);
                Log.e("****isPicFormat", "fileLength=" + file.length());

                if (file.length() >= maxSize) {
                    showToast("图片不能超过2M");
                    return false;
                } else {
                    return true;
                }
            } else {
                // A path that does not exist on disk, such as one that resolved to no file, falls
                // through to the false return below.
                showToast("图片不存在,请重新选择图片");

            }
        }
        return false;
    }

}
