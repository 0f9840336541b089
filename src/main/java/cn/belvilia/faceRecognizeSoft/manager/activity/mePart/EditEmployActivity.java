/*
 * Edits an existing employee: the form is filled from the employee held by the UserModel
 * singleton, and the user changes name, phone, sex, photo, store, position and boss. The title
 * bar's finish text or the save button submits the update. Store, boss and visit-record photo
 * choices arrive as events that onEvent passes to a handler on the activity's thread, while the
 * position list is fetched once at start and offered in a dialog. save validates the form, then
 * either submits at once or first uploads a local photo, whose returned URL replaces headUrl
 * before addMember sends the update. On success the cached employee is cleared, an edit-success
 * event is posted and the screen closes.
 */
package cn.belvilia.faceRecognizeSoft.manager.activity.mePart;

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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.belvilia.faceRecognizeSoft.manager.BaseActivity;
import cn.belvilia.faceRecognizeSoft.manager.R;
import cn.belvilia.faceRecognizeSoft.manager.bean.DepartEntity;
import cn.belvilia.faceRecognizeSoft.manager.bean.EmployeeEntity;
import cn.belvilia.faceRecognizeSoft.manager.bean.PositionEntity;
import cn.belvilia.faceRecognizeSoft.manager.bean.UserModel;
import cn.belvilia.faceRecognizeSoft.manager.commonUtils.MessageEvent;
import cn.belvilia.faceRecognizeSoft.manager.commonUtils.TookenUtils;
import cn.belvilia.faceRecognizeSoft.manager.volley.OnResponseListener;
import cn.belvilia.faceRecognizeSoft.manager.volley.RequestResult;
import cn.belvilia.faceRecognizeSoft.manager.volley.getPosition.GetPositionParams;
import cn.belvilia.faceRecognizeSoft.manager.volley.getPosition.GetPositionRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.getPosition.GetPositionResult;
import cn.belvilia.faceRecognizeSoft.manager.volley.saveEmploy.AddEmployParams;
import cn.belvilia.faceRecognizeSoft.manager.volley.saveEmploy.AddEmployResult;
import cn.belvilia.faceRecognizeSoft.manager.volley.saveEmploy.EditeEmployRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.uploadFace.UploadFaceParams;
import cn.belvilia.faceRecognizeSoft.manager.volley.uploadFace.UploadFaceRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.uploadFace.UploadFaceResult;
import cn.belvilia.faceRecognizeSoft.manager.widget.CircleImageView;
import cn.belvilia.faceRecognizeSoft.manager.widget.OrgSeleDialog;

