/*
 * Drives the appointment tab of the main screen under Robolectric against the backend: the today
 * and all lists with paging, delete, call and edit buttons, the add form with its save checks and
 * pickers, editing an existing appointment, search, and the visit purpose list. Clicks go through
 * click, which idles the main looper after each so debounced listeners re-arm and posted work
 * runs, and settle idles once more after each test. Rows are built straight from each list's
 * adapter with getView, not from laid-out children, and row and rowOrNull find a row by any text
 * inside it. Backend state is seeded and checked through backend.store.
 */
package cn.belvilia.faceRecognizeSoft.manager.ptm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import backend.Store;
import cn.belvilia.faceRecognizeSoft.manager.AppTestBase;
import cn.belvilia.faceRecognizeSoft.manager.ManagerMainActivity;
import cn.belvilia.faceRecognizeSoft.manager.R;
import cn.belvilia.faceRecognizeSoft.manager.activity.ptm.AddPtmActivity;
import cn.belvilia.faceRecognizeSoft.manager.activity.ptm.EditPtmActivity;
import cn.belvilia.faceRecognizeSoft.manager.activity.ptm.PtmPointActivity;
import cn.belvilia.faceRecognizeSoft.manager.activity.ptm.PtmSearchActivity;
import cn.belvilia.faceRecognizeSoft.manager.activity.ptm.SelectMemberActivity;
import cn.belvilia.faceRecognizeSoft.manager.activity.ptm.SelectNoticeEmpActivity;
import cn.belvilia.faceRecognizeSoft.manager.fragment.ManagerPtmFragment;
import cn.belvilia.faceRecognizeSoft.manager.fragment.ptm.AllPtmFragment;
import cn.belvilia.faceRecognizeSoft.manager.fragment.ptm.TodayPtmFragment;
import cn.belvilia.faceRecognizeSoft.manager.widget.PullToRefreshLayout;

/** Tab 2 "预约管理": appointment lists, create, edit, search and visit purposes, against the backend replacement. */
public class PtmTabTest extends AppTestBase {
    /**
     * All picked dates and expected times are built from this date, read once when the class
     * loads.
     */
    static final LocalDate TODAY = LocalDate.now();

