/*
 * Drives the log-in path through Robolectric against the backend that AppTestBase starts once per
 * class. The tests cover typing credentials to reach ManagerMainActivity, rejection of a wrong
 * password, automatic re-login from stored credentials and the double back press. They also cover
 * token handling when the server rejects a stale token or issues a short-lived one. Replies arrive
 * on the main looper, so each test waits with waitFor or waitForNext instead of checking right
 * after a click.
 */
package cn.belvilia.faceRecognizeSoft.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import backend.Backend;
import backend.Store;
import cn.belvilia.faceRecognizeSoft.manager.bean.UserModel;
import cn.belvilia.faceRecognizeSoft.manager.commonUtils.Setting;
import cn.belvilia.faceRecognizeSoft.manager.commonUtils.TookenUtils;
import cn.belvilia.faceRecognizeSoft.manager.volley.OnResponseListener;
import cn.belvilia.faceRecognizeSoft.manager.volley.RequestResult;
import cn.belvilia.faceRecognizeSoft.manager.volley.UrlConst;
import cn.belvilia.faceRecognizeSoft.manager.volley.memberLogin.MemberLoginParams;
import cn.belvilia.faceRecognizeSoft.manager.volley.memberLogin.MemberLoginRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.memberLogin.MemberLoginResult;
import cn.belvilia.faceRecognizeSoft.manager.fragment.ManagerMainFragment;
import cn.belvilia.faceRecognizeSoft.manager.fragment.ManagerMeFragment;

/** The start path: log in on LoginActivity and reach the main screen. */
public class LoginTest extends AppTestBase {

