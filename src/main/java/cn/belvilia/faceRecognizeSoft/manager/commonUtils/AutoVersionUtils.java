/*
 * Checks the server for a newer app build and gets it installed. AutoAskVersion fetches the latest
 * version record and compares it with the installed versionName through isFasterVersion. When the
 * server version is newer, an .apk link goes straight to AppUpgradeManager on devices with a su
 * binary; otherwise a prompt is shown through showAutoDilaog. The static isAuto flag, set by each
 * AutoAskVersion call, is shared with the prompt: automatic checks honour a version the user chose
 * to skip, while manual checks always prompt and report when nothing is newer.
 */
package cn.belvilia.faceRecognizeSoft.manager.commonUtils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.belvilia.faceRecognizeSoft.manager.FaceRecogApp;
import cn.belvilia.faceRecognizeSoft.manager.R;
import cn.belvilia.faceRecognizeSoft.manager.adkUpdate.AppUpgradeManager;
import cn.belvilia.faceRecognizeSoft.manager.bean.ApkEntity;
import cn.belvilia.faceRecognizeSoft.manager.volley.UrlConst;

import com.android.volley.VolleyError;

import java.io.File;
import java.io.PrintWriter;

public class AutoVersionUtils {
    public static boolean isAskInstall = false;
    public static boolean isAuto = true;
    public static String serUrl;
    public static String apkUrl;

