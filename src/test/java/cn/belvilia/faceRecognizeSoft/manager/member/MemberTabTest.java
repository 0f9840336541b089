/*
 * Drives the manager app's member tab end to end under Robolectric against a locally started
 * backend. Each test checks both what the screens show and what the backend's in-memory store
 * holds afterwards. Each test logs in, opens the tab through memberTab, and then reaches the list,
 * search, detail, add, edit and group screens using the static helpers. Those helpers send taps,
 * row clicks, dialog input and gallery picks. Every synthetic input is followed by idling the main
 * looper, and waitFor polls until the asynchronous backend replies have been bound to views. The
 * shared backend and its store are replaced before each test, and the assertions rely on the
 * store's seeded members (m1..m6, e1's follows), groups, labels, notes and visits.
 */
package cn.belvilia.faceRecognizeSoft.manager.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.widget.Button;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Calendar;
import cn.belvilia.faceRecognizeSoft.manager.activity.mePart.EmployDetailActivity;
import cn.belvilia.faceRecognizeSoft.manager.activity.member.AddMemberActivity;
import cn.belvilia.faceRecognizeSoft.manager.activity.member.EditMemberActivity;
import cn.belvilia.faceRecognizeSoft.manager.activity.member.MemberSearchActivity;
import cn.belvilia.faceRecognizeSoft.manager.activity.member.ModifyMemberActivity;
import cn.belvilia.faceRecognizeSoft.manager.bean.LabelEntity;
import cn.belvilia.faceRecognizeSoft.manager.fragment.member.MemerFocusFragment;
import cn.belvilia.faceRecognizeSoft.manager.fragment.member.MemerLabelFragment;
import cn.belvilia.faceRecognizeSoft.manager.fragment.member.MemerNoteFragment;
import cn.belvilia.faceRecognizeSoft.manager.fragment.member.MemerRecordFragment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import backend.Store;
import cn.belvilia.faceRecognizeSoft.manager.AppTestBase;
import cn.belvilia.faceRecognizeSoft.manager.BaseActivity;
import cn.belvilia.faceRecognizeSoft.manager.ManagerMainActivity;
import cn.belvilia.faceRecognizeSoft.manager.R;
import cn.belvilia.faceRecognizeSoft.manager.activity.member.ManageMemberDetailActivity;
import cn.belvilia.faceRecognizeSoft.manager.fragment.ManagerMemberFragment;
import cn.belvilia.faceRecognizeSoft.manager.widget.LabelsView;

/** Members tab (notes/member.md J1-J11) through the real screens against the backend replacement. */
public class MemberTabTest extends AppTestBase {

    /** A fresh store per test, so one test's adds and deletes don't reach another. */
    @Before
    public void freshBackend() throws Exception {
        // The previous test's backend is stopped before a new one starts, and pointAppAtBackend
        // runs after start so the app's requests go to the newly started instance.
        backend.stop();
        backend = Backend.start(0);
        pointAppAtBackend();
    }

