/*
 * Drives the manager app under Robolectric, starting from its login screen, through the
 * server-settings screen, the version check with APK download and install, the feedback form and
 * logout. Each test changes the state of the backend held by the base class (version, employee
 * name, feedback list) and then checks the result in the backend store or in the app's preferences
 * read through Setting. Work that finishes later is awaited by polling a condition with waitFor,
 * or by sleeping and then idling the main looper. The private helpers openSetting, openMeTab and
 * openMeSetting perform the navigation steps in the order each test needs.
 */
package cn.belvilia.faceRecognizeSoft.manager.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import backend.Backend;
import backend.Store;
import cn.belvilia.faceRecognizeSoft.manager.AppTestBase;
import cn.belvilia.faceRecognizeSoft.manager.LoginActivity;
import cn.belvilia.faceRecognizeSoft.manager.ManagerMainActivity;
import cn.belvilia.faceRecognizeSoft.manager.R;
import cn.belvilia.faceRecognizeSoft.manager.activity.SetingActivity;
import cn.belvilia.faceRecognizeSoft.manager.activity.mePart.MeSettingActivity;
import cn.belvilia.faceRecognizeSoft.manager.bean.UserModel;
import cn.belvilia.faceRecognizeSoft.manager.commonUtils.AutoVersionUtils;
import cn.belvilia.faceRecognizeSoft.manager.commonUtils.DefaultUtils;
import cn.belvilia.faceRecognizeSoft.manager.commonUtils.Setting;

/** Server setting, version check and APK download, feedback and logout, from the app's start. */
public class SettingTest extends AppTestBase {

    @Test
    public void serverSettingShowsDeviceAndVersionSavesCameraAndServer() throws Exception {
        // openSetting reaches this screen from a fresh LoginActivity by tapping the logo 11 times.
        SetingActivity set = openSetting();
        assertEquals(DefaultUtils.getDeviceId(set), text(set, R.id.tvUuid));
        assertEquals("v1.0.0", text(set, R.id.tvVersion));
        assertEquals("http://127.0.0.1:" + backend.port(), text(set, R.id.serverUrl));
        assertTrue(((RadioButton) set.findViewById(R.id.rbFront)).isChecked());
        set.findViewById(R.id.rbBack).performClick();
        // Clicking rbBack must store 2 at once; the default of 1 passed here would show up only if
        // nothing had been stored.
        assertEquals(2, Setting.getNormalIntValue("SETTING_Camera_LocL", 1));
        // These assertions fix the threshold: after ten taps the server URL is not among the decor
        // view's texts, and after the eleventh it is.
        for (int i = 0; i < 10; i++) set.getTopTextView().performClick();
        assertFalse(texts(set.getWindow().getDecorView()).contains(text(set, R.id.serverUrl)));
        set.getTopTextView().performClick();
        assertTrue(texts(set.getWindow().getDecorView()).contains(text(set, R.id.serverUrl)));

        // A second backend whose employee e1 has a different name shows that the login after
        // saving goes to the new URL and not to the first backend; the finally block stops it even
        // when an assertion fails.
        Backend other = Backend.start(0);
        try {
            Store.find(other.store.emps, "e1").name = "新服务器";
            ((TextView) set.findViewById(R.id.serverUrl)).setText("http://127.0.0.1:" + other.port());
            set.findViewById(R.id.btnDone).performClick();
            assertTrue(set.isFinishing());
            assertEquals("http://127.0.0.1:" + other.port(), Setting.getNormalValue("Cache_SERVER_uRL", ""));
            login();
            assertEquals("新服务器", UserModel.getInstance().getLoginEntity().name);
        } finally {
            other.stop();
        }
    }