    public static String getVersionName(Context context) {
        // Falls back to "0" when the package lookup throws, which isFasterVersion treats as older
        // than any version with a non-zero part.
        String version = "0";
        try {
            PackageManager packageManager = context.getPackageManager();
            // 获取当前应用的版本名
            PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            version = packInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }


    /**
     * Hands the URL to whatever activity handles ACTION_VIEW; any exception, such as having no
     * activity to handle it, is printed and swallowed.
     */
    private static void onpenWebview(String url, Context context) {
        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Reports root as the presence of a su binary at either of two system paths; an exception
     * while checking counts as not rooted.
     */
    private static boolean isRoot(){
        boolean bool = false;
        try{
            File file = new File("/system/bin/su");
            File file2 = new File("/system/xbin/su");
            if ((!file.exists()) && (!file2.exists())){
                bool = false;
            }else{
                bool = true;
            }
        }catch (Exception e){
            bool = false;
        }
        return bool;
    }


    /**
     * 打开安装包进行安装
     */
    private static void openUrl(File apkFile, Context context) {
        // 打开文件
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri data;
        // 判断版本大于等于7.0
        if (Build.VERSION.SDK_INT >= 24) {
            // "cn.belvilia.faceRecognizeSoft.manager.fileprovider"即是在清单文件中配置的authorities
            data = FileProvider.getUriForFile(context, "cn.belvilia.faceRecognizeSoft.manager.fileprovider", apkFile);
            // 给目标应用一个临时授权
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            data = Uri.fromFile(apkFile);
        }
        intent.setDataAndType(data, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }



    private static void silentOpen(File apkFile, Context context){
        Process process = null;
        try{
            // Feeds the commands to a su shell: open the file's permissions, set the library path,
            // then run pm install -r to replace the installed app. Closing the writer ends the
            // shell's input, waitFor blocks until the shell exits, and the process is destroyed in
            // every case.
            process = Runtime.getRuntime().exec("su");
            PrintWriter pw = new PrintWriter(process.getOutputStream());
            pw.println("chmod 777 " + apkFile);
            pw.println("export LD_LIBRARY_PATH=/vendor/lib:/system/lib");
            pw.println("pm install -r " + apkFile);
            pw.flush();
            pw.close();
            process.waitFor();
        }catch (Exception e){
            e.printStackTrace();
        }finally{
            if (process!=null){
                process.destroy();
            }
        }
    }


    /**
     * Returns true only when version is strictly newer than clientversion, comparing dot-separated
     * parts as integers and padding the shorter one with zeros. For example, "1.2.10" vs "1.2.9"
     * stops at 10 > 9 and gives true, while "1.2" vs "1.2.0" never differs and gives false. A null
     * or non-numeric part throws inside the try and yields false, unless an earlier part has
     * already decided the result.
     */
    public static boolean isFasterVersion(String version,String clientversion){
        boolean bool = false;
        try{
            Log.e("****","lastVersion="+version+"nowVersion="+clientversion);
            String[] lastParts = version.split("\\.");
            String[] nowParts = clientversion.split("\\.");
            for (int i = 0; i < Math.max(lastParts.length, nowParts.length); i++){
                int last = i < lastParts.length ? Integer.parseInt(lastParts[i]) : 0;
                int now = i < nowParts.length ? Integer.parseInt(nowParts[i]) : 0;
                if (last != now){
                    bool = last > now;
                    break;
                }
            }
        }catch (Exception e){
        }
        return bool;
    }



    public static void AutoAskVersion(final Context context,boolean autoCheck){
        // Manual checks pass autoCheck as false; the value is kept in isAuto for the response
        // handler and for showAutoDilaog.
        String advUrl = UrlConst.URL_HOST+"/ss/face/getVersionNew?type=1";
        isAuto = autoCheck;
        Log.e("****","AutoAskVersion url="+advUrl);
        HTTPUtils.get(context, advUrl, new VolleyListener() {
            // Network errors are ignored, so a failed check shows nothing even when it was started
            // by hand.
            @Override
            public void onErrorResponse(VolleyError ex) {
            }

            @Override
            public void onResponse(String s) {
                Log.e("****",s);
                try {
                    ApkEntity entity = GsonUtils.parseJSON(s,ApkEntity.class);
                    // A reply without a successful flag and a version is dropped silently, as is
                    // any exception thrown while handling it.
                    if(entity!=null && entity.flag && entity.data != null && entity.data.version != null){
                        boolean bool = false;
                        bool = isFasterVersion(entity.data.version,getVersionName(context));
                        if(bool){//有新版本
                            String downUrl = entity.data.url;
                            // On a device with su, an .apk link is downloaded without a prompt and
                            // the skipped-version setting is not consulted; a non-.apk link always
                            // goes to the prompt, whose confirm button opens it in a browser.
                            if(downUrl!=null && downUrl.endsWith(".apk")){
                                boolean isroot = isRoot();
                                if(isroot){
                                    downloadFile(context,entity.data.version,downUrl);
                                }else{
                                    showAutoDilaog(context,entity.data.version+"",downUrl);
                                }
                            }else{
                                showAutoDilaog(context,entity.data.version+"",downUrl);
                            }
                        }else{
                            if(!isAuto){
                                FaceRecogApp.getInstance().showToast("当前已是最新版本");
                            }
                        }
                    }
                }catch (Exception ex){
                }
            }
        });
    }


    /**
     * Suppresses the prompt only for automatic checks, when a skipped version is stored and the
     * offered version is not newer than it. For example, a stored "2.1" blocks an automatic offer
     * of "2.1" but not "2.2", and a manual check prompts either way.
     */
    public static void showAutoDilaog(final Context context,final String version,final String url){
        boolean needUpdate = true;
        if(!Setting.getNormalValue("version_code","").equals("")){
            if(!isFasterVersion(version,Setting.getNormalValue("version_code",""))){
                needUpdate = false;
            }
        }
        if(!needUpdate && isAuto){
            return;
        }

        final Dialog dialog = new Dialog(context, R.style.dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.version_auto_check_dialog_layout, null);
        dialog.setContentView(view);
        Button btnSure = (Button) view.findViewById(R.id.btnSure);
        Button btnQuit = (Button) view.findViewById(R.id.btnQuit);
        TextView tvTitle = (TextView) view.findViewById(R.id.textView);
        CheckBox cb = (CheckBox) view.findViewById(R.id.check);
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.llCheck);
        tvTitle.setText("发现新版本"+version);
        // Ticking the box stores this version as skipped; unticking clears it, so the next
        // automatic check prompts again.
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    Setting.setNormalValue("version_code",version);
                }else{
                    Setting.setNormalValue("version_code","");
                }
            }
        });

        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The dialog is dismissed first; .apk links go to the upgrade manager, and
                // anything else is opened as a web page.
                if(url!=null && url.endsWith(".apk")){
                    downloadFile(context,version,url);
                }else{
                    onpenWebview(url,context);
                }
            }
        });
        btnQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view){
                dialog.dismiss();
            }
        });

        // Not cancelable, so back presses and outside taps leave it open until a button is
        // pressed.
        dialog.setCancelable(false);
        dialog.show();
    }

    private static void downloadFile(final Context context,final String version,final String url){
        // Only the version and the link reach AppUpgradeManager; the context is not passed on.
        AppUpgradeManager.getInstance().startCheckVersion(version,url);
    }


}
