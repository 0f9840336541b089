/*
 * Login screen that restores saved credentials, can log in automatically, and walks a chain of
 * network calls before opening the main manager screen. getLogin checks permissions, clears stored
 * credentials and tokens when the typed values differ from the saved ones, and saves the new
 * values. Then getTooken obtains a token if none is stored and calls memberLogin. A successful
 * member login stores the user, then getPermission, getMemberGroupList and the device binding run
 * in turn; getPermission is the step that opens ManagerMainActivity and finishes this screen. Each
 * request that fails is handed to the token helper and repeated when it reports a refresh.
 */
package cn.belvilia.faceRecognizeSoft.manager;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.belvilia.faceRecognizeSoft.manager.activity.SetingActivity;
import cn.belvilia.faceRecognizeSoft.manager.adkUpdate.AppUpgradeManager;
import cn.belvilia.faceRecognizeSoft.manager.bean.PermissionEntity;
import cn.belvilia.faceRecognizeSoft.manager.bean.UserModel;
import cn.belvilia.faceRecognizeSoft.manager.commonUtils.AutoVersionUtils;
import cn.belvilia.faceRecognizeSoft.manager.commonUtils.Setting;
import cn.belvilia.faceRecognizeSoft.manager.commonUtils.TookenUtils;
import cn.belvilia.faceRecognizeSoft.manager.volley.OnResponseListener;
import cn.belvilia.faceRecognizeSoft.manager.volley.RequestResult;
import cn.belvilia.faceRecognizeSoft.manager.volley.getOrgAllList.GetOrgListParams;
import cn.belvilia.faceRecognizeSoft.manager.volley.getOrgAllList.GetOrgListRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.getOrgAllList.GetOrgListResult;
import cn.belvilia.faceRecognizeSoft.manager.volley.getPermission.GetPermissionParams;
import cn.belvilia.faceRecognizeSoft.manager.volley.getPermission.GetPermissionRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.getPermission.GetPermissionResult;
import cn.belvilia.faceRecognizeSoft.manager.volley.memberLogin.MemberLoginParams;
import cn.belvilia.faceRecognizeSoft.manager.volley.memberLogin.MemberLoginRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.memberLogin.MemberLoginResult;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LoginActivity extends BaseActivity {

   /**
    * These fields are filled by ButterKnife.bind in onCreate and cleared by the binder's unbind,
    * so they are null outside that window.
    */
   @Bind(R.id.userNameText)   EditText userNameText;
    @Bind(R.id.moblieText) EditText moblieText;
   @Bind(R.id.passwdText) EditText passwdText;
  @Bind(R.id.btnLogin) Button btnLogin;
   @Bind(R.id.btnAquareAccount) TextView btnAquareAccount;
  @Bind(R.id.ivLogo) ImageView ivLogo;
    private String tag="****LoginActivity";
      /**
       * When true, a granted storage permission triggers one version check; it is reset before the
       * check so a later grant does not repeat it.
       */
      private boolean isAskDownLoad=false;
    /**
     * Counts logo taps toward opening the settings screen.
     */
    private int index=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_layout);
        // Must run before initLayout and register, which both read the bound fields.
        ButterKnife.bind(this);
        initToolbar();
        initLayout();
        register();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
         AppUpgradeManager.getInstance().unRegister();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Clears the shared user model every time this screen is resumed, so the login chain has
        // to rebuild the login entity, permissions and org list.
        UserModel.getInstance().clearData();
    }
    private void register() {
        // The toolbar's left text simply closes the login screen.
        getLeftTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // tapping the logo more than ten times opens the settings screen
        ivLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                index++;
                if (index>10){
                    // The counter trips on the eleventh tap (index 11 > 10) and is reset, so
                    // another eleven taps are needed to open settings again.
                    index=0;
                    startActivity(new Intent(LoginActivity.this,SetingActivity.class));
                }
            }
        });
    }

  private void initLayout(){
        // Saved values are restored first because autoLogin and the restart path decide from the
        // field contents, not from storage.
        userNameText.setText(Setting.getNormalValue("SETTING_LOGIN_USERNAME",""));
        moblieText.setText(Setting.getNormalValue("SETTING_LOGIN_MOBILE",""));
        passwdText.setText(Setting.getNormalValue("SETTING_LOGIN_PASSWORD",""));
        hideInput(userNameText);
        if (getIntent()!=null&&getIntent().getExtras()!=null){
           boolean isRestart=getIntent().getBooleanExtra("isRestart",false);
            Log.e("*****","reLogin="+ isRestart);
          // A restart with any field empty does nothing at all. Unlike the normal path, a restart
          // blanks both tokens before logging in, so getTooken must fetch a fresh one.
          if (isRestart){
              if (!TextUtils.isEmpty(userNameText.getText().toString())&&!TextUtils.isEmpty(passwdText.getText().toString())&&!TextUtils.isEmpty(moblieText.getText().toString())){
                  Setting.setNormalValue("Authorization","");
                  Setting.setNormalValue("Refresh_Tooken","");

                  getLogin();
              }
          }else {
              // Both an isRestart of false and a missing extras bundle fall back to autoLogin.
              autoLogin();
          }
        }else {
            autoLogin();
        }


  }

    private void autoLogin(){
        // Logs in silently only when all three fields are non-empty; otherwise the user has to
        // press the login button.
        if (!TextUtils.isEmpty(userNameText.getText().toString())&&!TextUtils.isEmpty(passwdText.getText().toString())&&!TextUtils.isEmpty(moblieText.getText().toString())){
            getLogin();
        }
    }


   private void  showLog(String ss){
       Log.e(tag,ss);
   }
    @OnClick({R.id.btnLogin, R.id.btnAquareAccount})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnLogin:

                // Same three-field check as autoLogin, but a missing field shows a toast asking
                // the user to fill in the login details.
                if (!TextUtils.isEmpty(userNameText.getText().toString())&&!TextUtils.isEmpty(passwdText.getText().toString())&&!TextUtils.isEmpty(moblieText.getText().toString())){
                        getLogin();
                }else {
                    Toast.makeText(LoginActivity.this,"请填写登录信息",Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    public boolean isRoot(){
        boolean root = false;
        try{
            // Reports root when either of the two su binary paths exists; any exception while
            // checking leaves the result false.
            if ((!new File("/system/bin/su").exists()) && (!new File("/system/xbin/su").exists())){
                root = false;
            } else {
                root = true;
            }
        } catch (Exception e) {

        }

        return root ;
    }


    private void getLogin(){
        // Login proceeds only when the storage, camera and phone-call permission checks all pass;
        // otherwise the method returns without sending any request.
        if (checkSDCPermission()&&checkCameraPermission()&&checkCallPhonePermission()){
            String oldUserName=Setting.getNormalValue("SETTING_LOGIN_USERNAME","");
            String oldUserPass=Setting.getNormalValue("SETTING_LOGIN_PASSWORD","");
            String oldUserMobile=Setting.getNormalValue("SETTING_LOGIN_MOBILE","");
            // For example, if the saved user is A and the typed user is B, or if nothing is saved
            // at all, the cache is cleared, which also blanks Authorization and Refresh_Tooken.
            // getTooken then requests a new token for the new account, while identical values keep
            // the stored token.
            if (!TextUtils.isEmpty(oldUserName )&&!TextUtils.isEmpty(oldUserPass )&&!TextUtils.isEmpty(oldUserMobile)){
                if(!userNameText.getText().toString().equals(oldUserName)||
                        !passwdText.getText().toString().equals(oldUserPass)||
                        !moblieText.getText().toString().equals(oldUserMobile)){
                    clearCache();
                }
            }else{
                clearCache();
            }
            // Written after any clearCache, so the newly typed credentials are what remains
            // stored.
            Setting.setNormalValue("SETTING_LOGIN_USERNAME",userNameText.getText().toString());
            Setting.setNormalValue("SETTING_LOGIN_PASSWORD",passwdText.getText().toString());
            Setting.setNormalValue("SETTING_LOGIN_MOBILE",moblieText.getText().toString());
            Setting.setNormalValue("SETTING_LOGIN_ClientKey","YOUR_CLIENT_ID");
            Setting.setNormalValue("SETTING_LOGIN_Sereat","YOUR_CLIENT_SECRET");

            getTooken();
        }
    }

    private void clearCache(){
        Setting.setNormalValue("SETTING_LOGIN_USERNAME","");
        Setting.setNormalValue("SETTING_LOGIN_PASSWORD","");
        Setting.setNormalValue("SETTING_LOGIN_MOBILE","");
        Setting.setNormalValue("SETTING_LOGIN_ClientKey","");
        Setting.setNormalValue("SETTING_LOGIN_Sereat","");
        Setting.setNormalValue("Setting_Login_ClientID","");
        // -1 marks the passenger type as unset until memberLogin stores the server's status.
        Setting.setNormalIntValue("Setting_Login_Passenger_Type",-1);
        Setting.setNormalValue("Authorization","");
        Setting.setNormalValue("Refresh_Tooken","");
    }

    /**
     * Fetches the logged-in account. On code 0 with data, it stores the status as the passenger
     * type and platEmp as the login entity before starting the follow-up calls.
     */
    private void memberLogin(){
        showWaiting(false);
        final MemberLoginRequest request=new MemberLoginRequest();
        request.requestBackground(new MemberLoginParams(), new OnResponseListener() {
            @Override
            public void onComplete(boolean isSuccess, RequestResult requestResult) {
               hideWaiting();
                if(!isSuccess) {
                    // The waiting indicator stays up while the token helper runs and is hidden in
                    // its callback before any retry.
                    showWaiting(false);
                    TookenUtils.isCallBackRefresh("/api/v1/getPersonAccountInfo",requestResult, new TookenUtils.IsRefreshCallBack() {
                        @Override
                        public void reresh(boolean isboo) {
                            hideWaiting();
                            if (isboo){
                                memberLogin();
                            }
                        }
                    });
                }else {
                    MemberLoginResult result=(MemberLoginResult) requestResult;
                    if (result!=null&&result.response!=null&&result.response.code==0&&result.response.data!=null){
                        Setting.setNormalIntValue("Setting_Login_Passenger_Type",result.response.data.status);
                        // getPermission reads postionId from the login entity, so the entity has
                        // to be set first.
                        UserModel.getInstance().setLoginEntity(result.response.data.platEmp);
                         getPermission();
                       getMemberGroupList();

                        // Sends the push device id if one is stored; if push registration finishes
                        // later, its callback sees the login entity set above and binds then.
                        FaceRecogApp.getInstance().bindDevicesId();
                    }
                }
            }
        });
    }
    /***
     * 获取会员组列表
     */
    private void getMemberGroupList(){
        final GetOrgListRequest request=new GetOrgListRequest();
        request.requestBackground(new GetOrgListParams(),
                new OnResponseListener() {
                    @Override
                    public void onComplete(boolean isSuccess, RequestResult requestResult) {
                        if(!isSuccess) {
                            TookenUtils.isCallBackRefresh("/api/v1/org/getOrgAllList",requestResult, new TookenUtils.IsRefreshCallBack() {
                                @Override
                                public void reresh(boolean isboo) {
                                    if (isboo){
                                        getMemberGroupList();
                                    }
                                }
                            });
                        }else {
                            GetOrgListResult result=(GetOrgListResult) requestResult;
                            // A missing or empty org array leaves the org list in UserModel as it
                            // was.
                            if (result!=null&&result.response!=null&&result.response.data!=null&&result.response.data.length>0){
                                UserModel.getInstance().setOrgEntityList(Arrays.asList(result.response.data));
                            }
                        }
                    }
                });
    }
/***
 * 获取权限
 */
    private void getPermission(){
        final GetPermissionRequest request=new GetPermissionRequest();
        request.requestBackground(new GetPermissionParams()
                        .setpostionId(UserModel.getInstance().getLoginEntity().postionId),
                new OnResponseListener() {
                    @Override
                    public void onComplete(boolean isSuccess, RequestResult requestResult) {
                        if(!isSuccess) {
                            TookenUtils.isCallBackRefresh("/api/v1/position/menuList",requestResult, new TookenUtils.IsRefreshCallBack() {
                                @Override
                                public void reresh(boolean isboo) {
                                    if (isboo){
                                        getPermission();
                                    }
                                }
                            });
                        }else {
                            GetPermissionResult result=(GetPermissionResult) requestResult;
                            if (result!=null&&result.response!=null&&result.response.data!=null&&result.response.data.length>0){
                                PermissionEntity[] datas=result.response.data;
                                List<PermissionEntity>  idlist=  Arrays.asList(datas);
                                // Arrays.asList gives a fixed-size view of the array, so it is
                                // copied into an ArrayList that can later be added to or removed
                                // from.
                                List<PermissionEntity> arrList = new ArrayList<>(idlist);
                                UserModel.getInstance().setPermissionEntities(arrList);
                            }
                            // Navigation happens on any successful response, even one with no
                            // permission data. A failed request moves on only after a refresh and
                            // retry succeed.
                            Intent intent=new Intent(LoginActivity.this,ManagerMainActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Log.e("****","onRequestPermissionsResult");
            // Only a grant of WRITE_EXTERNAL_STORAGE, as the first permission for the storage
            // request code, reaches the version check.
            if (requestCode == REQUEST_SDCARD_PERMISSION) {
                Log.e("****","requestCode="+requestCode);
                if (permissions.length > 0 && grantResults.length > 0 && permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        Log.e("****","用户同意授权="+requestCode);
                        if (isAskDownLoad){
                            isAskDownLoad=false;
                            AutoVersionUtils.AutoAskVersion(LoginActivity.this,true);
                        }
                    }
                }
            }
    }

    /****
     * 获取令牌
     */
    public void getTooken(){
        showWaiting(false);
        // A stored Authorization skips the token request; clearCache and the restart path empty it
        // to force a new one.
        if (TextUtils.isEmpty(Setting.getNormalValue("Authorization",""))) {
            TookenUtils.getTooken(new TookenUtils.TookenCallBack() {
                @Override
                public void backTooken(String tooken) {
                    // An empty token ends the chain here, with the waiting indicator hidden and no
                    // login attempt.
                    hideWaiting();
                    if (!TextUtils.isEmpty(tooken)) {
                        memberLogin();
                    }
                }
            });
        }else{
            memberLogin();
        }
    }

}
