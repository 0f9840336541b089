/*
 * Drives the manager app under Robolectric while posting face captures and one appointment to the
 * local backend over HTTP, then checks what arrives by push: the main screen's message dialog, the
 * unread mark on the current tab's right menu, the counts on the message screen, and the alarm
 * lists and detail screens that open from them. Each test first calls the overridden login, which
 * also waits until employee e1 has a push device id in the backend store. capture and the
 * appointment save build raw POST bodies and send them through http. The wait helpers poll views,
 * because replies and pushes land on other threads.
 */
package cn.belvilia.faceRecognizeSoft.manager.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.concurrent.Callable;

import backend.Store;
import cn.belvilia.faceRecognizeSoft.manager.AppTestBase;
import cn.belvilia.faceRecognizeSoft.manager.BaseFragment;
import cn.belvilia.faceRecognizeSoft.manager.ManagerMainActivity;
import cn.belvilia.faceRecognizeSoft.manager.R;
import cn.belvilia.faceRecognizeSoft.manager.activity.mePart.BlackDetailActivity;
import cn.belvilia.faceRecognizeSoft.manager.activity.mePart.MessageActivity;
import cn.belvilia.faceRecognizeSoft.manager.activity.member.ManageMemberDetailActivity;
import cn.belvilia.faceRecognizeSoft.manager.activity.message.PersonAlarmActivity;
import cn.belvilia.faceRecognizeSoft.manager.activity.message.VisitAlarmActivity;
import cn.belvilia.faceRecognizeSoft.manager.fragment.ManagerMeFragment;

/** Pushed messages: captures and appointments from the backend replacement reach the main screen and the message screens. */
public class PushMessageTest extends AppTestBase {

    @Test
    public void memberCaptureShowsDialogUnreadMarkAndVisitAlarmsNewestFirst() throws Exception {
        // The 1.1 s sleep gives the second capture (entry d3) a later time than the first, so the
        // newest-first order of the visit alarms can be checked.
        ManagerMainActivity main = login();
        capture("m1", "d1");
        waitForDialogText("孙丽");
        Thread.sleep(1100);
        capture("m2", "d3");
        waitForDialogText("周杰");
        // The fragment in R.id.content is the tab being shown; its right menu is the unread mark
        // that these checks follow.
        final BaseFragment tab = (BaseFragment) main.getSupportFragmentManager().findFragmentById(R.id.content);
        waitFor(visible(tab.getRightMenu(), true));
        tab.getRightTextView().performClick();
        MessageActivity messages = next(main, MessageActivity.class);
        // Both member captures are still unread, so the visit count is 2.
        assertEquals("2", text(messages, R.id.tvVisitCount));
        messages.findViewById(R.id.llVisitAlarm).performClick();
        VisitAlarmActivity alarms = next(messages, VisitAlarmActivity.class);
        AbsListView list = (AbsListView) alarms.findViewById(R.id.listview);
        // row waits for exactly 2 rows and returns the top one, which must be the later capture.
        View first = row(list, 2);
        assertEquals("周杰", ((TextView) first.findViewById(R.id.tvName)).getText().toString());
        list.performItemClick(first, 0, 0);
        // The detail screen has loaded once the second member's phone number shows.
        waitForText(next(alarms, ManageMemberDetailActivity.class), "13700000002");
        // Opening the detail marks the last unread visit as read, so the mark goes away.
        waitFor(visible(tab.getRightMenu(), false));
    }

    @Test
    public void pushAfterTheDialogsXShowsOnlyTheNewMessage() throws Exception {
        login();
        capture("m1", "d1");
        waitForDialogText("孙丽");
        Thread.sleep(1100);
        capture("m2", "d3");
        Dialog dialog = waitForDialogText("周杰");
        // ivDeleteAll closes the dialog and drops the messages it held; the next push must rebuild
        // it with only the new message.
        dialog.findViewById(R.id.ivDeleteAll).performClick();
        assertTrue(!dialog.isShowing());
        capture("m3", "d5");
        waitForDialogText("吴倩");
        View decor = dialog.getWindow().getDecorView();
        // The dialog's views get no frame in the test, so the pager builds no pages until the
        // decor view is laid out by hand.
        layOut(decor);
        // Only the third capture's page remains: 1, not 3.
        assertEquals(1, ((ViewPager) dialog.findViewById(R.id.viewPager)).getAdapter().getCount());
        assertTrue(!texts(decor).contains("孙丽") && !texts(decor).contains("周杰"));
    }

