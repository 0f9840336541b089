/*
 * Obtains and renews access tokens from the stored login settings, and decides when a failed
 * request may be retried. getTooken and getOneMoreTooken send a password grant built from the
 * Setting login keys, and refreshTooken sends a refresh-token grant. Each saves both returned
 * tokens through Setting before handing the access token, or null on failure, to its callback.
 * isCallBackRefresh inspects a failed result and, on an expired token, logs in again through
 * getOneMoreTooken, while refreshInterFaceList limits each endpoint to one retry in a row.
 */
package cn.belvilia.faceRecognizeSoft.manager.commonUtils;

import android.text.TextUtils;
import android.util.Log;

import cn.belvilia.faceRecognizeSoft.manager.volley.OnResponseListener;
import cn.belvilia.faceRecognizeSoft.manager.volley.RequestResult;
import cn.belvilia.faceRecognizeSoft.manager.volley.getTooken.GetTookenParams;
import cn.belvilia.faceRecognizeSoft.manager.volley.getTooken.GetTookenRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.getTooken.GetTookenResult;
import cn.belvilia.faceRecognizeSoft.manager.volley.refreshTooken.RefreshTookenParams;
import cn.belvilia.faceRecognizeSoft.manager.volley.refreshTooken.RefreshTookenRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.refreshTooken.RefreshTookenResult;

import java.util.ArrayList;
import java.util.List;

public class TookenUtils {


    /**
     * Holds at most one endpoint name, the last one that triggered a new login; isCallBackRefresh
     * clears it before each add.
     */
    public static List<String> refreshInterFaceList = new ArrayList<>();


    public static void getTooken(final TookenCallBack tookenCallBack){
        String username = Setting.getNormalValue(Setting.SETTING_LOGIN_USERNAME, "");
        String pass = Setting.getNormalValue(Setting.SETTING_LOGIN_PASSWORD, "");
        String mobile = Setting.getNormalValue(Setting.SETTING_LOGIN_MOBILE, "");
        String clientKey = Setting.getNormalValue(Setting.SETTING_LOGIN_ClientKey, "");
        String secreat = Setting.getNormalValue(Setting.SETTING_LOGIN_Sereat, "");
        // The login name is username and mobile joined by an underscore, so u1 and 100 give
        // u1_100; missing settings read as empty strings.
        String user = username + "_" + mobile;
        Log.e("getTooken", "username=" + username + "user=" + user);
        GetTookenRequest requst = new GetTookenRequest();
        requst.requestBackground(new GetTookenParams().setusername(user).setPass(pass)
                .setgrant_type("password").setclient_id(clientKey).setclient_secret(secreat), new OnResponseListener() {
            @Override
            public void onComplete(boolean isSuccess, RequestResult requestResult) {
                GetTookenResult result=(GetTookenResult) requestResult;
                // Success needs a non-null response with both tokens non-empty; anything else,
                // including a failed request, reports null to the callback.
                if(result!=null&&result.response!=null && !TextUtils.isEmpty(result.response.access_token)&&!TextUtils.isEmpty(result.response.refresh_token)){
                    Setting.setNormalValue(Setting.Tooken,result.response.access_token);
                    Setting.setNormalValue(Setting.Refresh_Tooken,result.response.refresh_token);
                    // An expires_in below 200, for example 120, triggers an immediate refresh, and
                    // the same callback then gets the refreshed token or null.
                    if(result.response.expires_in<200){
                        refreshTooken(tookenCallBack);
                    }else {
                        if (tookenCallBack!=null){
                            tookenCallBack.backTooken(result.response.access_token);
                        }
                    }
                }else {
                    if (tookenCallBack!=null){
                        tookenCallBack.backTooken(null);
                    }
                }
            }
        });
    }

    /**
     * Relies on a refresh token saved by an earlier successful login; without one it sends an
     * empty refresh_token.
     */
    public static void refreshTooken(final TookenCallBack tookenCallBack){
        String clientId = Setting.getNormalValue(Setting.SETTING_LOGIN_ClientKey, "");
        String secreat = Setting.getNormalValue(Setting.SETTING_LOGIN_Sereat, "");
        String tooken = Setting.getNormalValue(Setting.Refresh_Tooken,"");
        RefreshTookenRequest requst = new RefreshTookenRequest();
        requst.requestBackground(new RefreshTookenParams().setrefresh_token(tooken).setgrant_type("refresh_token").setclient_id(clientId).setclient_secret(secreat),
                new OnResponseListener() {
                    @Override
                    public void onComplete(boolean isSuccess, RequestResult requestResult) {
                        RefreshTookenResult result=(RefreshTookenResult) requestResult;
                        if(result!=null&&result.response!=null && !TextUtils.isEmpty(result.response.access_token)&&!TextUtils.isEmpty(result.response.refresh_token)){
                            Setting.setNormalValue(Setting.Tooken,result.response.access_token);
                            // Both tokens are replaced, so the next refresh uses the newly issued
                            // refresh token.
                            Setting.setNormalValue(Setting.Refresh_Tooken,result.response.refresh_token);
                            if (tookenCallBack!=null){
                                tookenCallBack.backTooken(result.response.access_token);
                            }
                        }else {
                            if (tookenCallBack!=null){
                                tookenCallBack.backTooken(null);
                            }
                        }
                    }
                });
    }