    @Test
    public void loginReachesMainScreenWithFiveTabs() throws Exception {
        final ManagerMainActivity main = login();
        assertNotNull(UserModel.getInstance().getLoginEntity());
        assertFalse(UserModel.getInstance().getPermissionEntities().isEmpty());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content) instanceof ManagerMainFragment);
        // Tab ids are looked up by name, so each of tab_item_1 to tab_item_5 must exist and be a
        // RadioButton.
        for (int i = 1; i <= 5; i++) {
            int id = main.getResources().getIdentifier("tab_item_" + i, "id", main.getPackageName());
            assertTrue(main.findViewById(id) instanceof RadioButton);
        }
        ((RadioButton) main.findViewById(R.id.tab_item_5)).performClick();
        // The tab switch is not done when performClick returns. Polling until the visible content
        // fragment changes lets the posted work run.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return visibleTab(main) instanceof ManagerMeFragment;
            }
        });
    }

    @Test
    public void wrongPasswordStaysOnLogin() throws Exception {
        final LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) activity.findViewById(R.id.userNameText)).setText(USER);
        ((TextView) activity.findViewById(R.id.moblieText)).setText(MOBILE);
        ((TextView) activity.findViewById(R.id.passwdText)).setText("wrong");
        activity.findViewById(R.id.btnLogin).performClick();
        // The sleeps give the background reply time to arrive, and a non-empty username setting is
        // taken as the sign the attempt ran. The final idle lets the reply be handled before the
        // checks.
        Thread.sleep(500);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return Setting.getNormalValue("SETTING_LOGIN_USERNAME", "").length() > 0;
            }
        });
        Thread.sleep(500);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // A rejected login starts no activity and stores no token.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("", Setting.getNormalValue("Authorization", ""));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void savedCredentialsLogInByThemselvesAndMainWithoutAccountGoesBack() throws Exception {
        login();
        // With the login entity cleared, the main screen sends the user back to LoginActivity with
        // isRestart set.
        UserModel.getInstance().setLoginEntity(null);
        ManagerMainActivity main = Robolectric.buildActivity(ManagerMainActivity.class).setup().get();
        Intent back = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(back.getBooleanExtra("isRestart", false));
        // Built from that intent, LoginActivity reaches the main screen with no typed input, using
        // what login() saved.
        LoginActivity relogin = Robolectric.buildActivity(LoginActivity.class, back).setup().get();
        waitForNext(relogin, ManagerMainActivity.class);
        assertNotNull(UserModel.getInstance().getLoginEntity());

        // A plain launcher start logs in by itself in the same way.
        UserModel.getInstance().setLoginEntity(null);
        LoginActivity restart = Robolectric.buildActivity(LoginActivity.class).setup().get();
        waitForNext(restart, ManagerMainActivity.class);
    }

    @Test
    public void backKeyOnMainGoesHomeOnSecondPress() throws Exception {
        ManagerMainActivity main = login();
        // The first back press starts nothing. The second starts the home intent and leaves the
        // activity running.
        main.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertNull(shadowOf(main).getNextStartedActivity());
        main.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Intent home = shadowOf(main).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertFalse(main.isFinishing());
    }

    @Test
    public void staleTokenGets401AndTookenUtilsLogsInAgainAndRetries() throws Exception {
        login();
        // After expireTokens, the server rejects the token saved by login(), so the first request
        // gets a 401.
        final String stale = Setting.getNormalValue("Authorization", "");
        backend.expireTokens();
        // seen[0] holds the first reply and seen[1] the retried one. A failed retry leaves seen[1]
        // null, so waitFor times out after 15 s.
        final RequestResult[] seen = new RequestResult[2];
        new MemberLoginRequest().requestBackground(new MemberLoginParams(), new OnResponseListener() {
            @Override
            public void onComplete(boolean isSuccess, RequestResult requestResult) {
                seen[0] = requestResult;
                // isCallBackRefresh must log in again with the stored credentials and then call
                // reresh, which repeats the request under the new token.
                TookenUtils.isCallBackRefresh("/api/v1/getPersonAccountInfo", requestResult,
                        new TookenUtils.IsRefreshCallBack() {
                            @Override
                            public void reresh(boolean isboo) {
                                new MemberLoginRequest().requestBackground(new MemberLoginParams(), new OnResponseListener() {
                                    @Override
                                    public void onComplete(boolean ok, RequestResult retried) {
                                        seen[1] = ok ? retried : null;
                                    }
                                });
                            }
                        });
            }
        });
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return seen[1] != null;
            }
        });
        assertEquals(401, seen[0].code);
        assertTrue(seen[0].errMessage.contains("invalid_token"));
        // The saved token must have changed, and the retried reply must carry the seed account's
        // mobile number.
        assertFalse(stale.equals(Setting.getNormalValue("Authorization", "")));
        assertEquals(MOBILE, ((MemberLoginResult) seen[1]).response.data.platEmp.mobileNo);
    }

    @Test
    public void staleTokenWithRejectedStoredPasswordAsksForNoRetry() throws Exception {
        login();
        backend.expireTokens();
        // The backend is shared by the whole class, so the changed password is restored in finally
        // to keep later tests working.
        Store.Account account = backend.store.accounts.get(0); // admin, the account login() uses
        account.password = "changed"; // changed on the server since the login
        try {
            final Boolean[] retry = new Boolean[1];
            new MemberLoginRequest().requestBackground(new MemberLoginParams(), (ok, result) ->
                    TookenUtils.isCallBackRefresh("/api/v1/getPersonAccountInfo", result, isboo -> retry[0] = isboo));
            waitFor(() -> retry[0] != null);
            // With the re-login refused, the callback reports false, asking for no retry.
            assertEquals(false, retry[0]);
        } finally {
            account.password = PASSWORD;
        }
    }

    @Test
    public void tokenRequestsCarryTheCredentialsInTheBodyAndNotInTheUrl() throws Exception {
        // A second backend keeps the replaced token route away from the shared one. Each call
        // records the method, raw query and grant_type, and returns a1, a2 and so on with
        // expires_in 100.
        Backend other = Backend.start(0); // records how each token request came
        final List<String> seen = new ArrayList<>();
        other.route("/oauth/token", r -> {
            seen.add(r.ex.getRequestMethod() + " " + r.ex.getRequestURI().getRawQuery() + " " + r.s("grant_type"));
            return Store.map("access_token", "a" + seen.size(), "refresh_token", "r", "expires_in", 100);
        });
        // Points the app at the second server; the next test's @Before points it back.
        Setting.setNormalValue(Setting.Cache_SERVER_uRL, "http://127.0.0.1:" + other.port());
        UrlConst.setUrl();
        final String[] token = new String[1];
        try {
            TookenUtils.getTooken(t -> token[0] = t); // expires_in below 200: the refresh grant follows
            waitFor(() -> token[0] != null);
        } finally {
            other.stop();
        }
        // Both grants are POSTs with no query string, so the credentials travel only in the body.
        // The password grant comes first, then refresh_token, and the caller gets a2 from the
        // second.
        assertEquals(Arrays.asList("POST null password", "POST null refresh_token"), seen);
        assertEquals("a2", token[0]);
    }

    /**
     * Returns the visible fragment in R.id.content, or null while none is shown.
     */
    static android.support.v4.app.Fragment visibleTab(ManagerMainActivity main) {
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible() && f.getId() == R.id.content) {
                return f;
            }
        }
        return null;
    }
}
