/*
 * Robolectric tests drive the blacklist screens against an in-process backend whose
 * `backend.store` they read and change directly. Each test reaches the list screen through
 * `openList`, which logs in, opens the Me tab and waits for the first rows. The helpers then click
 * views, read list text after `populateItems`, and poll with `waitFor` until replies that arrive
 * asynchronously have changed the screen. Adds and deletes are checked twice: on screen, and in
 * the store's persons and notes, looked up by name. The permissions test removes two permissions
 * from the shared store and puts them back in a `finally` block.
 */
package cn.belvilia.faceRecognizeSoft.manager.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import backend.Store;
import cn.belvilia.faceRecognizeSoft.manager.AppTestBase;
import cn.belvilia.faceRecognizeSoft.manager.ManagerMainActivity;
import cn.belvilia.faceRecognizeSoft.manager.R;
import cn.belvilia.faceRecognizeSoft.manager.activity.mePart.AddBlackActivity;
import cn.belvilia.faceRecognizeSoft.manager.activity.mePart.BlackDetailActivity;
import cn.belvilia.faceRecognizeSoft.manager.activity.mePart.BlackListActivity;
import cn.belvilia.faceRecognizeSoft.manager.activity.mePart.BlackSearchActivity;
import cn.belvilia.faceRecognizeSoft.manager.activity.mePart.MyVisitRecordActivity;
import cn.belvilia.faceRecognizeSoft.manager.fragment.black.BlackNoteFragment;
import cn.belvilia.faceRecognizeSoft.manager.fragment.black.BlackRecordFragment;
import cn.belvilia.faceRecognizeSoft.manager.widget.PullToRefreshLayout;

/** Blacklist (Me tab): list and search, add with a face, detail with notes and visit records, delete. */
public class BlacklistTest extends AppTestBase {
    /**
     * Bytes that are written to a cache file and picked as the face; the add test later requires
     * the backend's stored file to equal them byte for byte.
     */
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");