import com.bumptech.glide.Glide;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EditEmployActivity extends BaseActivity {
    /**
     * Request code passed with the album pick intent and matched in onActivityResult;
     * CROP_RESULT_CODE plays the same part for the crop intent built in cropPic.
     */
    private static final int ALBUM_RESULT_CODE = 1;
    private static final int CROP_RESULT_CODE = 2;
    @Bind(R.id.ivHead)
    CircleImageView ivHead;
    @Bind(R.id.etName)
    EditText etName;
    @Bind(R.id.etPhone)
    EditText etPhone;
    @Bind(R.id.tvSelectDepart)
    TextView tvSelectDepart;
    @Bind(R.id.tvSelectJob)
    TextView tvSelectJob;
    @Bind(R.id.btnSave)
    Button btnSave;
    @Bind(R.id.tvSelectBoss)
    TextView tvSelectBoss;
    @Bind(R.id.ivSexClick)
    ImageView ivSexClick;
    /**
     * Filled by getPositionList. The position dialog lists these in the same order, so a clicked
     * row index maps straight back to an entry here.
     */
    private List<PositionEntity> positionEntities = new ArrayList<>();
    /**
     * headPath is the photo as last chosen, either a local file path or an http URL. headUrl is
     * the URL actually sent: it equals headPath for remote photos and is replaced by the server's
     * URL after a local upload.
     */
    private String headPath, headUrl;
    private String orgId, orgName;
    private String positionId;
    private String bossId;
    /**
     * Holds 1 or 2 once initData or the sex toggle has run. It stays 0 only if no employee was
     * loaded and the toggle was never tapped, and addMember then sends "0".
     */
    private int sex;
    private OrgSeleDialog orgDialog;
    /**
     * The employee being edited, read once in initData. When it is null the form starts empty and
     * no id is sent.
     */
    private EmployeeEntity employeeEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which throws if a bound view id is
        // missing. initLayout fills the form before register adds the listeners.
        setContentView(R.layout.add_employ_layout);
        ButterKnife.bind(this);
        initLayout();
        register();
    }

    private void register() {
        ivSexClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggle: 1 becomes 2, and any other value, including the initial 0, becomes 1,
                // with the matching drawable shown.
                if (sex == 1) {
                    sex = 2;
                    ivSexClick.setBackgroundResource(R.drawable.sex_default_women);
                } else {
                    sex = 1;
                    ivSexClick.setBackgroundResource(R.drawable.sex_default_man);
                }
            }
        });

        getLeftTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The right title text and btnSave both lead to save.
        getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void save() {
        // Checks run in the order name, phone, position, store; the first empty one shows a toast
        // and stops. Boss and photo are optional.
        if (TextUtils.isEmpty(etName.getText().toString())) {
            showToast("请输入姓名");
        } else if (TextUtils.isEmpty(etPhone.getText().toString())) {
            showToast("请输入手机号");
        } else if (TextUtils.isEmpty(positionId)) {
            showToast("请选择职位");
        } else if (TextUtils.isEmpty(orgId)) {
            showToast("请选择门店");
        } else {
            // With no photo the form is submitted at once. Otherwise the photo goes through
            // isPicFormat: an http URL is already on the server and is submitted as is, a local
            // file under 2 MB is uploaded first, and a missing or oversized file stops here after
            // the toast isPicFormat shows.
            if (TextUtils.isEmpty(headPath)) {
                addMember();
            } else {
                if (isPicFormat(headPath)) {
                    if (headPath.startsWith("http")) {
                        addMember();
                    } else {
                        uploadFace();
                    }
                }
            }
        }
    }

    private void initLayout() {
        setTitle("编辑员工");
        setLeftDrable(R.drawable.manager_back);
        setRightTxt("完成");
        getRightTextView().setTextColor(getResources().getColor(R.color.manager_red));
        // The position request starts before initData, so the list loads while the form is filled;
        // the dialog shows whatever has arrived by the time it is opened.
        getPositionList();
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Each value is copied only when non-empty. A missing value leaves its view blank and its
        // id null, so save will then ask for the position or store.
        employeeEntity = UserModel.getInstance().getEmployeeEntity();
        if (employeeEntity != null) {
            if (!TextUtils.isEmpty(employeeEntity.photoAbs)) {
                headPath = employeeEntity.photoAbs;
                // An existing photo is a URL, so headPath and headUrl are set alike, and save
                // resubmits it without uploading.
                headUrl = employeeEntity.photoAbs;
                Glide.with(this).load(employeeEntity.photoAbs).centerCrop().into(ivHead);
            }
            if (!TextUtils.isEmpty(employeeEntity.name)) {
                etName.setText(employeeEntity.name);
            }
            if (!TextUtils.isEmpty(employeeEntity.mobileNo)) {
                etPhone.setText(employeeEntity.mobileNo);
            }
            // Any sex other than 1, including 0, is shown and sent as 2.
            if (employeeEntity.sex == 1) {
                sex = 1;
                ivSexClick.setBackgroundResource(R.drawable.sex_default_man);
            } else {
                sex = 2;
                ivSexClick.setBackgroundResource(R.drawable.sex_default_women);
            }
            if (!TextUtils.isEmpty(employeeEntity.postionId)) {
                positionId = employeeEntity.postionId;
                tvSelectJob.setText(employeeEntity.positionName);
            }
            if (!TextUtils.isEmpty(employeeEntity.parentEmpId)) {
                bossId = employeeEntity.parentEmpId;
                tvSelectBoss.setText(employeeEntity.parentEmpName);
            }
            if (!TextUtils.isEmpty(employeeEntity.orgId)) {
                orgId = employeeEntity.orgId;
                orgName = employeeEntity.orgName;
                tvSelectDepart.setText(employeeEntity.orgName);
            }
        }
    }

    /**
     * A Handler built with no Looper binds to the thread that creates the activity, so these view
     * updates run there whatever thread delivered the event.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // A store picked elsewhere. The event's obj must be a DepartEntity, whose id and
                // orgName replace the current store.
                case MessageEvent.Select_Depart_New_Employ:
                    DepartEntity departEntity = (DepartEntity) msg.obj;
                    Log.e("****", "Delete_Employ_Success emplyid=" + departEntity);
                    orgId = departEntity.id;
                    orgName = departEntity.orgName;
                    tvSelectDepart.setText(orgName);
                    break;
                // A boss picked elsewhere. Only the employee's id is kept for sending, and its
                // name is shown.
                case MessageEvent.Select_Employ:
                    EmployeeEntity employeeEntity = (EmployeeEntity) msg.obj;
                    bossId = employeeEntity.id;
                    tvSelectBoss.setText(employeeEntity.name);
                    break;
                // A photo URL string picked from the visit records. It sets headPath and headUrl
                // together; an empty string changes nothing.
                case MessageEvent.Select_visit_From_AddMember:
                    String headFace = (String) msg.obj;
                    if (!TextUtils.isEmpty(headFace)) {
                        headPath = headFace;
                        headUrl = headFace;
                        Glide.with(EditEmployActivity.this).load(headFace).centerCrop().into(ivHead);
                    }
                    break;
            }
        }
    };

    @Override
    public void onEvent(MessageEvent event) {
        // Forwards the event type as msg.what and its payload as msg.obj, so the handler's switch
        // sees the same constants.
        handler.obtainMessage(event.EventType, event.obj).sendToTarget();
    }

    private void getPositionList() {
        GetPositionRequest request = new GetPositionRequest();
        request.requestBackground(new GetPositionParams(), new OnResponseListener() {
            @Override
            public void onComplete(boolean isSuccess, RequestResult requestResult) {
                // On failure, TookenUtils decides from the result whether to retry, and a true
                // answer reruns the whole request. A success with a missing or empty data array
                // adds nothing.
                if (!isSuccess) {
                    TookenUtils.isCallBackRefresh("/api/v1/position/select", requestResult, new TookenUtils.IsRefreshCallBack() {
                        @Override
                        public void reresh(boolean isboo) {
                            if (isboo) {
                                getPositionList();
                            }
                        }
                    });
                } else {
                    GetPositionResult result = (GetPositionResult) requestResult;
                    if (result != null && result.response != null && result.response.data != null && result.response.data.length > 0) {
                        // Entries are appended rather than replaced, so positions keep the order
                        // the server returned them in.
                        positionEntities.addAll(Arrays.asList(result.response.data));
                    }
                }
            }
        });
    }

    @OnClick({R.id.ivHead, R.id.rlSelectPostion, R.id.rlSelectOrg, R.id.btnSave, R.id.rlSelectBoss})
    public void onClick(View v) {
        switch (v.getId()) {
            // Offers two photo sources in one dialog, and each choice dismisses the dialog before
            // acting: the system album, whose result comes back to onActivityResult, or the visit
            // records opened in select mode.
            case R.id.ivHead:
                //选择头像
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
                        //打开相册
                        openSysAlbum();
                    }
                });

                tvVisit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogHed.dismiss();
                        Intent intent = new Intent(EditEmployActivity.this, MyVisitRecordActivity.class);
                        intent.putExtra("isSelect", true);
                        EditEmployActivity.this.startActivity(intent);
                    }
                });
                break;
            case R.id.rlSelectPostion:
                View positionView = LayoutInflater.from(this).inflate(R.layout.balck_type_select_layout, null);
                ListView listView = (ListView) positionView.findViewById(R.id.listview);
                // pass is built in the same order as positionEntities, so the clicked row position
                // indexes both lists.
                List<String> pass = new ArrayList<>();
                for (int i = 0; i < positionEntities.size(); i++) {
                    pass.add(positionEntities.get(i).position);
                }
                ArrayAdapter arrayAdapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, pass);
                listView.setAdapter(arrayAdapter);
                final Dialog dialog = new Dialog(this, R.style.dialog);
                dialog.setContentView(positionView);
                dialog.show();
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        tvSelectJob.setText(positionEntities.get(position).position);
                        positionId = positionEntities.get(position).id;
                        dialog.dismiss();
                    }
                });
                break;

            case R.id.rlSelectBoss:
                Intent selectIntent = new Intent(this, SelectEmployActivity.class);
                // The current employee's id goes along as employId when one is loaded.
                if (employeeEntity != null) {
                    selectIntent.putExtra("employId", employeeEntity.id);
                }
                startActivity(selectIntent);
                break;

            case R.id.rlSelectOrg:
                // The store dialog is created on first use and reused afterwards. Each showPop
                // gives it a fresh callback that writes the chosen ids and names.
                if (orgDialog == null) {
                    orgDialog = new OrgSeleDialog(this, R.style.dialog);
                }
                orgDialog.showPop(this, new OrgSeleDialog.OrgSeleDialogListener() {
                    @Override
                    public void getCallBack(String orgIds, String orgNames) {
                        tvSelectDepart.setText(orgNames);
                        orgId = orgIds;
                        orgName = orgNames;
                    }
                });
                break;

            case R.id.btnSave:
                save();
                break;
        }
    }


    private void openSysAlbum() {
        // ACTION_PICK on the external images collection lets the user choose an image, which
        // returns as a URI in onActivityResult.
        Intent albumIntent = new Intent(Intent.ACTION_PICK);
        albumIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(albumIntent, ALBUM_RESULT_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked; a cancelled pick normally returns null data, which skips the
        // block.
        switch (requestCode) {
            case ALBUM_RESULT_CODE:
                if (data != null) {
                    Uri uri = data.getData();
                    Log.e("****", "uri.getScheme()=" + uri.getScheme());
                    // The picked URI is turned into a file path according to its shape. Document
                    // URIs are resolved by provider, plain content URIs through the media DATA
                    // column, and file URIs by their path.
                    if (DocumentsContract.isDocumentUri(this, uri)) {
                        String docId = DocumentsContract.getDocumentId(uri);
                        Log.e("****", "docId=" + docId);
                        if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                            // A media document id looks like "image:123", so the part after the
                            // colon is the row id and the selection becomes "_id=123".
                            String id = docId.split(":")[1];
                            String selection = MediaStore.Images.Media._ID + "=" + id;
                            headPath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                    selection);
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
                        headPath = uri.getPath();
                    }
                    // Glide shows the new photo at once. isPicFormat is called here only for its
                    // toast, so a missing or oversized file is flagged when it is picked, and save
                    // checks it again.
                    Glide.with(this).load(headPath).centerCrop().into(ivHead);
                    isPicFormat(headPath);
                }
                break;
            case CROP_RESULT_CODE:
                if (data != null) {
                    // The crop intent asks for return-data, so the cropped bitmap arrives in the
                    // extras under "data".
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        Bitmap avatar = bundle.getParcelable("data");
                    }

                }
                break;
        }
    }

    /**
     * Returns the DATA column of the first row the query matches, or null when the cursor is null
     * or empty; the cursor is closed in both cases.
     */
    private String getImagePath(Uri uri, String selection) {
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
     * Returns true for any http URL without further checks, and for a local file only when it
     * exists and is below the size limit. An empty path returns false with no toast; every other
     * false result shows one.
     */
    private boolean isPicFormat(String path) {
        boolean isPic = false;
        if (!TextUtils.isEmpty(path)) {
            if (path.startsWith("http")) {
                isPic = true;
            } else {
                File file = new File(path);
                // 1024 * 1024 * 2 = 2,097,152 bytes; because the check is >=, a file of exactly
                // this size is rejected.
                long maxSize = 1024 * 1024 * 2;
                if (file != null && file.exists()) {
                    Log.e("****isPicFormat", "maxSize=" + maxSize);
                    Log.e("****isPicFormat", "fileLength=" + file.length());
                    if (file.length() >= maxSize) {
                        showToast("图片不能超过2M");
                    } else {
                        isPic = true;
                    }
                } else {
                    showToast("图片不存在,请重新选择图片");
                }
            }
        }
        return isPic;
    }

    private void cropPic(Uri data) {
        if (data != null) {
            // Asks a crop activity for a square crop scaled to 320 by 320 pixels and returned as a
            // bitmap in the result, which comes back under CROP_RESULT_CODE.
            Intent cropIntent = new Intent("com.android.camera.action.CROP");
            cropIntent.setDataAndType(data, "image/*");
            cropIntent.putExtra("crop", "true");
            cropIntent.putExtra("aspectX", 1);
            cropIntent.putExtra("aspectY", 1);
            cropIntent.putExtra("outputX", 320);
            cropIntent.putExtra("outputY", 320);
            cropIntent.putExtra("scale", true);
            cropIntent.putExtra("return-data", true);
            startActivityForResult(cropIntent, CROP_RESULT_CODE);
        }
    }


    private void uploadFace() {
        // The waiting indicator is shown here and hidden first thing in the callback; a retry
        // calls uploadFace again and shows it anew.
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
                    // Only status 0 with a non-empty URL continues to addMember; any other
                    // successful reply ends the save with no message.
                    if (result != null && result.response != null && result.response.status == 0 && !TextUtils.isEmpty(result.response.data)) {
                        // The server's URL replaces the earlier one, so the update points at the
                        // uploaded file.
                        headUrl = result.response.data;
                        addMember();
                    }
                }
            }
        });
    }

    /**
     * Name and sex are always sent, and id when an entity is loaded. Photo, boss, phone, org and
     * position are sent only when non-empty.
     */
    private void addMember() {
        showWaiting(false);
        EditeEmployRequest request = new EditeEmployRequest();
        AddEmployParams params = new AddEmployParams();
        if (employeeEntity != null) {
            params.setid(employeeEntity.id);
        }
        if (!TextUtils.isEmpty(headUrl)) {
            params.setfaceImgs(headUrl);
        }
        if (!TextUtils.isEmpty(bossId)) {
            params.setbossId(bossId);
        }
        params.setname(etName.getText().toString());
        params.setsex(sex + "");
        if (!TextUtils.isEmpty(etPhone.getText().toString())) {
            params.setmobileNo(etPhone.getText().toString());
        }
        if (!TextUtils.isEmpty(orgId)) {
            // orgName is sent alongside orgId and only together with it.
            params.setorgId(orgId);
            params.setorgName(orgName);
        }
        if (!TextUtils.isEmpty(positionId)) {
            params.setpositionId(positionId);
        }
        request.requestBackground(params, new OnResponseListener() {
            @Override
            public void onComplete(boolean isSuccess, RequestResult requestResult) {
                hideWaiting();
                if (!isSuccess) {
                    // When TookenUtils allows a retry, addMember rebuilds the params from the
                    // current form and resends.
                    TookenUtils.isCallBackRefresh("/api/v1/emp/update", requestResult, new TookenUtils.IsRefreshCallBack() {
                        @Override
                        public void reresh(boolean isboo) {
                            if (isboo) {
                                addMember();
                            }
                        }
                    });
                } else {
                    AddEmployResult result = (AddEmployResult) requestResult;
                    if (result != null && result.response != null && result.response.status == 0) {
                        showToast("编辑成功");
                        // The cached employee is cleared before finishing, so a later initData
                        // finds no employee. The posted event tells any subscriber that the edit
                        // succeeded.
                        UserModel.getInstance().setEmployeeEntity(null);
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.Edit_Employ_Success, null));
                        finish();
                    } else if (result != null && result.response != null) {
                        showToast(result.response.msg);
                    }
                }
            }
        });
    }
}