    /**
     * Performs the same password login as getTooken but skips the short-expiry check, so the
     * callback always gets this login's own access token or null.
     */
    public static void getOneMoreTooken(final TookenCallBack tookenCallBack){
        String username = Setting.getNormalValue(Setting.SETTING_LOGIN_USERNAME, "");
        String pass = Setting.getNormalValue(Setting.SETTING_LOGIN_PASSWORD, "");
        String mobile = Setting.getNormalValue(Setting.SETTING_LOGIN_MOBILE, "");
        String clientKey = Setting.getNormalValue(Setting.SETTING_LOGIN_ClientKey, "");
        String secreat = Setting.getNormalValue(Setting.SETTING_LOGIN_Sereat, "");
        String user = username + "_" + mobile;
        Log.e("getOneMoreTooken", "username=" + username + "user=" + user);
        GetTookenRequest requst = new GetTookenRequest();
        requst.requestBackground(new GetTookenParams().setusername(user).setPass(pass)
                .setgrant_type("password").setclient_id(clientKey).setclient_secret(secreat), new OnResponseListener() {
            @Override
            public void onComplete(boolean isSuccess, RequestResult requestResult) {
                GetTookenResult result=(GetTookenResult) requestResult;
                if(result!=null&&result.response!=null && !TextUtils.isEmpty(result.response.access_token)&&!TextUtils.isEmpty(result.response.refresh_token)){
                    Setting.setNormalValue(Setting.Tooken,result.response.access_token);
                    Setting.setNormalValue(Setting.Refresh_Tooken,result.response.refresh_token);
                    if (tookenCallBack!=null){
                        tookenCallBack.backTooken(result.response.access_token);
                    }
                }else {
                    if (tookenCallBack!=null){
                        tookenCallBack.backTooken(null);
                    }
                }
            }
        });
    }

    /***
     * 判断请求是否因token过期失败，是则重新获取token并回调
     * @param requestName
     * @param requestResult
     * @param tookenCallBack
     */
    public static void isCallBackRefresh(final String requestName,RequestResult requestResult,final IsRefreshCallBack tookenCallBack){
        //token过期
        if(requestResult.code==401&& requestResult.errMessage.contains("invalid_token")){
            // Only a 401 whose errMessage contains invalid_token gets here, and requestResult and
            // its errMessage must be non-null. The account-info endpoint logs in again on every
            // such failure, even if it was the last one recorded.
            if(requestName.equals("/api/v1/getPersonAccountInfo")){
                refreshInterFaceList.clear();
                refreshInterFaceList.add(requestName);
                // reresh(true) is sent only when the new login produced a token.
                getOneMoreTooken(new TookenCallBack() {
                    @Override
                    public void backTooken(String tooken) {
                        if (tookenCallBack != null) {
                            //重新获取token后，通知重新请求接口
                            tookenCallBack.reresh(tooken != null);
                        }
                    }
                });
            }else {
                // For example, endpoint A fails, the list becomes [A] and a new login runs. A
                // fails again and gets false. Then B fails, the list becomes [B] and B gets its
                // own new login.
                if (refreshInterFaceList.contains(requestName)) {
                    //该接口已经重新获取过一次token，不再重复获取
                    if (tookenCallBack != null) {
                        tookenCallBack.reresh(false);
                    }
                } else {
                    //记录该接口，然后重新获取token
                    refreshInterFaceList.clear();
                    refreshInterFaceList.add(requestName);
                    // getOneMoreTooken saves the new tokens before calling back, so the value
                    // under Setting.Tooken is already updated when reresh runs.
                    getOneMoreTooken(new TookenCallBack() {
                        @Override
                        public void backTooken(String tooken) {
                            if (tookenCallBack != null) {
                                //重新获取token后，通知重新请求接口
                                tookenCallBack.reresh(tooken != null);
                            }
                        }
                    });
                }
            }
        }else{
            //不是过期接口，返回false
            if (tookenCallBack != null) {
                // Any other error, including a 401 without invalid_token, is passed back as not
                // retryable.
                tookenCallBack.reresh(false);
            }
        }

    }


    /**
     * Receives the new access token, or null when the request or its response was unusable.
     */
    public interface TookenCallBack{
        void backTooken(String  tooken);
    }


    /**
     * isRefresh true means a new token was saved and the failed request may be sent again.
     */
    public interface IsRefreshCallBack{
        void reresh(boolean isRefresh);
    }
}