    @Test
    public void newerVersionDownloadsTheServedApkAndOpensTheInstaller() throws Exception {
        // A served version of 1.0.1 against the app's v1.0.0 must lead to the update dialog rather
        // than the "newest" toast.
        backend.store.version.version = "1.0.1";
        // Set before the click, so the update flow sees mounted external storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        openSetting().findViewById(R.id.rlGetVersion).performClick();
        // The dialog appears only after the version reply is handled, so the test waits for it
        // instead of asserting at once.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null;
            }
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本1.0.1", ((TextView) dialog.findViewById(R.id.textView)).getText().toString());
        dialog.findViewById(R.id.btnSure).performClick();

        Application app = RuntimeEnvironment.getApplication();
        DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // moveToFirst true and then moveToNext false means exactly one download was enqueued.
        Cursor c = dm.query(new DownloadManager.Query());
        assertTrue(c.moveToFirst());
        long id = c.getLong(c.getColumnIndex(DownloadManager.COLUMN_ID));
        assertFalse(c.moveToNext());
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(dm).getRequest(id));
        String url = "http://127.0.0.1:" + backend.port() + "/files/manager-1.0.1.apk";
        assertEquals(url, request.getUri().toString());
        assertEquals("application/vnd.android.package-archive", request.getMimeType().toString());
        assertTrue(request.getRequestHeaders().isEmpty()); // not logged in: no token to send

        // What the system DownloadManager does: fetch the APK to the destination, then announce the end.
        File apk = new File(request.getDestination().getPath());
        try (InputStream in = new URL(url).openStream()) {
            Files.copy(in, apk.toPath());
        }
        // The status is set before the broadcast, so whatever the completion handler reads about
        // this id already says successful.
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        // Idling the main looper delivers the completion broadcast, so the install intent exists
        // before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        // The installer intent must point at a FileProvider URI for the downloaded file and carry
        // the read grant; without that flag the installer could not open the content URI.
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("cn.belvilia.faceRecognizeSoft.manager.fileprovider", install.getData().getAuthority());
        assertTrue(install.getData().getPath().endsWith("/" + apk.getName()));
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Comparing the size with the store's file shows the whole APK arrived, not an empty or
        // partial file.
        assertTrue(apk.length() > 0 && apk.length() == backend.store.file("manager-1.0.1.apk").length);
    }

    @Test
    public void sameVersionSaysAlreadyNewest() throws Exception {
        // An equal version must give only the toast; assertNull then shows no dialog was opened.
        backend.store.version.version = "1.0.0";
        openSetting().findViewById(R.id.rlGetVersion).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertNull(ShadowDialog.getLatestDialog());
    }

    /**
     * Parts are compared as numbers, one by one: "1.10.0" against "1.9.0" is decided by 10 > 9,
     * although "1" < "9" as text; "1.1" against "1.0.9" is decided at the second part, 1 > 0,
     * before the length differs.
     */
    @Test
    public void versionIsNewerWhenItsFirstDifferingPartIsGreater() {
        assertTrue(AutoVersionUtils.isFasterVersion("1.0.1", "1.0.0"));
        assertFalse(AutoVersionUtils.isFasterVersion("1.0.0", "1.0.0"));
        assertFalse(AutoVersionUtils.isFasterVersion("0.9.9", "1.0.0"));
        assertTrue(AutoVersionUtils.isFasterVersion("1.1", "1.0.9"));
        assertTrue(AutoVersionUtils.isFasterVersion("1.10.0", "1.9.0"));
        assertFalse(AutoVersionUtils.isFasterVersion("1.9.0", "1.10.0"));
    }

    @Test
    public void feedbackFromMeSettingIsStoredByTheServer() throws Exception {
        MeSettingActivity me = openMeSetting();
        // The store may already hold feedback, so the new entry is looked up at index before.
        int before = backend.store.feedbacks.size();
        ((TextView) me.findViewById(R.id.etTitle)).setText("打卡");
        ((TextView) me.findViewById(R.id.etContent)).setText("识别太慢");
        // rbProblem maps to type 2, as the joined string below expects.
        me.findViewById(R.id.rbProblem).performClick();
        me.findViewById(R.id.btnSubmit).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "提交成功，感谢您的反馈".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals(before + 1, backend.store.feedbacks.size());
        Store.Feedback f = backend.store.feedbacks.get(before);
        assertEquals("打卡|2|识别太慢|e1", f.title + "|" + f.type + "|" + f.content + "|" + f.empId);
        // A successful submit clears the title field.
        assertEquals("", text(me, R.id.etTitle));
    }

    @Test
    public void feedbackWithoutContentIsRefusedAndNotSent() throws Exception {
        MeSettingActivity me = openMeSetting();
        int before = backend.store.feedbacks.size();
        ((TextView) me.findViewById(R.id.etTitle)).setText("打卡");
        ((TextView) me.findViewById(R.id.etContent)).setText("  ");
        me.findViewById(R.id.btnSubmit).performClick();
        // A refusal sends no request, so there is nothing to wait for; a short sleep followed by a
        // looper idle lets any wrongly started request finish before the store is checked.
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertEquals(before, backend.store.feedbacks.size());
    }

    @Test
    public void logoutUnbindsTheDeviceClearsTheLoginAndTheNextStartStaysOnLogin() throws Exception {
        ManagerMainActivity main = openMeTab();
        final Store.Emp emp = Store.find(backend.store.emps, "e1");
        // The push device id is bound only after login, so the test waits until it is set; only
        // then does its reset to "" show that logout unbinds it.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return emp.pushDeviceId != null && !emp.pushDeviceId.isEmpty();
            }
        });
        main.findViewById(R.id.tvLogout).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定退出登录吗?", shadowOf(confirm).getMessage().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent back = waitForNextIntent(main);
        assertEquals(LoginActivity.class.getName(), back.getComponent().getClassName());
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(main.isFinishing());
        assertEquals("", emp.pushDeviceId);
        // The saved login fields and the token are all emptied; the key is passed as the assertion
        // message so a failure names it.
        for (String key : new String[]{"SETTING_LOGIN_USERNAME", "SETTING_LOGIN_PASSWORD", "SETTING_LOGIN_MOBILE", "Authorization"}) {
            assertEquals(key, "", Setting.getNormalValue(key, ""));
        }

        // The login screen is started from the intent logout produced, then given 500 ms and an
        // idle; starting no activity and keeping an empty user name show it does not log in again
        // by itself.
        LoginActivity start = Robolectric.buildActivity(LoginActivity.class, back).setup().get();
        Thread.sleep(500);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(start).getNextStartedActivity());
        assertEquals("", text(start, R.id.userNameText));
    }

    private SetingActivity openSetting() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        for (int i = 0; i < 11; i++) login.findViewById(R.id.ivLogo).performClick();
        return next(login, SetingActivity.class);
    }

    /**
     * The fifth tab holds the logout and settings items; waiting until tvLogout is shown makes
     * sure the tab's views exist before callers click them.
     */
    private ManagerMainActivity openMeTab() throws Exception {
        final ManagerMainActivity main = login();
        main.findViewById(R.id.tab_item_5).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return main.findViewById(R.id.tvLogout) != null && main.findViewById(R.id.tvLogout).isShown();
            }
        });
        return main;
    }

    private MeSettingActivity openMeSetting() throws Exception {
        ManagerMainActivity main = openMeTab();
        main.findViewById(R.id.llSetting).performClick();
        return next(main, MeSettingActivity.class);
    }

    /**
     * peekNextStartedActivity does not take the intent off the queue, so getNextStartedActivity
     * then returns the same one.
     */
    private static Intent waitForNextIntent(final android.app.Activity from) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(from).peekNextStartedActivity() != null;
            }
        });
        return shadowOf(from).getNextStartedActivity();
    }

    /**
     * Throws a ClassCastException if the view with that id is not a TextView.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
