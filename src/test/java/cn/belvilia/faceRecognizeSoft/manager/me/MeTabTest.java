/*
 * Robolectric tests cover the Me tab against an in-process backend: the profile, the department
 * tree and its forms, employee detail and deletion, visit records and followed members. `login`
 * fills the login form, `meTab` waits for the visible Me fragment, and `depart` opens the
 * departments screen once its employee list has rows. The other helpers click rows and read row
 * text through each list's adapter. Expected values are recomputed from `backend.store` (`staff`,
 * `visits`, `times`), so each on-screen list is compared with what the store holds. The `@After`
 * idle keeps a pending ButterKnife click re-enable from leaking past a test's end.
 */
package cn.belvilia.faceRecognizeSoft.manager.me;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Store;
import cn.belvilia.faceRecognizeSoft.manager.AppTestBase;
import cn.belvilia.faceRecognizeSoft.manager.LoginActivity;
import cn.belvilia.faceRecognizeSoft.manager.ManagerMainActivity;
import cn.belvilia.faceRecognizeSoft.manager.R;
import cn.belvilia.faceRecognizeSoft.manager.activity.member.AddMemberActivity;
import cn.belvilia.faceRecognizeSoft.manager.activity.member.ManageMemberDetailActivity;
import cn.belvilia.faceRecognizeSoft.manager.activity.mePart.*;
import cn.belvilia.faceRecognizeSoft.manager.bean.UserModel;
import cn.belvilia.faceRecognizeSoft.manager.fragment.ManagerMeFragment;

/** The Me tab (notes/me.md): profile, departments, employees, visit records, followed members. */
public class MeTabTest extends AppTestBase {

    @Test
    public void profileShowsTheLoggedInEmployee() throws Exception {
        ManagerMainActivity main = login();
        View me = meTab(main);
        // The profile header shows the logged-in employee's name.
        assertEquals("王明", text(me, R.id.name));
        // The job line joins the organisation and the position with "|".
        assertEquals("优选连锁总部|管理员", text(me, R.id.job));
        final ImageView head = me.findViewById(R.id.ivHead);
        // The head image is loaded asynchronously by Glide, so the test polls until a Glide
        // drawable is set.
        waitFor(() -> head.getDrawable() instanceof GlideDrawable);
        MeDetailActivity d = tap(main, me.findViewById(R.id.rlHead), MeDetailActivity.class);
        View v = d.getWindow().getDecorView();
        assertEquals(Arrays.asList("王明", "管理员", "优选连锁总部", "13800000000"),
                Arrays.asList(text(v, R.id.tvName), text(v, R.id.tvPass), text(v, R.id.tvOrg), text(v, R.id.tvPhone)));
        d.findViewById(R.id.ivHead).performClick();
        // Tapping the head on the profile detail opens the photo dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void departmentsGoDownAndBackAndSearchAsksTheServerByName() throws Exception {
        final DepartActivity d = depart(login());
        // The head office's five sub-departments are listed in the store's order.
        assertEquals(Arrays.asList("人民路店", "中山路店", "解放路店", "滨江店", "万达广场店"), area(d));
        // Under the head office, the employee list must equal the store's employees with `orgId`
        // o1, in store order.
        assertEquals(staff("o1"), rows(list(d), R.id.tvName));
        openDept(d, "人民路店", "o2");
        TextView crumb = d.findViewById(R.id.tvStoreName);
        assertEquals("优选连锁总部>人民路店", crumb.getText().toString());
        // After one level down, the breadcrumb holds a single clickable span, the head-office
        // segment.
        ClickableSpan[] links = ((Spanned) crumb.getText()).getSpans(0, crumb.length(), ClickableSpan.class);
        assertEquals(1, links.length);
        // Clicking that span climbs back to the head office. The employees and the five
        // sub-departments must return.
        links[0].onClick(crumb);
        waitFor(() -> rows(list(d), R.id.tvName).equals(staff("o1")));
        assertEquals("优选连锁总部", crumb.getText().toString());
        assertEquals(5, area(d).size());

        EmploySearchActivity s = tap(d, d.findViewById(R.id.rlSearch), EmploySearchActivity.class);
        ((EditText) s.findViewById(R.id.etSearch)).setText("李");
        // The search is answered by the server, so the result list is polled until it has rows.
        s.findViewById(R.id.tvSearch).performClick();
        final ListView found = s.findViewById(R.id.listview);
        waitFor(() -> found.getAdapter().getCount() > 0);
        assertEquals(Arrays.asList("李娜"), rows(found, R.id.tvName));
    }