    @Test
    public void blacklistCaptureShowsDialogAndPersonAlarmOpensDetail() throws Exception {
        final ManagerMainActivity main = login();
        // Capture of blacklisted person b1 at entry d2; the dialog must show the name and the
        // label text stored for that person.
        capture("b1", "d2");
        waitForDialogText("王某");
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("小偷"));
        // tab_item_5 switches to the Me tab; the fragment swap is not immediate, so the test waits
        // until ManagerMeFragment is the visible tab.
        main.findViewById(R.id.tab_item_5).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return visibleTab(main) instanceof ManagerMeFragment;
            }
        });
        ((BaseFragment) visibleTab(main)).getRightTextView().performClick();
        MessageActivity messages = next(main, MessageActivity.class);
        assertEquals("1", text(messages, R.id.tvBlackCount));
        messages.findViewById(R.id.llBlackAlarm).performClick();
        PersonAlarmActivity alarms = next(messages, PersonAlarmActivity.class);
        AbsListView grid = (AbsListView) alarms.findViewById(R.id.gvAlarm);
        // row waits for the single alarm, then the tap on position 0 opens its detail.
        grid.performItemClick(row(grid, 1), 0, 0);
        BlackDetailActivity detail = next(alarms, BlackDetailActivity.class);
        // The detail screen is started with the blacklist id b1 as the blackId extra, and then
        // loads the name from the backend.
        assertEquals("b1", detail.getIntent().getStringExtra("blackId"));
        waitForText(detail, "王某");
    }

    @Test
    public void appointmentNotifyingUserShowsDialogWhoseCallButtonDials() throws Exception {
        ManagerMainActivity main = login();
        // A second employee logs in over HTTP and saves an appointment whose otherEmps JSON names
        // e1, the employee the app is logged in as, so the push goes to this app.
        String token = token("lina", "13800000002");
        String json = "[{\"noticeEmpId\":\"e1\",\"noticeEmpName\":\"王明\",\"noticeEmpTel\":\"13800000000\"}]";
        String reply = http("/api/v1/memberOrder/save", "application/x-www-form-urlencoded", form("memberName", "林先生",
                "memberPhone", "13500000009", "orderGoal", "到店体验", "orderCont", "看新品", "beforeTime", "30", "otherEmps", json,
                "orderTime", Store.fmt(LocalDateTime.now().plusDays(1).withHour(10).withMinute(0).withSecond(0).withNano(0))), token);
        // The save is accepted only if the reply carries status 0; the reply is the assertion
        // message, so a refusal shows why.
        assertTrue(reply, reply.contains("\"status\":0"));
        Dialog dialog = waitForDialogText("林先生");
        // Besides the visitor's name the dialog shows the store name set up in the backend for
        // this appointment.
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("人民路店"));
        dialog.findViewById(R.id.ivCall).performClick();
        // ivCall starts an ACTION_CALL intent from the main activity to the visitor's phone from
        // the saved form.
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13500000009", call.getDataString());
    }

    @Test
    public void unreadMarkStaysUntilBothKindsAreRead() throws Exception {
        ManagerMainActivity main = login();
        // One member capture and one blacklist capture at entry d5; the dialog showing the
        // blacklist person's name means the second push has arrived.
        capture("m3", "d5");
        capture("b3", "d5");
        waitForDialogText("刘某");
        final BaseFragment tab = (BaseFragment) main.getSupportFragmentManager().findFragmentById(R.id.content);
        waitFor(visible(tab.getRightMenu(), true));
        tab.getRightTextView().performClick();
        final MessageActivity messages = next(main, MessageActivity.class);
        // Opening the visit alarms marks that kind read, so the visit count drops to 0 on return.
        messages.findViewById(R.id.llVisitAlarm).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "0".equals(text(messages, R.id.tvVisitCount));
            }
        });
        // The half-second pause lets any late hide of the mark happen before the check that it is
        // still shown, since the blacklist capture is unread.
        Thread.sleep(500);
        waitFor(visible(tab.getRightMenu(), true));
        assertEquals("1", text(messages, R.id.tvBlackCount));
        messages.findViewById(R.id.llBlackAlarm).performClick();
        // Only after the blacklist alarms are opened too does the mark disappear.
        waitFor(visible(tab.getRightMenu(), false));
    }

    // ---- helpers

    /** Logs in and waits until the push device id is bound (FaceRecogApp binds it after login). */
    @Override
    public ManagerMainActivity login() throws Exception {
        // Pushes sent before the device id is bound in the backend would not reach the app, so
        // every test waits for it here.
        ManagerMainActivity main = super.login();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The backend's threads change the store, so it is read under its lock.
                synchronized (backend.store) {
                    return !Store.blank(Store.find(backend.store.emps, "e1").pushDeviceId);
                }
            }
        });
        return main;
    }

    /** A device at the door sends a capture whose image is the person's stored face. */
    private static void capture(String personId, String entryId) throws Exception {
        // Sends the person's stored face image, fetched from the backend's files, so the backend's
        // face match finds that person.
        byte[] face = bytes(new URL(base() + "/files/face-" + personId + ".png").openStream());
        // nanoTime makes the multipart boundary differ from call to call.
        String boundary = "----capture" + System.nanoTime();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"cap.png\"\r\n"
                + "Content-Type: image/png\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        body.write(face);
        body.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        // The entry id goes in the path and the literal mac fills the device-address segment.
        String reply = http("/ss/face/faceDetection/" + entryId + "/mac", "multipart/form-data; boundary=" + boundary, body.toByteArray(), null);
        // The backend must match the face to an existing person, which it reports as isNewRecord
        // false.
        assertTrue(reply, reply.contains("\"isNewRecord\":false"));
    }

    private static String token(String login, String mobile) throws Exception {
        // Password grant with the username formed as login, underscore, mobile, e.g.
        // lina_13800000002.
        String reply = http("/oauth/token", "application/x-www-form-urlencoded", form("grant_type", "password",
                "username", login + "_" + mobile, "password", PASSWORD, "client_id", "YOUR_CLIENT_ID", "client_secret", "YOUR_CLIENT_SECRET"), null);
        // The regex keeps only the access_token value; a reply without one has no match and comes
        // back whole.
        return reply.replaceAll(".*\"access_token\":\"([^\"]+)\".*", "$1");
    }

    /**
     * Always a POST; a null token sends no Authorization header. getInputStream throws on an HTTP
     * error status, so a failed request fails the test.
     */
    private static String http(String path, String type, byte[] body, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(base() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", type);
        if (token != null) {
            c.setRequestProperty("Authorization", "Bearer " + token);
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(body);
        }
        return new String(bytes(c.getInputStream()), StandardCharsets.UTF_8);
    }

    /**
     * Takes alternating keys and values and URL-encodes only the values, e.g. form("a", "1 2")
     * gives "a=1+2"; an odd count throws on the missing value.
     */
    private static byte[] form(String... kv) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            sb.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        return sb.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] bytes(InputStream in) throws Exception {
        // The stream is closed once read, including the connection streams from http and capture.
        try (InputStream i = in) {
            return i.readAllBytes();
        }
    }

    private static String base() {
        return "http://127.0.0.1:" + backend.port();
    }

    /** Waits for the main screen's message dialog to show the text. */
    private static Dialog waitForDialogText(final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Only the most recent dialog is checked, so a dialog opened later hides an
                // earlier one from this wait.
                Dialog d = ShadowDialog.getLatestDialog();
                return d != null && d.isShowing() && texts(d.getWindow().getDecorView()).contains(text);
            }
        });
        return ShadowDialog.getLatestDialog();
    }

    private static void waitForText(final Activity activity, final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return texts(activity.getWindow().getDecorView()).contains(text);
            }
        });
    }

    private static Callable<Boolean> visible(final View view, final boolean shown) {
        return new Callable<Boolean>() {
            public Boolean call() {
                // shown false means GONE; a view that is only INVISIBLE does not count as hidden.
                return view.getVisibility() == (shown ? View.VISIBLE : View.GONE);
            }
        };
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits until the list holds n rows (loaded on a thread), lays them out and returns the first. */
    private static View row(final AbsListView list, final int n) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Waits for an exact count, so more rows than n never satisfy the wait.
                return list.getAdapter().getCount() == n;
            }
        });
        // List children exist only after layout, so without it getChildAt(0) would be null.
        layOut(list);
        return list.getChildAt(0);
    }

    /** Lays the view out on a 1080x1920 screen, as a frame would. */
    private static void layOut(View view) {
        // Exact measure specs force the full 1080 by 1920 size whatever the view's own layout
        // params ask.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    private static Fragment visibleTab(ManagerMainActivity main) {
        // Returns the first visible fragment in the content container, or null while none is
        // shown, as during a tab swap.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible() && f.getId() == R.id.content) {
                return f;
            }
        }
        return null;
    }
}
