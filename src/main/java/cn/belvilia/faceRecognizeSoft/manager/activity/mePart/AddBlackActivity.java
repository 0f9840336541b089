/*
 * Lets a manager create one blacklist entry. The entry has a name, an optional birth date and
 * note, a sex toggle, an identity label chosen from a server-fetched list, and a face image. The
 * face comes either from the system album, resolved to a file path in onActivityResult, or from a
 * visit record, whose face arrives as a MessageEvent and is handled by the handler. On submit, the
 * fields are validated in order; a local file is first uploaded by uploadFace, and the returned
 * URL goes into headUrl before addBlack saves the entry, while an "http" path goes to addBlack
 * directly. Each failed request goes to TookenUtils with its endpoint and is repeated when the
 * callback reports true. A successful save posts Add_Black_Success on EventBus and closes the
 * screen.
 */
package cn.belvilia.faceRecognizeSoft.manager.activity.mePart;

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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.belvilia.faceRecognizeSoft.manager.BaseActivity;
import cn.belvilia.faceRecognizeSoft.manager.R;
import cn.belvilia.faceRecognizeSoft.manager.bean.BlackPassengerEntity;
import cn.belvilia.faceRecognizeSoft.manager.bean.UserModel;
import cn.belvilia.faceRecognizeSoft.manager.commonUtils.MessageEvent;
import cn.belvilia.faceRecognizeSoft.manager.commonUtils.TookenUtils;
import cn.belvilia.faceRecognizeSoft.manager.volley.OnResponseListener;
import cn.belvilia.faceRecognizeSoft.manager.volley.RequestResult;
import cn.belvilia.faceRecognizeSoft.manager.volley.addBlack.AddBlackReParams;
import cn.belvilia.faceRecognizeSoft.manager.volley.addBlack.AddBlackRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.addBlack.AddBlackResult;
import cn.belvilia.faceRecognizeSoft.manager.volley.getBlackPassList.GetBlackPassParams;
import cn.belvilia.faceRecognizeSoft.manager.volley.getBlackPassList.GetBlackPassRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.getBlackPassList.GetBlackPassResult;
import cn.belvilia.faceRecognizeSoft.manager.volley.uploadFace.UploadFaceParams;
import cn.belvilia.faceRecognizeSoft.manager.volley.uploadFace.UploadFaceRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.uploadFace.UploadFaceResult;
import cn.belvilia.faceRecognizeSoft.manager.widget.CircleImageView;

