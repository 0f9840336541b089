/*
 * Screen for adding an employee: it gathers name, phone, sex, position, store, an optional boss
 * and an optional head picture, then sends them to the server. Positions are fetched once at start
 * into positionEntities and offered in a dialog. Store, boss and a head taken from a visit record
 * arrive either from a dialog callback or as MessageEvents that onEvent forwards to handler. save
 * checks the required inputs, then either saves directly or first uploads a local head picture
 * through uploadFace, whose returned URL addMember sends with the rest. Failed requests go through
 * TookenUtils.isCallBackRefresh and repeat the same call when its callback reports true.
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
import cn.belvilia.faceRecognizeSoft.manager.volley.saveEmploy.AddEmployRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.saveEmploy.AddEmployResult;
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

public class AddEmployActivity  extends BaseActivity  {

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
     * Filled by getPositionList. The position dialog lists these in order, so a row index in the
     * dialog is the index into this list.
     */
    private List<PositionEntity> positionEntities=new ArrayList<>();

    /**
     * Request code for the album pick, matched in onActivityResult.
     */
    private static final int ALBUM_RESULT_CODE = 0x01;
    /**
     * Request code used by cropPic and matched in onActivityResult's crop branch.
     */
    private static final int CROP_RESULT_CODE = 0x02;

    /**
     * Sent to the server as the text of this number: 1 goes with the man icon, 2 with the woman
     * icon, and tapping the sex icon toggles between them.
     */
    private int sex = 1;
    /**
     * headPath is the picture the user chose, either a local file path or an http address. headUrl
     * is what addMember sends as the face image: it is set directly for a visit address, or from
     * the upload reply for a local file. orgId, positionId and bossId stay empty until chosen, and
     * save refuses to proceed while positionId or orgId is empty.
     */
    private String headPath,headUrl,orgId,orgName,bossId,positionId;

    private OrgSeleDialog orgDialog;

    /**
     * Applies selections that arrive as MessageEvents. onEvent posts them here, so the views
     * change on the looper of the thread that built the activity, the main thread.
     */
    private Handler handler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MessageEvent.Select_Depart_New_Employ://选择门店
                {
                    DepartEntity departEntity=(DepartEntity)msg.obj;
                    Log.e("****","Delete_Employ_Success emplyid="+departEntity);
                    orgId=departEntity.id;
                    orgName=departEntity.orgName;
                    tvSelectDepart.setText(orgName);
                }
                break;
                case MessageEvent.Select_visit_From_AddMember://选择头像地址
                {
                    // A chosen visit address counts both as the picked picture and as the URL to
                    // send, so save adds the member without an upload when the address starts with
                    // http.
                    String headFace=(String)msg.obj;
                    if(!TextUtils.isEmpty(headFace)){
                        headPath=headFace;
                        headUrl=headFace;
                        Glide.with(AddEmployActivity.this).load(headFace).centerCrop().into(ivHead);
                    }
                }
                break;
                case MessageEvent.Select_Employ://选择老板
                {
                    EmployeeEntity employeeEntity =(EmployeeEntity) msg.obj;
                    bossId=employeeEntity.id;
                    tvSelectBoss.setText(employeeEntity.name);
                }
                break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_employ_layout);
        // Binding must come before initLayout and register, which both use the bound views.
        ButterKnife.bind(this);
        initLayout();
        register();
    }

    private void register() {
        ivSexClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips between 1 and 2; any value other than 1 becomes 1.
                if(sex==1){
                    sex=2;
                    ivSexClick.setBackgroundResource(R.drawable.sex_default_women);
                }else{
                    sex=1;
                    ivSexClick.setBackgroundResource(R.drawable.sex_default_man);
                }
            }
        });

        getLeftTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddEmployActivity.this.finish();
            }
        });

        getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void save() {
        // Checks run in this order and stop at the first missing value, showing one toast: name,
        // phone, position, store. Boss and picture are optional.
        if(TextUtils.isEmpty(etName.getText().toString())){
            showToast("请输入姓名");
        }else if(TextUtils.isEmpty(etPhone.getText().toString())){
            showToast("请输入手机号");
        }else if(TextUtils.isEmpty(positionId)){
            showToast("请选择职位");
        }else  if(TextUtils.isEmpty(orgId)){
            showToast("请选择门店");
        }else{
            if(TextUtils.isEmpty(headPath)){
                //没有头像，直接添加员工
                addMember();
            }else{
                // When isPicFormat returns false it has already shown its own toast, and nothing
                // is sent. An http address goes straight to addMember with headUrl already set by
                // the visit selection, while a local file is uploaded first.
                if(isPicFormat(headPath)){
                    if(headPath.startsWith("http")){
                        addMember();
                    }else{
                        uploadFace();
                    }
                }
            }
        }
    }

    private void initLayout() {
        setTitle("添加员工");
        setLeftDrable(R.drawable.manager_back);
        setRightTxt("完成");
        getRightTextView().setTextColor(getResources().getColor(R.color.manager_red));
        // Defaults the store to the logged-in user's org, and shows it, so save() can pass the
        // store check without a manual choice.
        if(UserModel.getInstance().getLoginEntity()!=null){
            orgId=UserModel.getInstance().getLoginEntity().orgId;
            orgName=UserModel.getInstance().getLoginEntity().orgName;
            tvSelectDepart.setText(orgName);
        }

        // Positions load in the background, so opening the position dialog before the reply
        // arrives shows an empty list.
        getPositionList();
    }

    @Override
    public void onEvent(MessageEvent event) {
        // Forwards event type and payload to handler, whose switch handles the depart, visit and
        // employee selections; any other type is ignored there.
        handler.obtainMessage(event.EventType,event.obj).sendToTarget();
    }

    /*******************************************获取职位列表**********************************************/


    private void getPositionList() {
        GetPositionRequest  getPositionRequest=new GetPositionRequest();
        getPositionRequest.requestBackground(new GetPositionParams(), new OnResponseListener() {
            @Override
            public void onComplete(boolean isSuccess, RequestResult requestResult) {
                if(!isSuccess){
                    // The endpoint path is passed to TookenUtils. When its callback reports true
                    // the request is issued again; otherwise the failure ends here with no
                    // positions loaded.
                    TookenUtils.isCallBackRefresh("/api/v1/position/select",requestResult, new TookenUtils.IsRefreshCallBack() {
                        @Override
                        public void reresh(boolean isboo) {
                            if(isboo){
                                getPositionList();
                            }
                        }
                    });
                }else{
                    GetPositionResult result=(GetPositionResult)requestResult;
                    // Results are appended, and an empty or missing data array leaves the list
                    // unchanged.
                    if(result!=null&&result.response!=null&& result.response.data!=null&&result.response.data.length>0){
                        positionEntities.addAll(Arrays.asList(result.response.data));
                    }
                }
            }
        });
    }


    //打开系统相册
    private void openSysAlbum(){
        Intent albumIntent=new Intent(Intent.ACTION_PICK);
        // Restricts the picker to images in external media; the chosen item returns through
        // onActivityResult under ALBUM_RESULT_CODE.
        albumIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,"image/*");
        startActivityForResult(albumIntent,ALBUM_RESULT_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) { // 判断上传图片处理回调
            case ALBUM_RESULT_CODE://本地相册选择图片
            {
                // A cancelled pick can return no intent, in which case headPath and the shown head
                // are left unchanged.
                if (data != null) {
                    Uri uri = data.getData();
                    Log.e("****","uri.getScheme()="+uri.getScheme());
                    // Document URIs carry an id that has to be resolved for each provider; plain
                    // content and file URIs are handled in the branches below.
                    if(DocumentsContract.isDocumentUri(this,uri)){
                        String docId=DocumentsContract.getDocumentId(uri);
                        Log.e("****","docId="+docId);
                        if("com.android.providers.media.documents".equals(uri.getAuthority())){
                            // A media document id has the form type:number. For example, image:42
                            // gives the selection _id=42 against external images.
                            String id=docId.split(":")[1];
                            String selection=MediaStore.Images.Media._ID+"="+id;
                            headPath=getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,selection);
                        }else if("com.android.providers.downloads.documents".equals(uri.getAuthority())){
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
                    }else if ("content".equalsIgnoreCase(uri.getScheme())) {
                        // 用户如果是直接从相册等获取图片非下载图片进入则是这种方式
                        headPath = getImagePath(uri, null);
                    } else if ("file".equalsIgnoreCase(uri.getScheme())) {
                        // A file URI already holds the path.
                        headPath = uri.getPath();
                    }

                    // Loads whatever path was resolved into the head view. isPicFormat runs here
                    // for its toasts, warning at once about a missing or too large file; its
                    // result is not kept, and save checks the file again.
                    Glide.with(this).load(headPath).centerCrop().into(ivHead);
                    isPicFormat(headPath);
                }
            }
                break;
            case CROP_RESULT_CODE://返回裁剪后的图片
            {
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        Bitmap bitmap = bundle.getParcelable("data");
                    }
                }
            }
                break;
            default:
                break;
        }
    }

    /**
     * Returns the DATA column of the first row matching selection. It returns null when the query
     * gives no cursor or no rows, and the cursor is closed in both cases.
     */
    private String getImagePath(Uri uri,String selection){
        String path=null;
        Cursor cursor=getContentResolver().query(uri,null,selection,null,null);
        if(cursor!=null){
            if(cursor.moveToFirst()){
                path=cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }

        return path;
    }

    //判断文件格式是否正确
    private boolean isPicFormat(String path){
        // Checks only existence and size, not the file type. An empty or null path returns false
        // without a toast, and any path starting with http returns true with no checks. The limit
        // is 2*1024*1024 = 2097152 bytes and is exclusive: a file of exactly 2097152 bytes is
        // refused with a toast, while one of 2097151 passes.
        if(!TextUtils.isEmpty(path)){
            File file;
            if(path.startsWith("http")){
                return true;
            }
            file=new File(path);
            long maxSize= 2*1024*1024;
            if(null!= file&&file.exists()){
                Log.e("****isPicFormat","maxSize="+maxSize);
                Log.e("****isPicFormat","fileLength="+file.length());
                if(file.length()>=maxSize){
                    showToast("图片不能超过2M");
                }else{
                    return true;
                }
            }else{
                showToast("图片不存在,请重新选择图片");
            }
        }
        return false;
    }

    /**********************************裁剪********************************************/

    private  void cropPic(Uri data){
        if(data!=null){
            // Asks a crop activity for a 320 by 320 square and for the bitmap to come back in the
            // result extras under data, which the CROP_RESULT_CODE branch reads.
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(data, "image/*");
            // crop为true是设置在开启的intent中设置显示的view可以剪裁
            intent.putExtra("crop", "true");
            //裁剪比例，这里为1：1
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            // outputx,outputy 是剪裁图片的宽高
            intent.putExtra("outputX", 320);
            intent.putExtra("outputY", 320);
            intent.putExtra("scale", true);
            intent.putExtra("return-data", true);
            startActivityForResult(intent, CROP_RESULT_CODE);
        }

    }


    /**************************************上传头像*****************************************/
    private void uploadFace() {
        // The waiting indicator is hidden at the start of the callback, whatever the outcome.
        showWaiting(false);
        UploadFaceRequest uploadFaceRequest=new UploadFaceRequest();
        UploadFaceParams uploadFaceParams=new UploadFaceParams();
        uploadFaceRequest.uploadBackground(uploadFaceParams, headPath, new OnResponseListener() {
            @Override
            public void onComplete(boolean isSuccess, RequestResult requestResult) {
                hideWaiting();
                if(!isSuccess){
                    TookenUtils.isCallBackRefresh("/api/file/add-faceFile",requestResult, new TookenUtils.IsRefreshCallBack() {
                        @Override
                        public void reresh(boolean isboo) {
                            if(isboo){
                                uploadFace();
                            }
                        }
                    });
                }else{
                    UploadFaceResult result=(UploadFaceResult)requestResult;
                    // A status of 0 with a non-empty URL continues to addMember with that URL. A
                    // non-zero status shows the server's message, and status 0 with no URL ends
                    // silently.
                    if(result!=null&&result.response!=null&&result.response.status==0&&!TextUtils.isEmpty(result.response.data)){
                        headUrl=result.response.data;
                        addMember();
                    }else if(result!=null&&result.response!=null&&result.response.status!=0){
                        showToast(result.response.msg);
                    }
                }

            }
        });
    }


    /*****************************addmember********************************/
    private void addMember() {
        showWaiting(false);
        AddEmployRequest addEmployRequest=new AddEmployRequest();
        AddEmployParams addEmployParams=new AddEmployParams();
        // Optional values are set only when present, so an empty boss, picture or other field is
        // left out of the request rather than sent as empty text. Sex goes as "1" or "2".
        if(!TextUtils.isEmpty(headUrl)) addEmployParams.setfaceImgs(headUrl);
        if(!TextUtils.isEmpty(bossId)) addEmployParams.setbossId(bossId);
        addEmployParams.setname(etName.getText().toString()); //姓名
        addEmployParams.setsex(""+sex);//性别
        if(!TextUtils.isEmpty(etPhone.getText().toString())) addEmployParams.setmobileNo(etPhone.getText().toString());
        if(!TextUtils.isEmpty(orgId)){
            addEmployParams.setorgId(orgId);
            addEmployParams.setorgName(orgName);
         }
        if(!TextUtils.isEmpty(positionId)) addEmployParams.setpositionId(positionId);

        addEmployRequest.requestBackground(addEmployParams, new OnResponseListener() {
            @Override
            public void onComplete(boolean isSuccess, RequestResult requestResult) {
                hideWaiting();
                if(!isSuccess){
                    TookenUtils.isCallBackRefresh("/api/v1/emp/save",requestResult, new TookenUtils.IsRefreshCallBack() {
                        @Override
                        public void reresh(boolean isboo) {
                            if(isboo){
                                addMember();
                            }
                        }
                    });
                }else{
                    AddEmployResult result=(AddEmployResult)requestResult;
                    // On success, other screens are told through the Add_Employ_Success event
                    // before this screen closes. Any other reply, including a null one, only shows
                    // the failure toast.
                    if(result!=null&&result.response!=null&&result.response.status==0){
                        showToast("添加成功");
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.Add_Employ_Success,null));
                        finish();
                    }else{
                        showToast("添加失败");
                    }
                }
            }
        });
    }


    /**
     * Single click handler for the views wired in the ViewBinder; the switch on the view id
     * selects the action.
     */
    @OnClick({R.id.ivHead, R.id.rlSelectOrg,R.id.btnSave,R.id.rlSelectBoss,R.id.rlSelectPostion})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivHead:
                // The head dialog offers two sources. The album's result comes back through
                // onActivityResult; the visit record screen is opened with isSelect true, and a
                // visit address is applied when a Select_visit_From_AddMember event reaches
                // handler.
                View view= LayoutInflater.from(this).inflate(R.layout.select_head_layout,null);
                final Dialog dialogHed=new Dialog(this,R.style.dialog);
                dialogHed.setContentView(view);
                dialogHed.show();
                TextView tvVisit=(TextView)view.findViewById(R.id.tvVisit);
                TextView tvAlbum=(TextView)view.findViewById(R.id.tvAlbum);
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
                        Intent intent=new Intent(AddEmployActivity.this,MyVisitRecordActivity.class);
                        intent.putExtra("isSelect",true);
                        startActivity(intent);
                    }
                });
                break;
            case R.id.rlSelectPostion:
            {
                View positionView=LayoutInflater.from(this).inflate(R.layout.balck_type_select_layout,null);
                ListView listView=(ListView)positionView.findViewById(R.id.listview);
                List<String> pass=new ArrayList<>();
                // Names are copied in list order, so the clicked row's position indexes
                // positionEntities directly.
                for(int i=0;i<positionEntities.size();i++){
                    pass.add(positionEntities.get(i).position);
                }
                ArrayAdapter arrayAdapter=new ArrayAdapter(this,android.R.layout.simple_list_item_1,pass);
                listView.setAdapter(arrayAdapter);

                final Dialog dialog=new Dialog(this,R.style.dialog);
                dialog.setContentView(positionView);
                dialog.show();

                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        tvSelectJob.setText(positionEntities.get(position).position);
                        positionId = positionEntities.get(position).id; //选择的positionID
                        dialog.dismiss();
                    }
                });
            }
                break;
            case R.id.rlSelectBoss:
            {
                // The chosen boss is not read from a result here; it is applied when a
                // Select_Employ event reaches handler.
                Intent intent=new Intent(this, SelectEmployActivity.class);
                startActivity(intent);
            }
            break;
            case R.id.rlSelectOrg:
                // The store dialog is created once and reused. Its callback sets orgId and
                // orgName, replacing the login default set in initLayout.
                if (orgDialog == null) {
                    orgDialog = new OrgSeleDialog(this, R.style.dialog);
                }
                orgDialog.showPop(this, new OrgSeleDialog.OrgSeleDialogListener() {
                    @Override
                    public void getCallBack(String orgIds, String orgNames) {
                        tvSelectDepart.setText( orgNames );  //显示名字
                        orgId=orgIds;
                        orgName=orgNames;
                    }
                });
                break;
            case R.id.btnSave:
                // Same path as the title bar's right text, which register also wires to save.
                save();
                break;
            default:
                break;
        }
    }
}