    @Test
    public void memberListFiltersPagesAndOpensDetail() throws Exception {
        // Each extra member gets a distinct id and name, a fixed creation time and no group, so
        // the all-members list can run past one page.
        for (int i = 0; i < 15; i++) { // 35 members in all: two pages of 30
            Store.Member m = new Store.Member();
            m.id = "x" + i; m.name = "新客" + i; m.sex = 1; m.createTime = "2000-01-01 00:00:00";
            backend.store.members.add(m);
        }
        ManagerMainActivity main = login();
        View tab = memberTab(main);
        final ListView list = (ListView) tab.findViewById(R.id.listview);
        // The tab opens on the logged-in employee's focus filter, so the first count covers
        // followed members only.
        assertEquals(6, list.getAdapter().getCount()); // my focus: e1 follows m1..m6
        tap(tab.findViewById(R.id.llFocus));
        // Choosing tvAll in the focus pop-up switches to all members; only the first page of 30
        // loads at first.
        tap(popup().getContentView().findViewById(R.id.tvAll));
        waitFor(() -> list.getAdapter().getCount() == 30);
        assertEquals("所有会员", text(tab, R.id.tvTopFocusTxt));
        // A pull up at the list's end loads the next page, 30 + 5 = 35 rows.
        pull(tab, -1);
        waitFor(() -> list.getAdapter().getCount() == 35);
        pull(tab, -1);
        // With nothing left to load, the app reports it by toast instead of changing the row
        // count, so the toast is what the test waits for.
        waitFor(() -> "无更多数据".equals(ShadowToast.getTextOfLatestToast()));
        // A pull down refreshes, which drops back to the first page of 30.
        pull(tab, 1);
        waitFor(() -> list.getAdapter().getCount() == 30);

        tap(tab.findViewById(R.id.llGroup));
        final ListView firstGroups = (ListView) popup().getContentView().findViewById(R.id.listview);
        waitFor(() -> firstGroups.getAdapter().getCount() == 5); // its page must land before the next pop-up
        // 17 unassigned members is the fifteen added ones, none given a group, plus the seeded
        // members without one.
        clickRow(firstGroups, 1); // 未分组
        waitFor(() -> list.getAdapter().getCount() == 17);
        assertEquals("未分组", text(tab, R.id.tvTopGroupTxt));
        tap(tab.findViewById(R.id.llGroup));
        // The pop-up is fetched again because popup() returns the latest window, and the group
        // pop-up opened second is a new one.
        final ListView groups = (ListView) popup().getContentView().findViewById(R.id.listview);
        waitFor(() -> groups.getAdapter().getCount() == 5);
        clickRow(groups, 4); // 潜在客户 (g3): m5, m10, m12, m19
        waitFor(() -> list.getAdapter().getCount() == 4);
        // The label filter narrows the already group-filtered list; the two filters combine.
        tap(tab.findViewById(R.id.llLabel));
        View pop = popup().getContentView();
        tap(label(pop, "学生"));
        tap(pop.findViewById(R.id.tvSure));
        waitFor(() -> list.getAdapter().getCount() == 3); // 学生 in g3: m5, m12, m19
        assertEquals("学生", text(tab, R.id.tvTopLabelTxt));
        // Clicking the first remaining row starts the detail screen, carrying the member's id as
        // the memberId extra.
        clickRow(list, 0);
        ManageMemberDetailActivity detail = next(main, ManageMemberDetailActivity.class);
        assertEquals("m19", detail.getIntent().getStringExtra("memberId"));
    }

    @Test
    public void searchByNameOrPhoneRefusesEmptyKeyword() throws Exception {
        ManagerMainActivity main = login();
        tap(memberTab(main).findViewById(R.id.ivSearch));
        MemberSearchActivity search = next(main, MemberSearchActivity.class);
        // The empty keyword is refused by toast before any search request is made.
        tap(search.findViewById(R.id.ivSearch));
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        final ListView list = (ListView) search.findViewById(R.id.listview);
        type(search, R.id.etSearch, "孙");
        tap(search.findViewById(R.id.ivSearch));
        waitFor(() -> names(list).equals(Arrays.asList("孙丽")));
        // A full phone number is matched as well as a name fragment.
        type(search, R.id.etSearch, "13700000002");
        tap(search.findViewById(R.id.ivSearch));
        waitFor(() -> names(list).equals(Arrays.asList("周杰")));
        clickRow(list, 0);
        assertEquals("m2", next(search, ManageMemberDetailActivity.class).getIntent().getStringExtra("memberId"));
    }