import com.bumptech.glide.Glide;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class AddBlackActivity extends BaseActivity {

    @Bind(R.id.ivHead)
    CircleImageView ivHead;
    @Bind(R.id.etName)
    EditText etName;
    @Bind(R.id.etAge)
    TextView etAge;
    @Bind(R.id.etPassenger)
    TextView etPassenger;
    @Bind(R.id.etNote)
    EditText etNote;
    @Bind(R.id.ivSexClick)
    ImageView ivSexClick;

    DateFormat format = DateFormat.getDateTimeInstance();
    /**
     * Holds the last chosen birth date. It starts at the current date, seeds each date picker, and
     * is updated by onDateSet.
     */
    Calendar calendar = Calendar.getInstance( Locale.CHINA);

    /**
     * Request code that openSysAlbum passes to startActivityForResult and onActivityResult
     * matches. CROP_RESULT_CODE plays the same role for cropPic.
     */
    private final static int ALBUM_RESULT_CODE = 1;
    private final static int CROP_RESULT_CODE = 2;
    /**
     * The chosen face: a local file path from the album, or a value from a visit record. The
     * submit handler uses its "http" prefix to decide whether an upload is needed.
     */
    private String headPath;
    /**
     * The face URL sent as faceImgs in the save request. uploadFace sets it from the server's
     * reply, or it equals headPath for a visit-record face.
     */
    private String headUrl;
    /**
     * Identity options filled by getBlackPassgen. Their labels appear in the selection dialog in
     * this same order.
     */
    private List<BlackPassengerEntity> blackPassengerEntityList = new ArrayList<>();
    /**
     * Label of the chosen identity. It stays empty until the user picks a row, and submit is
     * refused while it is empty.
     */
    private String passenger;
    // 1:男  2:女, 默认男
    private int sex = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_black_layout);
        ButterKnife.bind(this);
        // initLayout runs before register and starts the label request, which fills
        // blackPassengerEntityList asynchronously.
        initLayout();
        register();
    }

    private void register() {
        // Each tap flips sex between 1 and 2 and swaps the icon to match.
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
        getLeftTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in this order and stop at the first failure, each with its own toast;
                // isPicFormat shows its own toast when the file is missing or too large.
                if (TextUtils.isEmpty(etName.getText().toString())) {
                    showToast("请输入姓名");
                    return;
                }
                if (TextUtils.isEmpty(passenger)) {
                    showToast("请选择身份");
                    return;
                }
                if (TextUtils.isEmpty(headPath)) {
                    showToast("请选择人脸");
                    return;
                }
                if (!isPicFormat(headPath)) {
                    return;
                }
                // A face that is already an http URL is saved directly. A local file must be
                // uploaded first, and uploadFace then calls addBlack once it has the URL.
                if (headPath.startsWith("http")) {
                    addBlack();
                } else {
                    uploadFace();
                }
            }
        });
        ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog offers two face sources: the album, whose pick returns through
                // onActivityResult, and the visit-record screen.
                View inflate = LayoutInflater.from(AddBlackActivity.this).inflate(R.layout.select_head_layout, null);
                final Dialog dialogHed = new Dialog(AddBlackActivity.this, R.style.dialog);
                dialogHed.setContentView(inflate);
                dialogHed.show();
                TextView tvVisit = (TextView) inflate.findViewById(R.id.tvVisit);
                TextView tvAlbum = (TextView) inflate.findViewById(R.id.tvAlbum);
                tvAlbum.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialogHed.dismiss();
                        openSysAlbum();

                    }
                });
                tvVisit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialogHed.dismiss();
                        Intent intent = new Intent(AddBlackActivity.this, MyVisitRecordActivity.class);
                        // This screen is started without a request code, so nothing from it comes
                        // back through onActivityResult.
                        intent.putExtra("isSelect", true);
                        startActivity(intent);
                    }
                });
            }
        });
        etAge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatePickerDialog datePickerDialog = new DatePickerDialog(AddBlackActivity.this, DatePickerDialog.THEME_HOLO_LIGHT,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                                String sMonth = "";
                                String sDay = "";
                                // DatePicker months are zero-based, so month+1 is shown, and both
                                // parts are zero-padded. Year 1990, month 2, day 5 gives
                                // "1990-03-05".
                                if(month+1<10){
                                    sMonth= "0"+(month+1);
                                }else{
                                    sMonth= ""+(month+1);
                                }
                                if(dayOfMonth<10){
                                    sDay = "0"+dayOfMonth;
                                }else{
                                    sDay = ""+dayOfMonth;
                                }
                                etAge.setText(year+"-"+sMonth+"-"+sDay);
                                // Storing the pick makes the next dialog open on the same date.
                                calendar.set(Calendar.YEAR, year);
                                calendar.set(Calendar.MONTH, month);
                                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                            }
                        }, calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.show();
            }
        });
        etPassenger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                View inflate = LayoutInflater.from(AddBlackActivity.this).inflate(R.layout.balck_type_select_layout, null);
                ListView listView = (ListView) inflate.findViewById(R.id.listview);
                List<String> pass = new ArrayList<>();
                // Labels are copied in list order, so a row position indexes the same entry in
                // blackPassengerEntityList. Until the label request succeeds, the dialog shows an
                // empty list.
                for (int i = 0; i < blackPassengerEntityList.size(); i++) {
                    pass.add(blackPassengerEntityList.get(i).label);
                }
                ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(AddBlackActivity.this,
                        android.R.layout.simple_list_item_1, pass);
                listView.setAdapter(arrayAdapter);
                final Dialog dialog = new Dialog(AddBlackActivity.this, R.style.dialog);
                dialog.setContentView(inflate);
                dialog.show();
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
                        // Only the label is kept; it is shown in the field and later sent as the
                        // labels parameter.
                        etPassenger.setText(blackPassengerEntityList.get(position).label);
                        passenger = blackPassengerEntityList.get(position).label;
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Created on the activity's thread without an explicit looper, so messages sent from onEvent
     * are handled on that thread's queue.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // a face picked from the visit records
                case MessageEvent.Select_visit_From_AddMember:
                    String headFace = (String) msg.obj;
                    if (!TextUtils.isEmpty(headFace)) {
                        // Setting headUrl as well means that, when the value starts with "http",
                        // submit skips uploadFace and sends it as the face image as it is.
                        headPath = headFace;
                        headUrl = headFace;
                        Glide.with(AddBlackActivity.this).load(headFace).centerCrop().into(ivHead);
                    }
                    break;
            }
        }
    };

    @Override
    public void onEvent(MessageEvent event) {
        // Turns each event into a message, with EventType as what and obj as the payload. Event
        // types other than the one case in handleMessage are ignored.
        handler.obtainMessage(event.EventType, event.obj).sendToTarget();
    }

    /**
     * 上传人脸URL
     */
    private void uploadFace() {
        // hideWaiting runs first in the callback, so the waiting state ends on both success and
        // failure.
        showWaiting(false);
        UploadFaceRequest request = new UploadFaceRequest();
        request.uploadBackground(new UploadFaceParams(), headPath, new OnResponseListener() {
            @Override
            public void onComplete(boolean isSuccess, RequestResult requestResult) {
                hideWaiting();
                if (!isSuccess) {
                    // On failure, the endpoint path and result go to TookenUtils. When its
                    // callback reports true, the upload repeats with the current headPath.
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
                    // Success needs status 0 and a non-empty URL in data. Otherwise the server's
                    // msg is shown when present, and with no msg nothing is shown.
                    if (result != null && result.response != null && result.response.status==0 && !TextUtils.isEmpty(result.response.data)) {
                        // headUrl now holds the uploaded URL, which addBlack sends as faceImgs.
                        headUrl = result.response.data;
                        addBlack();
                    } else if (result != null && result.response != null && !TextUtils.isEmpty(result.response.msg)) {
                        showToast(result.response.msg);
                    }
                }
            }
        });
    }

    /**
     * 添加黑名单
     */
    private void addBlack() {
        showWaiting(false);
        AddBlackRequest request = new AddBlackRequest();
        AddBlackReParams params = new AddBlackReParams();
        params .setname(etName.getText().toString());
        // Birthday and note are set only when filled in, so empty fields are left unset in the
        // request.
        if (!TextUtils.isEmpty(etAge.getText().toString()))
            params .setbirthday(etAge.getText().toString());
        params .setfaceImgs(headUrl);
        params .setlabels(passenger);
        // Org and creator details come from the login entity and are omitted when it is null.
        if(UserModel.getInstance().getLoginEntity()!=null){
            params.setorgId(UserModel.getInstance().getLoginEntity().orgId);
            params.setorgName(UserModel.getInstance().getLoginEntity().orgName);
            params.setcreateByName(UserModel.getInstance().getLoginEntity().name);
        }
        // sex is sent as text, "1" or "2".
        params.setsex(sex+"");
        if (!TextUtils.isEmpty(etNote.getText().toString()))
            params .setlastNoteCont(etNote.getText().toString());
        request.requestBackground(params, new OnResponseListener() {
            @Override
            public void onComplete(boolean isSuccess, RequestResult requestResult) {
                hideWaiting();
                if (!isSuccess) {
                    // A retry calls addBlack again, which re-reads every field from the form.
                    TookenUtils.isCallBackRefresh("/api/v1/blacklist/save", requestResult, new TookenUtils.IsRefreshCallBack() {
                        @Override
                        public void reresh(boolean isboo) {
                            if (isboo) {
                                addBlack();
                            }
                        }
                    });
                } else {
                    AddBlackResult result = (AddBlackResult) requestResult;
                    // Only status 0 counts as saved: it posts Add_Black_Success to EventBus
                    // subscribers and closes this screen. Any other status leaves the form open
                    // with no message.
                    if (result != null && result.response != null && result.response.status==0) {
                        showToast("添加成功");
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.Add_Black_Success, null));
                        finish();
                    }
                }
            }
        });
    }


    /**
     * 打开系统相册
     */
    private void openSysAlbum() {
        Intent albumIntent = new Intent(Intent.ACTION_PICK);
        albumIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(albumIntent, ALBUM_RESULT_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the request code selects the branch, and a null data intent skips all handling.
        switch (requestCode) {
            case ALBUM_RESULT_CODE:
                if (data != null) {
                    Uri uri = data.getData();
                    Log.e("****", "uri.getScheme()=" + uri.getScheme());
                    // 如果是document类型的 uri,则通过document id处理
                    if (DocumentsContract.isDocumentUri(this, uri)) {
                        String docId = DocumentsContract.getDocumentId(uri);
                        Log.e("****", "docId=" + docId);
                        if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                            // The document id has the form type:number, such as "image:42". The
                            // part after the colon gives the selection "_id=42" on the external
                            // images table.
                            String id = docId.split(":")[1];   // 解析出数字格式的id
                            String selection = MediaStore.Images.Media._ID + "=" + id;
                            headPath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
                        } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                            // A "raw:" id carries the file path itself; any other id goes through the public
                            // downloads URI. An id or URI the system rejects leaves headPath as it was.
                            if (docId.startsWith("raw:")) {
                                headPath = docId.substring(4);
                            } else {
                                try {
                                    // Long.valueOf throws NumberFormatException, a subclass of
                                    // IllegalArgumentException, so the catch also covers ids that
                                    // are not numbers.
                                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                                    headPath = getImagePath(contentUri, null);
                                } catch (IllegalArgumentException e) {
                                    // A non-numeric id such as "msf:12", or a system without this URI.
                                }
                            }
                        }
                    } else if ("content".equalsIgnoreCase(uri.getScheme())) { // 如果是content类型的 uri，则使用普通方式处理
                        headPath = getImagePath(uri, null);
                    } else if ("file".equalsIgnoreCase(uri.getScheme())) { // 如果是 file 类型的 uri，直接获取路径即可
                        headPath = uri.getPath();
                    }
                    Log.e("****", "headPath=" + headPath);
                    // Shows the picked image, then isPicFormat toasts at once if the file is
                    // missing or 2 MB or larger. Its result is not kept here, and submit checks
                    // again.
                    Glide.with(this).load(headPath).centerCrop().into(ivHead);
                    isPicFormat(headPath);
                }
                break;
            case CROP_RESULT_CODE:
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        Bitmap bitmap = bundle.getParcelable("data");
                    }
                }
                break;
        }
    }

    /**
     * Returns the DATA column, a file path, of the first row matching the selection. It returns
     * null when the query gives no cursor or no rows, and any cursor returned is closed.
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
     * Requests a square crop scaled to 320 by 320, with the bitmap returned in the result extras
     * under CROP_RESULT_CODE.
     */
    private void cropPic(Uri data) {
        if (data != null) {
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

    /***
     * 图片格式;大小是否合规
     */
    private boolean isPicFormat(String urlPath) {
        // Returns true for any value starting with "http", with no further check. For a local
        // path, the file must exist and be under 2 MB, otherwise a toast explains why. An empty
        // path returns false without a toast.
        boolean isFormat = false;
        if (!TextUtils.isEmpty(urlPath)) {
            if (urlPath.startsWith("http")) {
                isFormat = true;
            } else {

                long nMax = 2;
                // nMax = 2 * 1048576 = 2097152 bytes. Because the test is >=, a file of exactly
                // 2097152 bytes is rejected.
                nMax = nMax * (1024 * 1024);

                File file = new File(urlPath);
                if (file != null && file.exists()) {
                    Log.e("****isPicFormat", "maxSize=" + nMax);
                    Log.e("****isPicFormat", "fileLength=" + file.length());
                    if (file.length() >= nMax) {
                        showToast("图片不能超过2M");
                    } else {
                        isFormat = true;
                    }
                } else {
                    showToast("图片不存在,请重新选择图片");
                }
            }
        }
        return isFormat;
    }

    private void initLayout() {
        setTitle("添加黑名单");
        setLeftDrable(R.drawable.manager_back);
        // This right-hand title text acts as the submit button through the listener set in
        // register.
        setRightTxt("完成");
        getRightTextView().setTextColor(getResources().getColor(R.color.manager_red));
        hideInput(etName);

        // Loads the identity labels once, and the identity dialog can only list them after this
        // succeeds.
        getBlackPassgen();
    }

    private void getBlackPassgen(){
        GetBlackPassRequest request = new GetBlackPassRequest();
        // The dictionary type sent is "back_type". A failure goes to TookenUtils and repeats the
        // whole request when its callback reports true.
        request.requestBackground(new GetBlackPassParams().settype("back_type"), new OnResponseListener() {
            @Override
            public void onComplete(boolean isSuccess, RequestResult requestResult) {
                if (!isSuccess) {
                    TookenUtils.isCallBackRefresh("/api/v1/dict/listJson", requestResult, new TookenUtils.IsRefreshCallBack() {
                        @Override
                        public void reresh(boolean isboo) {
                            if (isboo) {
                                getBlackPassgen();
                            }
                        }
                    });
                } else {
                    GetBlackPassResult result = (GetBlackPassResult) requestResult;
                    // Entries are appended only when data is non-empty, so a failed or empty reply
                    // leaves the list unchanged.
                    if (result != null &&result.response!= null&& result.response.data != null && result.response.data.length>0) {
                        blackPassengerEntityList.addAll(Arrays.asList(result.response.data));
                    }
                }
            }
        });
    }

}