    @Test
    public void addDepartmentUnderAPickedParentShowsInDepartments() throws Exception {
        final DepartActivity d = depart(login());
        openDept(d, "人民路店", "o2");
        AddDepartActivity a = tap(d, d.findViewById(R.id.rlAddChildDepart), AddDepartActivity.class);
        ((EditText) a.findViewById(R.id.etName)).setText("人民路店二部");
        a.findViewById(R.id.tvSelectAddress).performClick();
        // The address dialog is picked level by level; `pick` finds each place in whichever list
        // the dialog shows at that moment.
        for (String place : new String[]{"浙江省", "杭州市", "西湖区"}) {
            pick(ShadowDialog.getLatestDialog().getWindow().getDecorView(), place);
        }
        assertEquals("浙江省杭州市西湖区", text(a.getWindow().getDecorView(), R.id.tvSelectAddress));
        SelectDepartActivity sel = tap(a, a.findViewById(R.id.tvSelectDepart), SelectDepartActivity.class);
        final LinearLayout levels = sel.findViewById(R.id.llDepartArea);
        // The parent picker first shows the head office's five sub-departments.
        waitFor(() -> levels.getChildCount() == 5);
        // The arrow moves down a level, unlike the name tap used below, which selects.
        levels.getChildAt(0).findViewById(R.id.tvNext).performClick(); // down into 人民路店 (no children)
        // 人民路店 has no children, so the level shows no rows.
        waitFor(() -> levels.getChildCount() == 0);
        TextView crumb = sel.findViewById(R.id.tvStoreName);
        ((Spanned) crumb.getText()).getSpans(0, crumb.length(), ClickableSpan.class)[0].onClick(crumb);
        assertEquals("优选连锁总部", crumb.getText().toString());
        waitFor(() -> levels.getChildCount() == 5);
        // Tapping a name selects that department as the parent, and the picker returns to the
        // form.
        levels.getChildAt(0).findViewById(R.id.tvDepatName).performClick();
        idle();
        assertEquals("人民路店", text(a.getWindow().getDecorView(), R.id.tvSelectDepart));
        a.findViewById(R.id.btnDone).performClick();
        waitFor(() -> area(d).contains("人民路店二部"));
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // The new department is the store's last organisation.
        Store.Org o = backend.store.orgs.get(backend.store.orgs.size() - 1);
        // Its parent is o2 (人民路店), and the three area ids are the ones the backend holds for the
        // picked province, city and district.
        assertEquals(Arrays.asList("人民路店二部", "o2", "330000", "330100", "330106"),
                Arrays.asList(o.orgName, o.orgPid, o.provid, o.cityid, o.areaid));
    }

    @Test
    public void addEmployeeWithGalleryFaceStoreAndBoss() throws Exception {
        final DepartActivity d = depart(login());
        final AddEmployActivity e = tap(d, d.findViewById(R.id.rlAddMember), AddEmployActivity.class);
        // The store field defaults to the logged-in employee's organisation.
        assertEquals("优选连锁总部", text(e.getWindow().getDecorView(), R.id.tvSelectDepart));
        fill(e, "钱多多", "13911112222", "店员");
        // One tap on the sex control; the saved employee's sex is asserted as 2.
        e.findViewById(R.id.ivSexClick).performClick();
        e.findViewById(R.id.rlSelectOrg).performClick();
        final View orgs = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The store dialog loads its list asynchronously, so the test waits for rows before
        // picking.
        waitFor(() -> ((ListView) orgs.findViewById(R.id.listview)).getCount() > 0);
        pick(orgs, "滨江店");
        SelectEmployActivity boss = tap(e, e.findViewById(R.id.rlSelectBoss), SelectEmployActivity.class);
        final ListView bosses = boss.findViewById(R.id.listview);
        // The boss list is polled until 陈静 appears, and then that row is clicked by its index.
        waitFor(() -> rows(bosses, R.id.tvName).contains("陈静"));
        click(bosses, rows(bosses, R.id.tvName).indexOf("陈静"));
        idle();
        assertEquals(Arrays.asList("滨江店", "陈静"), Arrays.asList(text(e.getWindow().getDecorView(), R.id.tvSelectDepart),
                text(e.getWindow().getDecorView(), R.id.tvSelectBoss)));
        // Reuses an image file held by the backend as the face to upload.
        byte[] png = backend.store.file("face-test.png");
        File file = File.createTempFile("face", ".png");
        Files.write(file.toPath(), png);
        gallery(e, file);
        e.findViewById(R.id.btnSave).performClick();
        waitFor(e::isFinishing);
        Store.Emp n = backend.store.emps.get(backend.store.emps.size() - 1);
        // p3, e5 and o5 are the store's ids for 店员, 陈静 and 滨江店.
        assertEquals(Arrays.<Object>asList("钱多多", "13911112222", 2, "p3", "e5", "o5"),
                Arrays.<Object>asList(n.name, n.mobileNo, n.sex, n.postionId, n.parentEmpId, n.orgId));
        // The text after "/files/" (7 characters) is the stored file name, and that file must
        // equal the uploaded bytes.
        assertArrayEquals(png, backend.store.file(n.photo.substring(n.photo.indexOf("/files/") + 7)));
        // The new employee must appear among 滨江店's employees.
        openDept(d, "滨江店", "o5");
        assertTrue(rows(list(d), R.id.tvName).contains("钱多多"));
    }

