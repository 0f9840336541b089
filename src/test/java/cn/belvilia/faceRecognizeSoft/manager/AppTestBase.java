package cn.belvilia.faceRecognizeSoft.manager;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import backend.Backend;
import cn.belvilia.faceRecognizeSoft.manager.commonUtils.Setting;
import cn.belvilia.faceRecognizeSoft.manager.volley.UrlConst;

/** Starts the backend replacement for a test class and points the app at it, as the host does. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /** The seed account of the backend replacement (stubs/server/backend/seed.json). */
    public static final String USER = "admin";
    public static final String MOBILE = "13800000000";
    public static final String PASSWORD = "123456";

    protected static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start(0);
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Before
    public void pointAppAtBackend() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE);
        Setting.setNormalValue(Setting.Cache_SERVER_uRL, "http://127.0.0.1:" + backend.port());
        UrlConst.setUrl();
    }

    /** Runs what a last click left posted (ButterKnife re-enables clicks only then, for every screen). */
    @After
    public void runPosted() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (replies arrive on it), at most 15 s. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            Thread.sleep(20);
        }
    }

    /** The next activity the given one started, created and resumed as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits until the activity starts another one of the given type, then brings it up. */
    public static <T extends Activity> T waitForNext(final Activity from, Class<T> type) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(from).peekNextStartedActivity() != null;
            }
        });
        return next(from, type);
    }

    /** Logs in with the seed account from the launcher activity and returns the main screen. */
    public ManagerMainActivity login() throws Exception {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity activity = controller.get();
        ((TextView) activity.findViewById(R.id.userNameText)).setText(USER);
        ((TextView) activity.findViewById(R.id.moblieText)).setText(MOBILE);
        ((TextView) activity.findViewById(R.id.passwdText)).setText(PASSWORD);
        activity.findViewById(R.id.btnLogin).performClick();
        return waitForNext(activity, ManagerMainActivity.class);
    }

    /** Every text shown (visible) under the view. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
