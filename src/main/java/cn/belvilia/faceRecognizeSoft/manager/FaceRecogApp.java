/*
 * Application subclass that starts process-wide services and exposes itself to the rest of the app
 * through a static singleton. onCreate sets the singleton and context, initialises the request
 * manager, URLs and upgrade manager, then registers with the cloud push service. The push device
 * id is saved in Setting under push_DeviceId and later sent to the server by bindDevicesId. That
 * method is called here when a login entity already exists, and from the login flow after a
 * successful member login, so the binding happens whichever of the two finishes second. showToast
 * lets any thread raise a toast through a main-thread Handler.
 */
package cn.belvilia.faceRecognizeSoft.manager;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.belvilia.faceRecognizeSoft.manager.adkUpdate.AppUpgradeManager;
import cn.belvilia.faceRecognizeSoft.manager.bean.UserModel;
import cn.belvilia.faceRecognizeSoft.manager.commonUtils.Setting;
import cn.belvilia.faceRecognizeSoft.manager.commonUtils.TookenUtils;
import cn.belvilia.faceRecognizeSoft.manager.volley.OnResponseListener;
import cn.belvilia.faceRecognizeSoft.manager.volley.RequestManager;
import cn.belvilia.faceRecognizeSoft.manager.volley.RequestResult;
import cn.belvilia.faceRecognizeSoft.manager.volley.UrlConst;
import cn.belvilia.faceRecognizeSoft.manager.volley.bindDeviceId.BindDeviceIdParams;
import cn.belvilia.faceRecognizeSoft.manager.volley.bindDeviceId.BindDeviceIdRequest;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;

public class FaceRecogApp extends Application {
    private static FaceRecogApp singleton;
    private Context context;
    /**
     * Created while the Application object is constructed, which happens on the main thread, so
     * this Handler is tied to the main looper.
     */
    private Handler myHandler=new Handler();

    public static FaceRecogApp getInstance() {
        return singleton;
    }

    public Context getContext() {
        return context;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs the secondary dex files before onCreate runs, so classes outside the primary
        // dex can be loaded from then on.
        MultiDex.install(this);
    }

    public Handler getMyHandler() {
        return myHandler;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // getInstance returns null until this line has run, so nothing may call it earlier in
        // process start-up.
        singleton = this;
        context = this;
        RequestManager.getInstance().init(this);
        UrlConst.setUrl();
        AppUpgradeManager.getInstance();
        initCloudChannel(this);

    }

    private void initCloudChannel(Context applicationContext) {
        PushServiceFactory.init(applicationContext);
        final CloudPushService pushService = PushServiceFactory.getCloudPushService();
        pushService.register(applicationContext, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                String device = pushService.getDeviceId();
                Setting.setNormalValue("push_DeviceId",device);
                // Binds only if a user is already logged in; otherwise the login flow calls
                // bindDevicesId later and picks up the id saved above.
                if (UserModel.getInstance().getLoginEntity()!=null){
                    bindDevicesId();
                }
                Log.e("****","init cloudchannel success"+" response="+response+"device="+device);
            }
            @Override
            public void onFailed(String errorCode, String errorMessage) {
                Log.e("****","init cloudchannel failed -- errorcode:" + errorCode + " -- errorMessage:" + errorMessage);
            }
        });
    }

    public void bindDevicesId(){
        String deviceId=Setting.getNormalValue("push_DeviceId","");
        // An empty id means push registration has not succeeded yet, so nothing is sent and the
        // later call from the push callback covers it.
        if (!TextUtils.isEmpty(deviceId)){
            Log.e("****","bindDevicesId="+deviceId);
            final BindDeviceIdRequest request=new BindDeviceIdRequest();
            request.requestBackground(new BindDeviceIdParams()
                            .setdeviceId(deviceId),
                    new OnResponseListener() {
                        @Override
                        public void onComplete(boolean isSuccess, RequestResult requestResult) {
                            if(!isSuccess) {
                                // On failure the token helper reports through the callback; a true
                                // result repeats the whole bind, which re-reads the stored id.
                                TookenUtils.isCallBackRefresh("/api/v1/emp/bindDeviceId",requestResult, new TookenUtils.IsRefreshCallBack() {
                                    @Override
                                    public void reresh(boolean isboo) {
                                        if (isboo){
                                            bindDevicesId();
                                        }
                                    }
                                });
                            }
                        }
                    });
        }

    }

    public void showToast(final String ss){
        if (myHandler!=null){
            // Posting to the main-thread Handler lets a worker thread call showToast, because the
            // toast itself is always shown on the main thread.
            myHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(FaceRecogApp.getInstance().getContext(),ss,Toast.LENGTH_SHORT).show();
                }
            });
        }

    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

}