    @Test
    public void addEmployeeWithAFaceFromAVisitRecord() throws Exception {
        DepartActivity d = depart(login());
        final AddEmployActivity e = tap(d, d.findViewById(R.id.rlAddMember), AddEmployActivity.class);
        e.findViewById(R.id.ivHead).performClick();
        MyVisitRecordActivity v = tap(e, ShadowDialog.getLatestDialog().findViewById(R.id.tvVisit), MyVisitRecordActivity.class);
        final ListView records = v.findViewById(R.id.listview);
        waitFor(() -> records.getAdapter().getCount() > 0);
        // When the records are opened to pick a face, a row's add-member button is hidden.
        assertEquals(View.GONE, records.getAdapter().getView(0, null, records).findViewById(R.id.tvAdd).getVisibility());
        // Clicking a record returns its face to the form and closes the records screen.
        click(records, 0);
        assertTrue(v.isFinishing());
        fill(e, "孙小美", "13911113333", "店员");
        e.findViewById(R.id.btnSave).performClick();
        waitFor(e::isFinishing);
        Store.Emp n = backend.store.emps.get(backend.store.emps.size() - 1);
        assertEquals("孙小美", n.name);
        // The saved photo is the local backend's address plus the face path of today's newest
        // stranger visit.
        assertEquals("http://127.0.0.1:" + backend.port() + visits(false, today(), null).get(0).faceUrl, n.photo);
    }