    @Test
    public void listShowsBlacklistAndSearchFindsByName() throws Exception {
        BlackListActivity list = openList();
        // `containsAll` accepts the texts in any order and ignores extra rows, so persons added to
        // the store do not break this check.
        assertTrue(rows(list).containsAll(Arrays.asList("王某", "小偷", "李某", "骗子", "刘某", "打假人")));
        // Opens the search screen; `next` returns the activity that the list screen started.
        list.findViewById(R.id.rlSearch).performClick();
        final BlackSearchActivity search = next(list, BlackSearchActivity.class);
        PullToRefreshLayout pull = search.findViewById(R.id.pulltorefresh);
        long t = SystemClock.uptimeMillis(); // a pull down before any search: nothing to load, the indicator closes
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 800, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 800, 0));
        assertEquals(0, pull.getChildAt(0).getLayoutParams().height); // the header indicator
        search.findViewById(R.id.ivSearch).performClick();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        idle(); // ButterKnife's click listener re-enables itself on the looper
        ((TextView) search.findViewById(R.id.etSearch)).setText("王");
        search.findViewById(R.id.ivSearch).performClick();
        // The search reply is asynchronous, so the rows are polled until some appear before they
        // are compared.
        waitFor(() -> !rows(search).isEmpty());
        // An exact match: after searching for 王, the result list shows these texts and no others.
        assertEquals(Arrays.asList("王某", "小偷"), rows(search));
        // Row 0 of the result must open the detail for person id b1, passed as the `blackId`
        // extra.
        clickRow(search, 0);
        assertEquals("b1", shadowOf(search).getNextStartedActivity().getStringExtra("blackId"));
    }

    @Test
    public void addFromGalleryUploadsFaceAndListShowsPerson() throws Exception {
        final BlackListActivity list = openList();
        final AddBlackActivity add = openAdd(list);
        ((TextView) add.findViewById(R.id.etName)).setText("赵六");
        // One tap on the sex control; the stored person's sex is asserted as 2 below.
        add.findViewById(R.id.ivSexClick).performClick();
        pickType(add, "通缉犯");
        ((TextView) add.findViewById(R.id.etNote)).setText("带刀");
        pickFromGallery(add, PNG);
        // The title bar's right text view submits the form.
        add.getRightTextView().performClick();
        // The upload is asynchronous, and the form closes itself only after the backend has
        // accepted it.
        waitFor(add::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        waitFor(() -> rows(list).contains("赵六"));
        Store.Black p = black("赵六");
        assertEquals(2, p.sex);
        assertEquals("通缉犯", p.labels);
        // The photo is a URL that contains "/files/". Skipping 7 characters past that marker
        // leaves the stored file name, so for example ".../files/abc.png" gives "abc.png".
        assertTrue(Arrays.equals(PNG, backend.store.file(p.photo.substring(p.photo.indexOf("/files/") + 7))));
        // The note typed in the form becomes the person's first note in the store.
        assertEquals("带刀", notesOf(p.id).get(0).noteCont);
    }

    @Test
    public void addRefusesMissingNameTypeFaceAndTooLargeImage() throws Exception {
        AddBlackActivity add = openAdd(openList());
        // The person count is recorded first, so the end of the test can prove that no refused
        // submit added anyone.
        int before = backend.store.blacks.size();
        add.getRightTextView().performClick();
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        ((TextView) add.findViewById(R.id.etName)).setText("钱七");
        add.getRightTextView().performClick();
        assertEquals("请选择身份", ShadowToast.getTextOfLatestToast());
        pickType(add, "其他");
        add.getRightTextView().performClick();
        assertEquals("请选择人脸", ShadowToast.getTextOfLatestToast());
        // 2 * 1024 * 1024 = 2,097,152 zero bytes; an image of this size must trigger the size
        // refusal.
        pickFromGallery(add, new byte[2 * 1024 * 1024]);
        // Reset so that the next assertion sees only the toast from the following click.
        ShadowToast.reset();
        add.getRightTextView().performClick();
        assertEquals("图片不能超过2M", ShadowToast.getTextOfLatestToast());
        // A short sleep and then an idle let any stray request land before the store size is
        // compared.
        Thread.sleep(300);
        idle();
        assertFalse(add.isFinishing());
        assertEquals(before, backend.store.blacks.size());
    }

    @Test
    public void detailShowsStrangersRecordsNotesAddDeleteAndDeleteDropsPerson() throws Exception {
        final BlackListActivity list = openList();
        // add a stranger from today's visit records
        AddBlackActivity add = openAdd(list);
        // Opens the head dialog and chooses the visit-records source instead of the album.
        add.findViewById(R.id.ivHead).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvVisit).performClick();
        final MyVisitRecordActivity visits = next(add, MyVisitRecordActivity.class);
        waitFor(() -> !rows(visits).isEmpty());
        ListView records = visits.findViewById(R.id.listview);
        int pos = 0;
        while (!texts(records.getChildAt(pos)).contains("陌生人")) pos++;
        String visitCount = null;
        // `substring(6)` drops the six-character prefix 累计到店次数, so "累计到店次数3次" leaves "3次". That is
        // the form the detail screen shows.
        for (String t : texts(records.getChildAt(pos))) if (t.startsWith("累计到店次数")) visitCount = t.substring(6);
        // Clicking a record hands its face back to the add form, and the records screen finishes
        // at once.
        records.performItemClick(records.getChildAt(pos), pos, 0);
        assertTrue(visits.isFinishing());
        ((TextView) add.findViewById(R.id.etName)).setText("孙八");
        pickType(add, "骗子");
        ((TextView) add.findViewById(R.id.etNote)).setText("门口徘徊");
        // Lets the face result reach the add form before the form is submitted.
        idle();
        add.getRightTextView().performClick();
        waitFor(add::isFinishing);
        waitFor(() -> rows(list).contains("孙八"));
        // open it through the search, so both lists must drop it after the delete
        list.findViewById(R.id.rlSearch).performClick();
        final BlackSearchActivity search = next(list, BlackSearchActivity.class);
        ((TextView) search.findViewById(R.id.etSearch)).setText("孙八");
        search.findViewById(R.id.ivSearch).performClick();
        waitFor(() -> rows(search).contains("孙八"));
        clickRow(search, 0);
        final BlackDetailActivity detail = next(search, BlackDetailActivity.class);
        waitFor(() -> ((TextView) detail.findViewById(R.id.name)).getText().toString().equals("孙八"));
        // The detail's visit count must equal the count that the visit row showed for this
        // stranger.
        assertEquals(visitCount, ((TextView) detail.findViewById(R.id.tvVisitCount)).getText().toString());
        assertEquals("骗子", ((TextView) detail.findViewById(R.id.passenger)).getText().toString());
        assertEquals("无", ((TextView) detail.findViewById(R.id.tvAge)).getText().toString());
        assertTrue(texts(detail.getWindow().getDecorView()).contains("年龄"));
        // Strips 次 and parses the rest, so "3次" gives 3.
        final int n = Integer.parseInt(visitCount.replace("次", ""));
        final View recordTab = fragment(detail, BlackRecordFragment.class).getView();
        // The record tab shows at most 30 rows: 45 visits show 30 rows, and 4 visits show 4.
        waitFor(() -> shownRows(recordTab) == Math.min(n, 30));
        // notes: the first one came with the form; add one while a long-press on it is pending
        final View noteTab = fragment(detail, BlackNoteFragment.class).getView();
        waitFor(() -> shownRows(noteTab) == 1);
        assertTrue(texts(noteTab).contains("门口徘徊"));
        noteTab.findViewById(R.id.ivAdd).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.tvSure).performClick();
        assertEquals("请输入便签内容", ShadowToast.getTextOfLatestToast());
        ((TextView) d.findViewById(R.id.etAdd)).setText("又来了");
        d.findViewById(R.id.tvSure).performClick();
        ListView notes = noteTab.findViewById(R.id.listview);
        // The long-press raises the delete confirmation for row 0 while the added note's reply is
        // still pending.
        notes.getOnItemLongClickListener().onItemLongClick(notes, notes.getChildAt(0), 0, 0);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The confirmation stays open while the second note arrives in the tab.
        waitFor(() -> shownRows(noteTab) == 2);
        // Confirming must delete the long-pressed note, 门口徘徊. The asserts below show that 又来了 is
        // the only note left.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> shownRows(noteTab) == 1);
        assertTrue(texts(noteTab).contains("又来了"));
        assertEquals("又来了", notesOf(black("孙八").id).get(0).noteCont);
        assertEquals(1, notesOf(black("孙八").id).size());
        // delete the person
        detail.findViewById(R.id.btnDelete).performClick();
        // The positive button of the delete confirmation.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(detail::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(black("孙八"));
        // Both the list screen and the search screen must drop the deleted person.
        assertFalse(rows(list).contains("孙八"));
        assertFalse(rows(search).contains("孙八"));
    }

    @Test
    public void leavingTheDetailBeforeItsRepliesArriveDoesNotCrash() throws Exception {
        BlackListActivity list = openList();
        clickRow(list, 0);
        synchronized (backend.store) { // the backend answers the detail and its records only once the user has left
            // `setup()` takes the detail through create, start and resume, so its requests are
            // sent while the store is still locked.
            ActivityController<BlackDetailActivity> detail = Robolectric.buildActivity(BlackDetailActivity.class,
                    shadowOf(list).getNextStartedActivity()).setup();
            detail.get().finish();
            // The activity is destroyed before the lock is released, so its replies arrive after
            // it is gone.
            detail.pause().stop().destroy();
        }
        clickRow(list, 0);
        // A second detail is opened to show that the app survived the first detail's late replies.
        final View again = fragment(next(list, BlackDetailActivity.class), BlackRecordFragment.class).getView().findViewById(R.id.pb);
        waitFor(() -> again.getVisibility() == View.GONE); // the second visit's records are in, the first visit's replies long before
    }

    @Test
    public void addAndDeleteNeedTheirPermissions() throws Exception {
        // Works on the permissions of the store's first position, edited in place. A copy is saved
        // for the restore in `finally`.
        List<String> perms = backend.store.positions.get(0).permissions;
        List<String> saved = new ArrayList<>(perms);
        perms.removeAll(Arrays.asList("plat:platBlacklist:add", "plat:platBlacklist:del"));
        try {
            BlackListActivity list = openList();
            // On the list screen the right text view opens the add form; without the add
            // permission it must only toast.
            list.getRightTextView().performClick();
            idle();
            assertEquals("无权限操作", ShadowToast.getTextOfLatestToast());
            // Without the permission, no activity may be started.
            assertNull(shadowOf(list).getNextStartedActivity());
            clickRow(list, 0);
            BlackDetailActivity detail = next(list, BlackDetailActivity.class);
            // Clears earlier toasts so that `showedToast` reflects only the delete click.
            ShadowToast.reset();
            detail.findViewById(R.id.btnDelete).performClick();
            idle();
            // the detail's note page may still toast its own load after the click
            assertTrue(ShadowToast.showedToast("无权限操作"));
            // No delete confirmation may appear.
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
        } finally {
            // Puts the permissions back in place, so later tests sharing the store see the full
            // list again.
            perms.clear();
            perms.addAll(saved);
        }
    }

    // ---- helpers

    static void idle() {
        // Runs every task queued on the main looper, including delayed click re-enables and posted
        // UI updates.
        shadowOf(Looper.getMainLooper()).idle();
    }

    BlackListActivity openList() throws Exception {
        // Logs in through `AppTestBase` and then taps the fifth tab, which holds the Me page.
        final ManagerMainActivity main = login();
        ((RadioButton) main.findViewById(R.id.tab_item_5)).performClick();
        // The Me page is built after the tab click, so the blacklist entry is polled until it
        // exists.
        waitFor(() -> main.findViewById(R.id.llBlack) != null);
        main.findViewById(R.id.llBlack).performClick();
        final BlackListActivity list = next(main, BlackListActivity.class);
        // Returns only once the list has loaded rows, so callers can click row 0 right away.
        waitFor(() -> !rows(list).isEmpty());
        return list;
    }

    static AddBlackActivity openAdd(BlackListActivity list) {
        // Taps the title bar's right text view and returns the add form that it starts.
        list.getRightTextView().performClick();
        return next(list, AddBlackActivity.class);
    }

    /** Opens the type picker until the labels have arrived, then taps the label. */
    static void pickType(final AddBlackActivity add, final String label) throws Exception {
        // Each pass opens the type picker and clicks the label if it has loaded. Otherwise it
        // dismisses the picker and reports false, so `waitFor` retries.
        waitFor(() -> {
            add.findViewById(R.id.etPassenger).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            ListView lv = dialog.findViewById(R.id.listview);
            // The shadow lays out the dialog's list so that `getChildAt` returns rows.
            shadowOf(lv).populateItems();
            for (int i = 0; i < lv.getChildCount(); i++) {
                if (texts(lv.getChildAt(i)).contains(label)) {
                    lv.performItemClick(lv.getChildAt(i), i, 0);
                    return true;
                }
            }
            // Dismissing before a retry makes the next pass's `getLatestDialog` return the fresh
            // picker.
            dialog.dismiss();
            return false;
        });
        // The picked label must show in the form's type field.
        assertEquals(label, ((TextView) add.findViewById(R.id.etPassenger)).getText().toString());
    }

    /** Album in the head dialog, answered with a file Uri of an image written here. */
    static void pickFromGallery(AddBlackActivity add, byte[] image) throws Exception {
        // The file name carries the byte count, so images of different sizes do not overwrite each
        // other's file.
        File file = new File(add.getCacheDir(), "face-" + image.length + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(image);
        }
        add.findViewById(R.id.ivHead).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvAlbum).performClick();
        // The album choice must start a pick intent for a result.
        ShadowActivity.IntentForResult pick = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Answers that intent with OK and a file URI, as a gallery would.
        shadowOf(add).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    static List<String> rows(Activity a) {
        ListView lv = a.findViewById(R.id.listview);
        // `populateItems` lays out the rows in the shadow list, so the view tree holds the row
        // texts.
        shadowOf(lv).populateItems();
        return texts(lv);
    }

    static int shownRows(View tab) {
        ListView lv = tab.findViewById(R.id.listview);
        shadowOf(lv).populateItems();
        // Counts adapter items rather than laid-out children, so rows beyond the visible area
        // count too.
        return lv.getAdapter().getCount();
    }

    static void clickRow(Activity a, int pos) {
        ListView lv = a.findViewById(R.id.listview);
        shadowOf(lv).populateItems();
        // Clicks the laid-out child at `pos`, so `pos` must be a row that `populateItems` created.
        lv.performItemClick(lv.getChildAt(pos), pos, 0);
    }

    static <T> T fragment(BlackDetailActivity detail, Class<T> type) throws Exception {
        // Fragments attach asynchronously, so this waits until one of the requested type is
        // present.
        waitFor(() -> {
            for (Object f : detail.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return true;
            return false;
        });
        for (Object f : detail.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        // Reached only if the fragment left between the wait and the lookup.
        return null;
    }

    static Store.Black black(String name) {
        // Returns the first person in the store with the given name, or null if there is none.
        for (Store.Black b : backend.store.blacks) if (b.name.equals(name)) return b;
        return null;
    }

    static List<Store.Note> notesOf(String id) {
        List<Store.Note> out = new ArrayList<>();
        // Keeps the store's order, so `get(0)` is the person's first stored note.
        for (Store.Note n : backend.store.blackNotes) if (n.personId.equals(id)) out.add(n);
        return out;
    }
}