    @Test
    public void listsPageDeleteCallAndEdit() throws Exception {
        // Seeds 31 orders on one day ten days ahead, with minutes 10 to 40 so each time differs: i
        // = 0 gives 08:10:00 and i = 30 gives 08:40:00.
        LocalDate day = TODAY.plusDays(10);
        // The backend's threads read the store too, so it is changed under its lock.
        synchronized (backend.store) {
            for (int i = 0; i < 31; i++) {
                Store.Order o = new Store.Order();
                o.id = "page" + i; o.orgId = "o2"; o.memberName = "客户" + i; o.orderGoal = "产品咨询";
                o.orderTime = day + " 08:" + (10 + i) + ":00";
                backend.store.orders.add(o);
            }
        }
        ManagerMainActivity main = login();
        ManagerPtmFragment ptm = openPtmTab(main);
        ListView today = list(find(main, TodayPtmFragment.class));
        // The seeded appointment r1 is in today's list, with the member's phone 13700000001 behind
        // the call button.
        View row = row(today, "孙丽");
        click(row.findViewById(R.id.llCallPhone));
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13700000001", call.getDataString());
        click(row.findViewById(R.id.llEdit));
        Intent edit = shadowOf(main).getNextStartedActivity();
        assertEquals(EditPtmActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("r1", edit.getStringExtra("id"));

        // Switches to the all-appointments page by tapping the tab whose text matches.
        clickText(ptm.getView(), "所有预约");
        final AllPtmFragment all = find(main, AllPtmFragment.class);
        final ListView rows = list(all);
        final TextView count = (TextView) all.getView().findViewById(R.id.tvCount);
        // Picking the seeded day filters the list to it: the count reads 31 while the first page
        // holds 30 rows.
        click(all.getView().findViewById(R.id.tvSelectTime));
        pickDay(day);
        waitFor(() -> count.getText().toString().equals("31个预约") && rows.getAdapter().getCount() == 30);
        ((PullToRefreshLayout.OnFooterRefreshListener) all).onFooterRefresh(null);
        // The first footer refresh loads the one remaining order, making 31.
        waitFor(() -> rows.getAdapter().getCount() == 31);
        // Resets the toast record so only the next refresh's toast is checked.
        ShadowToast.reset();
        ((PullToRefreshLayout.OnFooterRefreshListener) all).onFooterRefresh(null); // past the last page
        waitFor(() -> ShadowToast.showedToast("无更多数据"));
        assertEquals(31, rows.getAdapter().getCount());
        // A long press on the first row asks to delete; confirming removes page0, the earliest
        // order of the day, as the last check shows.
        rows.getOnItemLongClickListener().onItemLongClick(rows, row(rows, 0), 0, 0);
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        waitFor(() -> rows.getAdapter().getCount() == 30);
        assertEquals("30个预约", count.getText().toString());
        assertNull(Store.find(backend.store.orders, "page0"));
    }

    @Test
    public void createWithPickersAfterTheSaveRefusals() throws Exception {
        // The save is refused in a fixed order of checks: name, then time, then visit purpose,
        // then alarm time; each step fills one gap and meets the next refusal.
        ManagerMainActivity main = login();
        ManagerPtmFragment ptm = openPtmTab(main);
        click(ptm.getView().findViewById(R.id.ivAdd));
        AddPtmActivity add = next(main, AddPtmActivity.class);
        TextView name = (TextView) add.findViewById(R.id.etName);
        TextView alarmTime = (TextView) add.findViewById(R.id.tvAlarmTime);
        assertRefused(add, "请输入预约名字");

        click(add.findViewById(R.id.ivSelect));
        SelectMemberActivity members = next(add, SelectMemberActivity.class);
        ListView memberList = (ListView) members.findViewById(R.id.listview);
        waitFor(() -> memberList.getAdapter().getCount() > 0);
        // performItemClick bypasses click, so the looper is idled by hand before reading the name.
        memberList.performItemClick(row(memberList, 0), 0, 0);
        idle();
        String member = name.getText().toString();
        // The chosen member fills the name and locks the field against edits.
        assertFalse(member.isEmpty() || name.isEnabled());
        assertRefused(add, "请选择预约时间");

        click(add.findViewById(R.id.rlPtmTime));
        pickDay(TODAY);
        pickTime(21, 5);
        // The shown time is the date in ISO form plus hour and minute, e.g. TODAY + " 21:05".
        assertEquals(TODAY + " 21:05", text(add, R.id.tvPtmTime));
        // Cancelling the time picker after a new date keeps the 21:05 time already chosen.
        pickDayCancelTime(add);
        assertRefused(add, "请选择来访目的");

        pickGoal(add, "产品咨询");
        click(add.findViewById(R.id.rlPtmNoticeMan));
        SelectNoticeEmpActivity emps = next(add, SelectNoticeEmpActivity.class);
        ListView empList = (ListView) emps.findViewById(R.id.listview);
        waitFor(() -> empList.getAdapter().getCount() > 0);
        // Ticks the box in the row of one employee, the one saved as e2.
        click(row(empList, "李娜").findViewById(R.id.check));
        ((TextView) emps.findViewById(R.id.etSearch)).setText("赵"); // hides 李娜, still ticked
        // The right-hand text confirms the choice, and the employee hidden by the search filter
        // still comes back as chosen.
        click(emps.getRightTextView());
        assertEquals("李娜", text(add, R.id.tvPtmNoticeMan));
        click(add.findViewById(R.id.rlAlarmType));
        Dialog type = ShadowDialog.getLatestDialog();
        // Ticking phone and WeChat gives "电话,微信" and saves phoneSwitch 1, noteSwitch 0,
        // weixinSwitch 1.
        click(type.findViewById(R.id.cbPhone));
        click(type.findViewById(R.id.cbWechat));
        click(type.findViewById(R.id.btnSure));
        assertEquals("电话,微信", text(add, R.id.tvAlarmType));
        // The alarm time comes only from the layout's text (no control sets it); empty, the save is refused.
        assertEquals("30", alarmTime.getText().toString());
        alarmTime.setText("");
        assertRefused(add, "请选择提醒时间");
        alarmTime.setText("30");
        ((TextView) add.findViewById(R.id.etContent)).setText("带样品");
        // With every field set, the save succeeds and the form closes.
        click(add.getRightTextView());
        waitFor(add::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

        Store.Order saved = null;
        // The new order is found by its unique content text.
        for (Store.Order o : backend.store.orders) if ("带样品".equals(o.orderCont)) saved = o;
        assertEquals(member, saved.memberName);
        assertTrue(saved.memberId != null);
        assertEquals(TODAY + " 21:05:00", saved.orderTime);
        assertEquals("产品咨询|30|1|0|1|e2", saved.orderGoal + "|" + saved.beforeTime + "|" + saved.phoneSwitch + "|"
                + saved.noteSwitch + "|" + saved.weixinSwitch + "|" + saved.noticeList.get(0).noticeEmpId);
        ListView today = list(find(main, TodayPtmFragment.class));
        // The today list reloads and shows the new order's full time.
        waitFor(() -> rowOrNull(today, TODAY + " 21:05:00") != null);
    }

    @Test
    public void editKeepsNoticeListAndTimeWhenTheTimePickerIsCancelled() throws Exception {
        // Opens r1 for editing; the form is filled from the backend, so the test waits for the
        // name before reading the other fields.
        ManagerMainActivity main = login();
        openPtmTab(main);
        ListView today = list(find(main, TodayPtmFragment.class));
        click(row(today, "孙丽").findViewById(R.id.llEdit));
        EditPtmActivity edit = next(main, EditPtmActivity.class);
        waitFor(() -> text(edit, R.id.etName).equals("孙丽"));
        assertEquals("产品咨询|30|手机|李娜", text(edit, R.id.tvPtmVisitPoint) + "|" + text(edit, R.id.tvAlarmTime) + "|"
                + text(edit, R.id.tvAlarmType) + "|" + text(edit, R.id.tvPtmNoticeMan));
        // The stored time is kept to show that a cancelled time picker leaves it as it was.
        String time = Store.find(backend.store.orders, "r1").orderTime;

        pickDayCancelTime(edit);
        pickGoal(edit, "售后服务");
        ((TextView) edit.findViewById(R.id.etContent)).setText("改约确认");
        click(edit.getRightTextView());
        waitFor(edit::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        // Goal and content change while the time and the notice list stay, and the today row shows
        // the new goal.
        Store.Order r1 = Store.find(backend.store.orders, "r1");
        assertEquals("售后服务|改约确认|" + time + "|李娜", r1.orderGoal + "|" + r1.orderCont + "|" + r1.orderTime + "|"
                + r1.noticeList.get(0).noticeEmpName);
        waitFor(() -> texts(row(today, "孙丽")).contains("售后服务"));
    }

    @Test
    public void searchByNamePhoneAndOrganisation() throws Exception {
        ManagerMainActivity main = login();
        click(openPtmTab(main).getRightTextView());
        PtmSearchActivity search = next(main, PtmSearchActivity.class);
        // An empty search is refused with a toast before any request.
        click(search.findViewById(R.id.ivSearch));
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        ListView rows = (ListView) search.findViewById(R.id.content);
        // Each pair is a search term and the text every result row must hold: a name, a phone
        // number, an organisation.
        String[][] cases = {{"孙丽", "孙丽"}, {"13700000002", "周杰"}, {"解放路店", "吴倩"}};
        for (String[] c : cases) {
            ((TextView) search.findViewById(R.id.etSearch)).setText(c[0]);
            click(search.findViewById(R.id.ivSearch));
            // Waits for the first row to show the new text, because the previous search's rows may
            // still be in the list.
            waitFor(() -> rows.getAdapter().getCount() > 0 && texts(row(rows, 0)).contains(c[1]));
            for (int i = 0; i < rows.getAdapter().getCount(); i++) assertTrue(texts(row(rows, i)).contains(c[1]));
        }
        ShadowToast.reset();
        ((TextView) search.findViewById(R.id.etSearch)).setText("没有这个人");
        click(search.findViewById(R.id.ivSearch));
        waitFor(() -> ShadowToast.showedToast("无更多数据"));
        assertEquals(0, rows.getAdapter().getCount());
    }

    @Test
    public void visitPurposesListAddDelete() throws Exception {
        ManagerMainActivity main = login();
        click(openPtmTab(main).getView().findViewById(R.id.ivAdd));
        AddPtmActivity add = next(main, AddPtmActivity.class);
        // Opens the visit purpose list from the add form and waits for a seeded purpose to load.
        click(add.findViewById(R.id.rlPtmPoint));
        PtmPointActivity point = next(add, PtmPointActivity.class);
        ListView goals = (ListView) point.findViewById(R.id.listview);
        waitFor(() -> rowOrNull(goals, "会员续费") != null);
        click(point.findViewById(R.id.tvAdd));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // An empty title is refused with a toast and the dialog stays open for the next try.
        click(dialog.findViewById(R.id.btnSure));
        assertEquals("请输入来访目的", ShadowToast.getTextOfLatestToast());
        ((TextView) dialog.findViewById(R.id.etTitle)).setText("新品发布");
        click(dialog.findViewById(R.id.btnSure));
        waitFor(() -> rowOrNull(goals, "新品发布") != null);

        // Deleting asks for confirmation; afterwards the purpose is gone from both the list and
        // the store.
        click(row(goals, "新品发布").findViewById(R.id.rlDelete));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        waitFor(() -> rowOrNull(goals, "新品发布") == null);
        for (Store.Goal g : backend.store.goals) assertFalse(g.orderGoal.equals("新品发布"));
    }

    // --- helpers: the screens as a user drives them ---

    static ManagerPtmFragment openPtmTab(ManagerMainActivity main) throws Exception {
        // The tab's fragments appear after the click, so the wait covers both the today fragment
        // existing and its list having rows.
        click(main.findViewById(R.id.tab_item_2));
        waitFor(() -> find(main, TodayPtmFragment.class) != null && list(find(main, TodayPtmFragment.class)).getAdapter().getCount() > 0);
        return find(main, ManagerPtmFragment.class);
    }

    /** Opens the visit purposes from the form and taps one; its EventBus post reaches the form. */
    static void pickGoal(android.app.Activity form, String goal) throws Exception {
        click(form.findViewById(R.id.rlPtmPoint));
        PtmPointActivity point = next(form, PtmPointActivity.class);
        ListView goals = (ListView) point.findViewById(R.id.listview);
        waitFor(() -> rowOrNull(goals, goal) != null);
        // Tapping the name in a purpose row picks it; the form shows it once the post has been
        // handled.
        click(row(goals, goal).findViewById(R.id.tvName));
        assertEquals(goal, text(form, R.id.tvPtmVisitPoint));
    }

    static void pickDay(LocalDate d) {
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months start at 0 while LocalDate's start at 1, e.g. March 3 becomes 2.
        dialog.updateDate(d.getYear(), d.getMonthValue() - 1, d.getDayOfMonth());
        click(dialog.getButton(DatePickerDialog.BUTTON_POSITIVE));
    }

    /** Picks tomorrow, then cancels the time picker: the time shown and the one saved stay as they were. */
    static void pickDayCancelTime(android.app.Activity form) {
        click(form.findViewById(R.id.rlPtmTime));
        // The date picker's OK opens the time picker, which is then the latest dialog.
        pickDay(TODAY.plusDays(1));
        click(((TimePickerDialog) ShadowDialog.getLatestDialog()).getButton(TimePickerDialog.BUTTON_NEGATIVE));
    }

    static void pickTime(int hour, int minute) {
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateTime(hour, minute);
        click(dialog.getButton(TimePickerDialog.BUTTON_POSITIVE));
    }

    static void assertRefused(AddPtmActivity add, String toast) {
        // A refusal must show the toast, keep the form open and add no order to the store.
        int before = backend.store.orders.size();
        click(add.getRightTextView());
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        assertEquals(before, backend.store.orders.size());
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T find(ManagerMainActivity main, Class<T> type) {
        // Returns the first fragment of the type in the main screen's manager, or null if none is
        // attached yet.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return (T) f;
        return null;
    }

    static ListView list(Fragment f) {
        return (ListView) f.getView().findViewById(R.id.content);
    }

    static View row(ListView list, int pos) {
        // A null convertView makes the adapter build a fresh row on each call, not attached to the
        // list, so it needs no layout.
        return list.getAdapter().getView(pos, null, list);
    }

    static View rowOrNull(ListView list, String text) {
        // Returns the first row whose text includes the given text; the matching row is built a
        // second time for the return value.
        for (int i = 0; i < list.getAdapter().getCount(); i++) if (texts(row(list, i)).contains(text)) return row(list, i);
        return null;
    }

    static View row(ListView list, String text) {
        View row = rowOrNull(list, text);
        if (row == null) throw new AssertionError("no row " + text);
        return row;
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void clickText(View root, String text) {
        // Walks the view tree depth-first and clicks every TextView whose whole text matches, not
        // only the first.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            click(root);
        } else if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) clickText(((android.view.ViewGroup) root).getChildAt(i), text);
        }
    }

    /** Butterknife's DebouncingOnClickListener ignores clicks until its re-enable post has run: idle after each. */
    static void click(View v) {
        v.performClick();
        idle();
    }

    @After
    public void settle() {
        // Runs work still queued on the main looper after the last click.
        idle();
    }

    static void idle() {
        // Runs every task due on the main looper, so a click's posts and follow-up UI work finish
        // before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