    @Test
    public void detailShowsMemberFollowsSavesLabelsOnBackAndDeletes() throws Exception {
        ManagerMainActivity main = login();
        View tab = memberTab(main);
        final ListView list = (ListView) tab.findViewById(R.id.listview);
        clickRow(list, 5); // 孙丽 (m1), the oldest of my six
        final ManageMemberDetailActivity detail = next(main, ManageMemberDetailActivity.class);
        final Store.Member m1 = Store.find(backend.store.members, "m1");
        final List<Store.Visit> visits = backend.store.visitsOf("m1");
        // Waiting on the visit count makes sure the detail reply has been bound before the other
        // fields are read.
        waitFor(() -> text(detail, R.id.tvVisitTime).equals(visits.size() + "次"));
        // The expected age counts the birth year as year one: for example, a current year 40 after
        // 1990 gives 41, shown as "41岁".
        int age = Calendar.getInstance().get(Calendar.YEAR) - 1990 + 1;
        assertEquals(Arrays.asList("孙丽", "女", age + "岁", "VIP会员", "13700000001", visits.get(visits.size() - 1).createTime),
                Arrays.asList(text(detail, R.id.name), text(detail, R.id.tvSex), text(detail, R.id.tvAge),
                        text(detail, R.id.passenger), text(detail, R.id.tvphone), text(detail, R.id.tvLastVisit)));
        // The latest dialog is remembered so the tap on the head can be shown to open a new,
        // showing one.
        Dialog before = ShadowDialog.getLatestDialog();
        tap(detail.findViewById(R.id.ivHead)); // the photo, enlarged
        assertTrue(ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());

        // The button text mirrors the follow state: "取消关注" while followed, "关注" after unfollowing.
        // followed() confirms each change in the store.
        final Button follow = (Button) detail.findViewById(R.id.btnAddFollow);
        waitFor(() -> follow.getText().toString().equals("取消关注"));
        tap(follow);
        waitFor(() -> follow.getText().toString().equals("关注"));
        assertEquals(false, followed("e1", "m1"));
        tap(follow);
        waitFor(() -> follow.getText().toString().equals("取消关注"));
        assertEquals(true, followed("e1", "m1"));

        View labels = fragment(detail, MemerLabelFragment.class);
        // Each tap toggles a label: 学生 is turned on and 高消费 turned off, which leaves 老顾客,学生 once
        // saved.
        tap(label(labels, "学生"));
        tap(label(labels, "高消费"));
        final Store.Group vip = backend.store.group(m1.memberGroupId);
        // Removing the member's group from the store makes the label save sent on back fail, so
        // the screen must stay open.
        backend.store.groups.remove(vip); // deleted meanwhile: the server refuses the save
        // Calling onKeyUp directly with a back key-up is what triggers the label save and the
        // finish.
        detail.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        waitFor(() -> "修改失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(false, detail.isFinishing());
        // The same group object is put back, so the second back save succeeds and the screen
        // finishes.
        backend.store.groups.add(vip);
        detail.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        waitFor(() -> detail.isFinishing());
        assertEquals("老顾客,学生", m1.labels);

        // The main tab's list is still live behind the detail screen, so its rows can be clicked
        // again.
        clickRow(list, 0); // 陈刚 (m6)
        final ManageMemberDetailActivity other = next(main, ManageMemberDetailActivity.class);
        waitFor(() -> text(other, R.id.name).equals("陈刚"));
        // The title bar's right text opens a menu dialog; tvDelete then opens a confirm alert
        // whose positive button deletes.
        tap(other.getRightTextView());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvDelete));
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> other.isFinishing());
        assertEquals(null, Store.find(backend.store.members, "m6"));
        // The deleted member drops out of the tab's list, and the remaining five keep their order.
        waitFor(() -> names(list).equals(Arrays.asList("冯雪", "郑浩", "吴倩", "周杰", "孙丽")));
    }

    @Test
    public void detailTabsNotesFollowersRecordsAndLabels() throws Exception {
        ManagerMainActivity main = login();
        clickRow((ListView) memberTab(main).findViewById(R.id.listview), 5); // 孙丽 (m1)
        ManageMemberDetailActivity detail = next(main, ManageMemberDetailActivity.class);

        final ListView notes = (ListView) fragment(detail, MemerNoteFragment.class).findViewById(R.id.listview);
        waitFor(() -> notes.getAdapter().getCount() == 1);
        // The add-note dialog refuses empty content with a toast before sending anything.
        tap(fragment(detail, MemerNoteFragment.class).findViewById(R.id.ivAdd));
        Dialog add = ShadowDialog.getLatestDialog();
        tap(add.findViewById(R.id.tvSure));
        assertEquals("请输入便签内容", ShadowToast.getTextOfLatestToast());
        ((TextView) add.findViewById(R.id.etAdd)).setText("生日在七月");
        tap(add.findViewById(R.id.tvSure));
        waitFor(() -> notes.getAdapter().getCount() == 2);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // The new note is shown first, at adapter position 0.
        assertEquals("生日在七月", text(notes.getAdapter().getView(0, null, notes), R.id.tvContent));
        // populateItems lays out the rows, so getChildAt(1) is non-null for the long-click.
        shadowOf(notes).populateItems();
        // The long-click listener is invoked directly; position 1 is the older seeded note, since
        // the new one sits first.
        notes.getOnItemLongClickListener().onItemLongClick(notes, notes.getChildAt(1), 1, 0);
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> notes.getAdapter().getCount() == 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // The added note is the store's last one, while the long-pressed n1 is gone.
        assertEquals("生日在七月", backend.store.notes.get(backend.store.notes.size() - 1).noteCont);
        assertEquals(null, Store.find(backend.store.notes, "n1"));

        ListView focus = (ListView) fragment(detail, MemerFocusFragment.class).findViewById(R.id.listview);
        // Clicking the second follower opens the employee detail with that employee's id, e2.
        clickRow(focus, 1);
        assertEquals(Arrays.asList("王明", "李娜"), names(focus));
        assertEquals("e2", next(detail, EmployDetailActivity.class).getIntent().getStringExtra("id"));

        final ListView records = (ListView) fragment(detail, MemerRecordFragment.class).findViewById(R.id.listview);
        final List<Store.Visit> visits = backend.store.visitsOf("m1");
        // The records page holds at most 30 visits, so fewer visits mean a shorter list.
        waitFor(() -> records.getAdapter().getCount() == Math.min(30, visits.size()));
        Store.Visit last = visits.get(visits.size() - 1);
        View row = records.getAdapter().getView(0, null, records);
        // The first record row is the most recent visit, and its device column is the entry's name
        // looked up by entryId.
        assertEquals(Arrays.asList(last.createTime, backend.store.entryName(last.entryId)), Arrays.asList(text(row, R.id.tvTime), text(row, R.id.tvDevice)));

        View labels = fragment(detail, MemerLabelFragment.class);
        tap(label(labels, "高消费")); // off; the member keeps 老顾客
        // A tag added through the dialog appears first in the LabelsView and is selected along
        // with the labels already chosen.
        tap(labels.findViewById(R.id.ivAdd));
        Dialog tag = ShadowDialog.getLatestDialog();
        ((TextView) tag.findViewById(R.id.etName)).setText("爱喝茶");
        tap(tag.findViewById(R.id.btnSure));
        waitFor(() -> "爱喝茶".equals(((TextView) ((LabelsView) labels.findViewById(R.id.labels)).getChildAt(0)).getText().toString()));
        assertEquals(Arrays.asList("爱喝茶", "老顾客"), selected(labels));
        assertTrue(backend.store.labels.stream().anyMatch(l -> l.tagLabel.equals("爱喝茶")));
    }

    @Test
    public void addMemberWithGalleryFaceUploadsAndSaves() throws Exception {
        ManagerMainActivity main = login();
        View tab = memberTab(main);
        tap(tab.findViewById(R.id.ivAdd));
        AddMemberActivity add = next(main, AddMemberActivity.class);
        // type sets text directly with no key events, so any text watchers run but IME paths do
        // not.
        type(add, R.id.etName, "林小雨");
        type(add, R.id.etPhone, "13911112222");
        type(add, R.id.etNote, "喜欢安静");
        tap(add.findViewById(R.id.tvBirthday));
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based: (1995, 5, 8) is June 8, which is saved as
        // "1995-06-08".
        date.updateDate(1995, 5, 8);
        tap(date.getButton(DialogInterface.BUTTON_POSITIVE));
        // The sex toggle moves the default to the other value, which is saved as 2.
        tap(add.findViewById(R.id.ivSexClick));
        tap(add.findViewById(R.id.rlGroup));
        // Row 1 of the group dialog is 普通会员, which maps to group id g2 in the saved member.
        clickRow((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listview), 1);
        assertEquals("普通会员", text(add, R.id.tvGroup));
        tap(label(add.findViewById(R.id.labels), "学生"));
        newTag(add, "爱喝茶");
        // The saved labels list the newest tag first: 常客, then 爱喝茶, then the picked 学生.
        newTag(add, "常客"); // the label pick must survive two new tags
        // A 600-byte file is well under the size limit checked further on.
        byte[] png = face(add, "face.png", 600);
        tap(add.getRightTextView());
        waitFor(() -> add.isFinishing());
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        Store.Member m = backend.store.members.get(backend.store.members.size() - 1);
        assertEquals(Arrays.asList("林小雨", "13911112222", "1995-06-08", "2", "g2", "常客,爱喝茶,学生", "喜欢安静"),
                Arrays.asList(m.name, m.mobileNo, m.birthday, "" + m.sex, m.memberGroupId, m.labels, m.lastNoteCont));
        // The last path segment of the member's photo names the uploaded file in the store, and
        // its bytes must equal those written.
        assertTrue(Arrays.equals(png, backend.store.file(m.photo.substring(m.photo.lastIndexOf('/') + 1))));
        final ListView list = (ListView) tab.findViewById(R.id.listview);
        // The new member heads the tab's list once it reloads.
        waitFor(() -> names(list).get(0).equals("林小雨"));
    }

    @Test
    public void addMemberInputChecksRefuseBeforeSaving() throws Exception {
        ManagerMainActivity main = login();
        tap(memberTab(main).findViewById(R.id.ivAdd));
        AddMemberActivity add = next(main, AddMemberActivity.class);
        int before = backend.store.members.size();
        // done() returns whichever check fails first, so the steps below expose the check order.
        assertEquals("请输入姓名", done(add));
        type(add, R.id.etName, "林");
        type(add, R.id.etPhone, "1391111");
        // With a one-character name and a short phone number, the phone error comes first, so the
        // phone check runs before the name-format check.
        assertEquals("手机格式不对", done(add));
        type(add, R.id.etPhone, "");
        assertEquals("名字不符合格式", done(add));
        type(add, R.id.etName, "林小雨");
        assertEquals("请选择人脸", done(add));
        // The picked path was never written, so the missing-file check fires only at save time.
        pick(add, new File(add.getCacheDir(), "gone.png"));
        assertEquals("图片不存在,请重新选择图片", done(add));
        // A file of exactly 2 * 1024 * 1024 = 2,097,152 bytes is already refused, so that size is
        // outside the limit. It is reported at pick time and again on save.
        face(add, "big.png", 2 * 1024 * 1024);
        assertEquals("图片不能超过2M", ShadowToast.getTextOfLatestToast());
        assertEquals("图片不能超过2M", done(add));
        // Sleeping and idling give any stray save request time to reach the store before the
        // member count is compared.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before, backend.store.members.size());
        assertTrue(!add.isFinishing());
    }

    @Test
    public void editMemberSavesAndShowsInListAndDetail() throws Exception {
        ManagerMainActivity main = login();
        final ListView list = (ListView) memberTab(main).findViewById(R.id.listview);
        clickRow(list, 3); // 吴倩 (m3): no note yet
        final ManageMemberDetailActivity detail = next(main, ManageMemberDetailActivity.class);
        waitFor(() -> text(detail, R.id.name).equals("吴倩"));
        tap(detail.getRightTextView());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvEdit));
        ModifyMemberActivity edit = next(detail, ModifyMemberActivity.class);
        // The edit screen opens prefilled with the member's stored name, phone, birthday and group
        // name.
        assertEquals(Arrays.asList("吴倩", "13700000003", "1998-11-23", "普通会员"), Arrays.asList(text(edit, R.id.etName),
                text(edit, R.id.etPhone), text(edit, R.id.tvBirthday), text(edit, R.id.tvGroup)));
        type(edit, R.id.etPhone, "139");
        // A three-digit phone number fails the same format check as on the add screen.
        assertEquals("手机格式不对", done(edit));
        type(edit, R.id.etPhone, "13922223333");
        type(edit, R.id.etName, "吴倩倩");
        type(edit, R.id.etNote, "下次带朋友来");
        tap(edit.findViewById(R.id.rlGroup));
        // Row 0 of the group dialog is VIP会员, which the detail shows after saving.
        clickRow((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listview), 0);
        tap(label(edit.findViewById(R.id.labels), "新顾客")); // off; keeps 学生
        newTag(edit, "回头客");
        tap(edit.getRightTextView());
        waitFor(() -> edit.isFinishing());
        // 新顾客 was turned off, 学生 kept, and the new tag 回头客 placed first.
        assertEquals("回头客,学生", Store.find(backend.store.members, "m3").labels);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The detail behind the edit screen refreshes after the edit finishes, without being
        // reopened.
        waitFor(() -> text(detail, R.id.name).equals("吴倩倩") && text(detail, R.id.passenger).equals("VIP会员")
                && text(detail, R.id.tvphone).equals("13922223333"));
        final ListView notes = (ListView) fragment(detail, MemerNoteFragment.class).findViewById(R.id.listview);
        // The note typed on the edit screen becomes the member's single note.
        waitFor(() -> notes.getAdapter().getCount() == 1);
        assertEquals("下次带朋友来", text(notes.getAdapter().getView(0, null, notes), R.id.tvContent));
        waitFor(() -> names(list).contains("吴倩倩"));
    }

    @Test
    public void editKeepsTheMembersLabelsWhenTheTagListIsEmpty() throws Exception {
        // With the tag list empty, the only labels shown are the member's own.
        backend.store.labels.clear(); // no client tags; members keep theirs
        ManagerMainActivity main = login();
        clickRow((ListView) memberTab(main).findViewById(R.id.listview), 3); // 吴倩 (m3): 新顾客,学生
        final ManageMemberDetailActivity detail = next(main, ManageMemberDetailActivity.class);
        waitFor(() -> text(detail, R.id.name).equals("吴倩"));
        tap(detail.getRightTextView());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvEdit));
        ModifyMemberActivity edit = next(detail, ModifyMemberActivity.class);
        // The returned view is unused; the call only waits until the labels have loaded.
        label(edit.findViewById(R.id.labels), "学生");
        // Both of the member's labels come up selected even though no client tags exist.
        assertEquals(Arrays.asList("新顾客", "学生"), selected(edit.getWindow().getDecorView()));
        type(edit, R.id.etName, "吴倩倩");
        tap(edit.getRightTextView());
        waitFor(() -> edit.isFinishing());
        Store.Member m3 = Store.find(backend.store.members, "m3");
        // Saving keeps both labels, while the name change also goes through.
        assertEquals(Arrays.asList("吴倩倩", "新顾客,学生"), Arrays.asList(m3.name, m3.labels));
    }

    @Test
    public void memberGroupsAddRenameAndDeleteWithNameCheck() throws Exception {
        ManagerMainActivity main = login();
        tap(memberTab(main).findViewById(R.id.ivEdit));
        EditMemberActivity groups = next(main, EditMemberActivity.class);
        final ListView list = (ListView) groups.findViewById(R.id.listview);
        waitFor(() -> list.getAdapter().getCount() == 3);
        // Row 0 is VIP会员 with a count of its members, 6.
        assertEquals(Arrays.asList("VIP会员", "6人"), Arrays.asList(text(row(list, 0), R.id.groupName), text(row(list, 0), R.id.tvCount)));
        tap(groups.getRightTextView());
        // Each groupDialog call needs the dialog opened just before by the right-text tap. An
        // empty name is refused locally.
        assertEquals("请输入组名", groupDialog(""));
        tap(groups.getRightTextView());
        // A name already in use is refused on add, and on rename just below.
        assertEquals("分组名称已存在", groupDialog("VIP会员"));
        tap(groups.getRightTextView());
        assertEquals("添加成功", groupDialog("学生会员"));
        waitFor(() -> list.getAdapter().getCount() == 4);
        tap(row(list, 3).findViewById(R.id.llEdit));
        assertEquals("分组名称已存在", groupDialog("普通会员"));
        tap(row(list, 3).findViewById(R.id.llEdit));
        assertEquals("修改成功", groupDialog("学生客户"));
        assertEquals("学生客户", text(row(list, 3), R.id.groupName));
        // The new group is appended, so index 3 in the store is the one renamed.
        assertEquals("学生客户", backend.store.groups.get(3).groupName);
        tap(row(list, 3).findViewById(R.id.llDelete));
        // Deleting an empty group needs the alert's positive button; afterwards the list and the
        // store are back to three groups.
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> list.getAdapter().getCount() == 3);
        assertEquals(3, backend.store.groups.size());
    }

    @Test
    public void groupWithMembersIsNotDeleted() throws Exception {
        ManagerMainActivity main = login();
        tap(memberTab(main).findViewById(R.id.ivEdit));
        EditMemberActivity groups = next(main, EditMemberActivity.class);
        ListView list = (ListView) groups.findViewById(R.id.listview);
        // Group 0 has members, so deleting it gives a toast and no confirm alert is created.
        tap(row(list, 0).findViewById(R.id.llDelete));
        assertEquals("请先移除所有会员才能删除分组", ShadowToast.getTextOfLatestToast());
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(3, backend.store.groups.size());
    }

    // ---- helpers

    static View memberTab(ManagerMainActivity main) throws Exception {
        // tab_item_3 is the member tab's radio button. Idling lets the fragment transaction commit
        // before the fragments are scanned.
        tap(((RadioButton) main.findViewById(R.id.tab_item_3)));
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ManagerMemberFragment) {
                final ListView list = (ListView) f.getView().findViewById(R.id.listview);
                // The tab counts as ready only once its list has rows, so a tab showing no members
                // would never satisfy the wait.
                waitFor(() -> list.getAdapter().getCount() > 0);
                return f.getView();
            }
        }
        throw new AssertionError("no member tab");
    }

    static PopupWindow popup() {
        // Idling first lets any posted show of the pop-up run, so the latest window is the one
        // just opened.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** A tap, then the main looper idles (ButterKnife's click debouncing re-arms there). */
    static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** Taps the title bar's right text ("完成") and returns the toast it gives. */
    static String done(BaseActivity a) throws Exception {
        // Toasts are reset so an earlier toast can't be taken for this tap's reply.
        ShadowToast.reset();
        tap(a.getRightTextView());
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    static View row(final ListView list, int pos) throws Exception {
        // populateItems lays out the rows, so getChildAt(pos) works as long as pos is within the
        // laid-out rows counted from the top.
        waitFor(() -> list.getAdapter().getCount() > pos);
        shadowOf(list).populateItems();
        return list.getChildAt(pos);
    }

    /** Types a name into the open group dialog, confirms, and returns the toast that follows. */
    static String groupDialog(String name) throws Exception {
        Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(R.id.etAdd)).setText(name);
        ShadowToast.reset();
        tap(d.findViewById(R.id.tvSure));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Scans the store's follow records for a pair matching both the employee id and the member id.
     */
    static boolean followed(String emp, String member) {
        return backend.store.follows.stream().anyMatch(f -> f.empId.equals(emp) && f.memberId.equals(member));
    }

    static View fragment(FragmentActivity a, Class<? extends Fragment> type) throws Exception {
        // Fragments without a view are skipped, and the first one of the type that has a view
        // wins.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    static List<String> selected(View root) {
        List<String> out = new ArrayList<>();
        // The selected items come back untyped and are cast to LabelEntity, in the order the
        // LabelsView returns them.
        for (Object l : ((LabelsView) root.findViewById(R.id.labels)).getSelectLabelDatas()) {
            out.add(((LabelEntity) l).tagLabel);
        }
        return out;
    }

    /** Adds a tag through the screen's "add label" dialog and waits until it shows first. */
    static void newTag(final Activity a, final String name) throws Exception {
        tap(a.findViewById(R.id.addLabel));
        Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(R.id.etName)).setText(name);
        tap(d.findViewById(R.id.btnSure));
        // The wait relies on a new tag being inserted at child 0 of the LabelsView.
        waitFor(() -> name.equals(((TextView) ((LabelsView) a.findViewById(R.id.labels)).getChildAt(0)).getText().toString()));
    }

    /** Picks the file from the gallery: taps the head, "album", and answers the pick intent with its file Uri. */
    static void pick(Activity a, File file) {
        tap(a.findViewById(R.id.ivHead));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvAlbum));
        // The album choice must have started a pick-for-result intent with ACTION_PICK. The Uri is
        // handed back through receiveResult as if the gallery had answered.
        Intent intent = shadowOf(a).peekNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, intent.getAction());
        // The file need not exist; the missing-file check depends on that.
        shadowOf(a).receiveResult(intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Writes an image file of the given size (a PNG head, zero padded) and picks it from the gallery. */
    static byte[] face(Activity a, String name, int size) throws Exception {
        // A tiny 8x8 bitmap keeps the PNG head far smaller than any size requested in this class.
        Bitmap b = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        // copyOf pads with zeros up to size, and max keeps the whole PNG if size is smaller: size
        // 600 gives 600 bytes, PNG first, then zeros.
        byte[] bytes = Arrays.copyOf(out.toByteArray(), Math.max(size, out.size()));
        File file = new File(a.getCacheDir(), name);
        try (FileOutputStream os = new FileOutputStream(file)) {
            os.write(bytes);
        }
        pick(a, file);
        return bytes;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void clickRow(final ListView list, int pos) throws Exception {
        // Only a non-empty adapter is waited for, not one that reaches pos, so callers click rows
        // that load together with the first.
        waitFor(() -> list.getAdapter().getCount() > 0);
        shadowOf(list).populateItems();
        // performItemClick fires the item-click listener directly with id 0, just as a tap on that
        // row would.
        list.performItemClick(list.getChildAt(pos), pos, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The label with this text in the LabelsView under root, once the labels have loaded. */
    static View label(View root, final String name) throws Exception {
        final LabelsView labels = (LabelsView) root.findViewById(R.id.labels);
        // A one-element array holds the match because the lambda cannot assign a local; if more
        // than one child matches, the last one wins.
        final View[] found = new View[1];
        waitFor(() -> {
            for (int i = 0; i < labels.getChildCount(); i++) {
                if (name.equals(((TextView) labels.getChildAt(i)).getText().toString())) {
                    found[0] = labels.getChildAt(i);
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    static List<String> names(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // getView with a null convertView builds a fresh row for each position, so adapter
            // data is read even for rows not laid out.
            out.add(text(list.getAdapter().getView(i, null, list), R.id.tvName));
        }
        return out;
    }

    /** A finger drag on the list's pull-to-refresh layout: down 1 pulls for a refresh, -1 pulls up for the next page. */
    static void pull(View root, int down) {
        View layout = root.findViewById(R.id.pulltorefresh);
        ListView list = (ListView) root.findViewById(R.id.listview);
        // Scrolling to the first or last row first lets the layout accept a pull in the direction
        // asked for.
        list.setSelection(down > 0 ? 0 : list.getAdapter().getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        // Four moves of 150 px each span 600 px: from y 400 down to 1000 for a refresh, or up to
        // -200 for the next page.
        float y = 400, dy = down * 150;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        for (int i = 1; i <= 4; i++) {
            // The moves are spaced 10 ms apart and the release comes at 60 ms, so the gesture
            // reads as one continuous drag.
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, y + i * dy, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 100, y + 4 * dy, 0));
    }
}