    @Test
    public void employeeAddedWithoutAFaceShowsTheDefaultHead() throws Exception {
        final DepartActivity d = depart(login());
        AddEmployActivity e = tap(d, d.findViewById(R.id.rlAddMember), AddEmployActivity.class);
        fill(e, "无脸", "13911114444", "店员");
        e.findViewById(R.id.btnSave).performClick();
        waitFor(e::isFinishing);
        // The department list reloads after the save, so it is polled until the new name appears.
        waitFor(() -> rows(list(d), R.id.tvName).contains("无脸"));
        click(list(d), rows(list(d), R.id.tvName).indexOf("无脸"));
        final EmployDetailActivity detail = waitForNext(d, EmployDetailActivity.class);
        waitFor(() -> "无脸".equals(text(detail.getWindow().getDecorView(), R.id.name)));
        ImageView head = detail.findViewById(R.id.ivHead);
        // With no uploaded face, the detail shows the default employee head drawable.
        assertEquals(R.drawable.default_employ_head, shadowOf(head.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void formsRefuseMissingFields() throws Exception {
        DepartActivity d = depart(login());
        // Counts are taken first, so the end can prove that no refused form added anything.
        int emps = backend.store.emps.size(), orgs = backend.store.orgs.size();
        AddDepartActivity a = tap(d, d.findViewById(R.id.rlAddChildDepart), AddDepartActivity.class);
        // `press` idles after the click, so the next click on the same button is not dropped.
        press(a.findViewById(R.id.btnDone));
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.etName)).setText("新门店");
        press(a.findViewById(R.id.btnDone));
        assertEquals("请选择城市", ShadowToast.getTextOfLatestToast());

        AddEmployActivity e = tap(d, d.findViewById(R.id.rlAddMember), AddEmployActivity.class);
        // Pass 0 leaves the form empty, pass 1 adds a name, pass 2 adds a phone, and pass 3 fills
        // everything with a missing image file. Each pass records the toast that followed.
        String[] said = new String[4];
        for (int i = 0; i < 4; i++) {
            if (i == 1) ((EditText) e.findViewById(R.id.etName)).setText("新员工");
            if (i == 2) ((EditText) e.findViewById(R.id.etPhone)).setText("13911110000");
            if (i == 3) fill(e, "新员工", "13911110000", "店员");
            if (i == 3) gallery(e, new File("/no/such/face.png"));
            press(e.findViewById(R.id.btnSave));
            said[i] = ShadowToast.getTextOfLatestToast();
        }
        assertEquals(Arrays.asList("请输入姓名", "请输入手机号", "请选择职位", "图片不存在,请重新选择图片"),
                Arrays.asList(said[0], said[1], said[2], said[3]));
        // an account that belongs to no store: the form has no store to default to
        UserModel.getInstance().getLoginEntity().orgId = null;
        e = tap(d, d.findViewById(R.id.rlAddMember), AddEmployActivity.class);
        fill(e, "新员工", "13911110000", "店员");
        press(e.findViewById(R.id.btnSave));
        assertEquals("请选择门店", ShadowToast.getTextOfLatestToast());
        // A short wait and an idle let any stray request land before the counts are compared.
        Thread.sleep(300);
        idle();
        assertEquals(Arrays.asList(emps, orgs), Arrays.asList(backend.store.emps.size(), backend.store.orgs.size()));
    }

    @Test
    public void employeeDetailShowsFollowsCallsEditsAndDeletes() throws Exception {
        final DepartActivity d = depart(login());
        openDept(d, "中山路店", "o3");
        click(list(d), rows(list(d), R.id.tvName).indexOf("张伟"));
        final EmployDetailActivity e = waitForNext(d, EmployDetailActivity.class);
        final View v = e.getWindow().getDecorView();
        final ListView follows = e.findViewById(R.id.listview);
        // Waits for both the profile and the followed-members list, since they arrive in separate
        // replies.
        waitFor(() -> "张伟".equals(text(v, R.id.name)) && follows.getAdapter().getCount() > 0);
        assertEquals(Arrays.asList("店长", "中山路店", "13800000003", "男"),
                Arrays.asList(text(v, R.id.passenger), text(v, R.id.tvOrgName), text(v, R.id.tvPhone), text(v, R.id.tvSex)));
        assertEquals(Arrays.asList("周杰"), rows(follows, R.id.tvName));
        e.findViewById(R.id.ivCall).performClick();
        Intent call = shadowOf(e).getNextStartedActivity();
        // The call button must start a call intent to the employee's phone number.
        assertEquals(Arrays.asList(Intent.ACTION_CALL, "tel:13800000003"), Arrays.asList(call.getAction(), call.getDataString()));

        // Opens the title-bar menu and chooses edit.
        menu(e, R.id.tvEdit);
        EditEmployActivity ed = waitForNext(e, EditEmployActivity.class);
        EditText name = ed.findViewById(R.id.etName);
        assertEquals("张伟", name.getText().toString());
        name.setText("张伟伟");
        ed.findViewById(R.id.btnSave).performClick();
        // After saving, the detail must show the new name.
        waitFor(() -> "张伟伟".equals(text(v, R.id.name)));

        menu(e, R.id.tvDelete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(e::isFinishing);
        // The department list must again equal the store's o3 employees, which no longer include
        // the deleted one.
        waitFor(() -> rows(list(d), R.id.tvName).equals(staff("o3")));
        // e3 is the deleted employee's id; the store must no longer hold it.
        assertNull(Store.find(backend.store.emps, "e3"));
    }

    @Test
    public void multiDeleteRemovesTheCheckedEmployees() throws Exception {
        final DepartActivity d = depart(login());
        openDept(d, "解放路店", "o4");
        final MultiDeleteEmployActivity m = tap(d, d.getRightTextView(), MultiDeleteEmployActivity.class);
        final ListView lv = m.findViewById(R.id.listview);
        waitFor(() -> lv.getAdapter().getCount() > 0);
        // The multi-delete list leaves out the logged-in employee.
        assertFalse(rows(lv, R.id.name).contains("王明"));
        m.getRightTextView().performClick();
        // Deleting with nothing checked is refused with a toast.
        assertEquals("请选择删除的员工", ShadowToast.getTextOfLatestToast());
        for (String n : new String[]{"周强", "吴敏"}) {
            // Checks each name's box in a row view built by the adapter at that name's index.
            lv.getAdapter().getView(rows(lv, R.id.name).indexOf(n), null, lv).findViewById(R.id.check).performClick();
        }
        m.getRightTextView().performClick();
        waitFor(m::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        waitFor(() -> rows(list(d), R.id.tvName).equals(staff("o4")));
        // 周强 must be gone from the store's o4 employees, and e10 from the store.
        assertFalse(staff("o4").contains("周强"));
        assertNull(Store.find(backend.store.emps, "e10"));
    }

    @Test
    public void clerkIsRefusedEmployeeAndDepartmentChanges() throws Exception {
        // Logs in as a clerk, whose departments screen starts at the clerk's own store.
        final DepartActivity d = depart(login("zhaolei", "13900000007"));
        assertEquals("人民路店", text(d.getWindow().getDecorView(), R.id.tvStoreName));
        press(d.findViewById(R.id.rlAddMember));
        press(d.findViewById(R.id.rlAddChildDepart));
        press(d.getRightTextView());
        // Each of the three refused presses shows one toast, so exactly three toasts are counted.
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals("无权限操作", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(d).getNextStartedActivity());
        click(list(d), rows(list(d), R.id.tvName).indexOf("李娜"));
        final EmployDetailActivity e = waitForNext(d, EmployDetailActivity.class);
        waitFor(() -> "李娜".equals(text(e.getWindow().getDecorView(), R.id.name)));
        menu(e, R.id.tvEdit);
        idle();
        // Choosing edit in the detail menu adds a fourth refusal toast and starts no editor.
        assertEquals(4, ShadowToast.shownToastCount());
        assertNull(shadowOf(e).getNextStartedActivity());
    }

    @Test
    public void visitRecordsByDayAndDevice() throws Exception {
        ManagerMainActivity main = login();
        View me = meTab(main);
        final EmployRecordActivity r = tap(main, me.findViewById(R.id.llEmploy), EmployRecordActivity.class);
        final ListView lv = r.findViewById(R.id.listview);
        // Employees' visits for today, newest first, as recomputed from the store.
        waitFor(() -> rows(lv, R.id.tvTime).equals(times(visits(true, today(), null))));
        String device = visits(true, today(), null).get(0).entryId;
        r.findViewById(R.id.llDevice).performClick();
        // The device choice appears in a popup window, whose list is read through the
        // application's shadow.
        final ListView devices = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listview);
        waitFor(() -> devices.getAdapter().getCount() > 1);
        // Popup rows are offset by one from the store's device order, so the device at store index
        // k is row k + 1.
        click(devices, 1 + backend.store.devices.indexOf(Store.find(backend.store.devices, device)));
        assertEquals(backend.store.entryName(device), text(r.getWindow().getDecorView(), R.id.tvDvide));
        waitFor(() -> rows(lv, R.id.tvTime).equals(times(visits(true, today(), device))));
        LocalDate day = LocalDate.now().minusDays(1);
        while (visits(true, day.toString(), device).isEmpty()) day = day.minusDays(1);
        final String picked = day.toString();
        r.findViewById(R.id.llDate).performClick();
        DatePickerDialog dp = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // `DatePicker` months are zero-based, so the month value is lowered by one.
        dp.getDatePicker().updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        dp.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> rows(lv, R.id.tvTime).equals(times(visits(true, picked, device))));
        assertEquals(picked, text(r.getWindow().getDecorView(), R.id.tvDate));
        Store.Visit first = visits(true, picked, device).get(0);
        click(lv, 0);
        // Clicking the first record starts a screen whose `id` extra is that visit's person id.
        assertEquals(first.personId, shadowOf(r).getNextStartedActivity().getStringExtra("id"));

        MyVisitRecordActivity v = tap(main, me.findViewById(R.id.llVisit), MyVisitRecordActivity.class);
        final ListView vl = v.findViewById(R.id.listview);
        final List<Store.Visit> strangers = visits(false, today(), null);
        // The strangers' list shows at most 30 rows: 45 visits show 30, and 4 show 4.
        waitFor(() -> rows(vl, R.id.tvTime).equals(times(strangers.subList(0, Math.min(30, strangers.size())))));
        View row = vl.getAdapter().getView(0, null, vl);
        // The count on a row equals all of that person's visits in the store, not only today's.
        assertEquals("累计到店次数" + backend.store.visitsOf(strangers.get(0).personId).size() + "次", text(row, R.id.tvCount));
        row.findViewById(R.id.tvAdd).performClick();
        Intent add = shadowOf(v).getNextStartedActivity();
        assertEquals(AddMemberActivity.class.getName(), add.getComponent().getClassName());
        // Adding a stranger as a member passes the visit's face as `headUrl`, which ends in the
        // visit's face path.
        assertTrue(add.getStringExtra("headUrl").endsWith(strangers.get(0).faceUrl));
    }

    @Test
    public void followedMembersOpenTheirDetail() throws Exception {
        ManagerMainActivity main = login();
        MyFocusMemberActivity f = tap(main, meTab(main).findViewById(R.id.llFcocus), MyFocusMemberActivity.class);
        final ListView lv = f.findViewById(R.id.listview);
        waitFor(() -> lv.getAdapter().getCount() > 0);
        // The followed members appear in this order.
        assertEquals(Arrays.asList("陈刚", "冯雪", "郑浩", "吴倩", "周杰", "孙丽"), rows(lv, R.id.tvName));
        click(lv, 0);
        // the member screen (another area) is only checked as opened with the member's id
        Intent open = shadowOf(f).getNextStartedActivity();
        assertEquals(ManageMemberDetailActivity.class.getName(), open.getComponent().getClassName());
        // The first row opens the member detail with member id m6.
        assertEquals("m6", open.getStringExtra("memberId"));
    }

    // ---- helpers

    ManagerMainActivity login(String user, String mobile) throws Exception {
        // `setup()` creates, starts and resumes the login screen, so its views can be filled.
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) a.findViewById(R.id.userNameText)).setText(user);
        ((TextView) a.findViewById(R.id.moblieText)).setText(mobile);
        ((TextView) a.findViewById(R.id.passwdText)).setText(PASSWORD);
        a.findViewById(R.id.btnLogin).performClick();
        // Returns the main screen once the login reply has started it.
        return waitForNext(a, ManagerMainActivity.class);
    }

    /** ButterKnife drops a click until the main looper runs after the one before; a test must not end there. */
    @After
    public void settle() {
        idle();
    }

    static void press(View v) {
        // Idles after the click, so the ButterKnife re-enable runs and a later click on the same
        // view is not dropped.
        v.performClick();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String today() {
        return LocalDate.now().toString();
    }

    static View meTab(final ManagerMainActivity main) throws Exception {
        // The fifth tab holds the Me page.
        main.findViewById(R.id.tab_item_5).performClick();
        // A one-slot array lets the lambda hand the fragment out, since a lambda can only assign
        // to an effectively final local through an element.
        final Fragment[] me = new Fragment[1];
        waitFor(() -> {
            // Only a visible Me fragment counts, so a fragment that is attached but hidden is
            // skipped.
            for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof ManagerMeFragment && f.isVisible()) me[0] = f;
            return me[0] != null;
        });
        return me[0].getView();
    }

    static <T extends Activity> T tap(Activity from, View view, Class<T> type) throws Exception {
        view.performClick();
        // Returns the activity started from `from` once it exists.
        return waitForNext(from, type);
    }

    static DepartActivity depart(ManagerMainActivity main) throws Exception {
        final DepartActivity d = tap(main, meTab(main).findViewById(R.id.llMember), DepartActivity.class);
        // Returns only when the employee list has rows, so callers can compare it with the store
        // right away.
        waitFor(() -> list(d).getAdapter().getCount() > 0);
        return d;
    }

    /** Opens a sub-department row of the departments screen and waits for its employees. */
    static void openDept(final DepartActivity d, String name, final String orgId) throws Exception {
        ((ViewGroup) d.findViewById(R.id.llDepartArea)).getChildAt(area(d).indexOf(name)).performClick();
        // Waits until the list shows exactly that department's employees, in store order.
        waitFor(() -> rows(list(d), R.id.tvName).equals(staff(orgId)));
    }

    static ListView list(Activity a) {
        return a.findViewById(R.id.listview);
    }

    static List<String> area(DepartActivity d) {
        ViewGroup g = d.findViewById(R.id.llDepartArea);
        List<String> out = new ArrayList<>();
        // Reads each sub-department row's name in order; the index of a name is the child to
        // click.
        for (int i = 0; i < g.getChildCount(); i++) out.add(text(g.getChildAt(i), R.id.tvDepatName));
        return out;
    }

    static List<String> staff(String orgId) {
        List<String> out = new ArrayList<>();
        // `orgId.equals(...)` tolerates employees whose `orgId` is null.
        for (Store.Emp e : backend.store.emps) if (orgId.equals(e.orgId)) out.add(e.name);
        return out;
    }

    /** Visit records of a day, newest first, as the record lists order them: employees' or strangers' (neither a member nor an employee). */
    static List<Store.Visit> visits(boolean employees, String day, String entryId) {
        List<Store.Visit> out = new ArrayList<>();
        for (Store.Visit v : backend.store.visits) {
            // A day such as "YYYY-MM-DD" matches any `createTime` that begins with it. Strangers
            // are visits whose type is neither employee nor member.
            if (v.createTime.startsWith(day) && (employees ? Store.EMPLOYEE.equals(v.personType)
                    : !Store.EMPLOYEE.equals(v.personType) && !Store.MEMBER.equals(v.personType))
                    && (entryId == null || entryId.equals(v.entryId))) out.add(0, v);
        }
        return out;
    }

    static List<String> times(List<Store.Visit> visits) {
        List<String> out = new ArrayList<>();
        // Keeps the given order, so the result can be compared directly with a list's time column.
        for (Store.Visit v : visits) out.add(v.createTime);
        return out;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of one view in every row the list's adapter gives. */
    static List<String> rows(ListView lv, int id) {
        List<String> out = new ArrayList<>();
        // A list without an adapter yields an empty result rather than failing.
        for (int i = 0; lv.getAdapter() != null && i < lv.getAdapter().getCount(); i++) out.add(text(lv.getAdapter().getView(i, null, lv), id));
        return out;
    }

    static void click(ListView lv, int pos) {
        // Builds a fresh row view for the click and passes the position as the row id too.
        lv.performItemClick(lv.getAdapter().getView(pos, null, lv), pos, pos);
    }

    /** Clicks the row showing the name in whichever list under root holds it. */
    static void pick(View root, String name) {
        // Idles first, so a dialog's list has loaded before it is searched.
        idle();
        for (ListView lv : lists(root, new ArrayList<ListView>())) {
            int i = rows(lv, R.id.tvName).indexOf(name);
            if (i >= 0) {
                click(lv, i);
                return;
            }
        }
        // Fails the test if no list under `root` shows the name.
        throw new AssertionError("no row " + name);
    }

    static List<ListView> lists(View v, List<ListView> out) {
        if (v instanceof ListView) out.add((ListView) v);
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) lists(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    static void menu(Activity a, int item) {
        ((cn.belvilia.faceRecognizeSoft.manager.BaseActivity) a).getRightTextView().performClick();
        ShadowDialog.getLatestDialog().findViewById(item).performClick();
    }

    /** Fills name and mobile and picks the position once the positions have loaded. */
    static void fill(final Activity e, String name, String mobile, final String position) throws Exception {
        ((EditText) e.findViewById(R.id.etName)).setText(name);
        ((EditText) e.findViewById(R.id.etPhone)).setText(mobile);
        // Each pass opens the position picker. If the position has not loaded yet, it dismisses
        // the picker and returns false, so `waitFor` retries.
        waitFor(() -> {
            e.findViewById(R.id.rlSelectPostion).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            ListView lv = dialog.findViewById(R.id.listview);
            // Position rows show their text in the platform's `text1` view.
            int i = rows(lv, android.R.id.text1).indexOf(position);
            if (i < 0) dialog.dismiss();
            else click(lv, i);
            return i >= 0;
        });
        // Lets the pick reach the form before the chosen position is asserted.
        idle();
        assertEquals(position, text(e.getWindow().getDecorView(), R.id.tvSelectJob));
    }

    /** Picks a picture file in the gallery the face dialog opens. */
    static void gallery(Activity e, File file) {
        e.findViewById(R.id.ivHead).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvAlbum).performClick();
        // The album choice must start a pick intent for a result.
        Intent pickIntent = shadowOf(e).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pickIntent.getAction());
        // Answers the pick with OK and the file's URI, whether or not the file exists, then idles
        // so the form takes it in.
        shadowOf(e).receiveResult(pickIntent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idle();
    }
}
