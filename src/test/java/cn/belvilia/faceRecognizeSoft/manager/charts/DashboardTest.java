/*
 * Logs in through login(), finds each dashboard page's fragment view and checks its counts, chart
 * series and store rankings against figures recomputed from backend.store's visits with the
 * base-class helpers. Page holds one page type's period, the period before it, and the view ids
 * that differ between the day layout and the week and month layouts; DAY, WEEK and MONTH are
 * shared by the tests and by showsVisits. Figures load asynchronously, so every comparison goes
 * through eventually, which idles until the view matches. Two tests start other activities from
 * the dashboard, and one adds visits to the backend by sending device captures.
 */
package cn.belvilia.faceRecognizeSoft.manager.charts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;

import java.text.NumberFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import backend.Store;
import cn.belvilia.faceRecognizeSoft.manager.BaseFragment;
import cn.belvilia.faceRecognizeSoft.manager.ManagerMainActivity;
import cn.belvilia.faceRecognizeSoft.manager.R;
import cn.belvilia.faceRecognizeSoft.manager.activity.DoorFlowActivity;
import cn.belvilia.faceRecognizeSoft.manager.activity.data.OrgCompareActivity;
import cn.belvilia.faceRecognizeSoft.manager.activity.member.AddMemberActivity;
import cn.belvilia.faceRecognizeSoft.manager.activity.member.ManageMemberDetailActivity;
import cn.belvilia.faceRecognizeSoft.manager.fragment.ManagerMainFragment;
import cn.belvilia.faceRecognizeSoft.manager.fragment.main.MainChartFragment;
import cn.belvilia.faceRecognizeSoft.manager.fragment.main.MainChartMonthFragment;
import cn.belvilia.faceRecognizeSoft.manager.fragment.main.MainChartWeekFragment;
import cn.belvilia.faceRecognizeSoft.manager.widget.PullToRefreshLayout;

/** Tab 1: the day, week and month pages, the store comparison and the door flow, against the stored visits. */
public class DashboardTest extends ChartsTestBase {
    /**
     * First day of the current month; MONTH ends at FIRST.plusMonths(1).minusDays(1), e.g. the
     * 28th in a non-leap February.
     */
    static final LocalDate FIRST = TODAY.withDayOfMonth(1);

    /** A dashboard page: its period, the period before it, and its top-count views. */
    static class Page {
        final Class<? extends Fragment> type;
        /**
         * prevTo is never passed in: it is always the day before from, so the previous period ends
         * right where this one starts and only prevFrom sets its length.
         */
        final LocalDate from, to, prevFrom, prevTo;
        /**
         * kl is checked against the period's record count, pckl against its distinct persons, rate
         * against the percentage change and arrow is the up or down image.
         */
        final int kl, pckl, rate, arrow;

        Page(Class<? extends Fragment> type, LocalDate from, LocalDate to, LocalDate prevFrom, int kl, int pckl, int rate, int arrow) {
            this.type = type;
            this.from = from;
            this.to = to;
            this.prevFrom = prevFrom;
            // For WEEK, from is this Monday, so prevTo is the Sunday before it and the previous
            // week runs from MONDAY.minusWeeks(1) to that Sunday.
            this.prevTo = from.minusDays(1);
            this.kl = kl;
            this.pckl = pckl;
            this.rate = rate;
            this.arrow = arrow;
        }
    }

    /**
     * Today against yesterday; the day layout uses its own capitalised ids.
     */
    static final Page DAY = new Page(MainChartFragment.class, TODAY, TODAY, TODAY.minusDays(1), R.id.tvKl, R.id.tvPckl, R.id.tvPcklRate, R.id.ivRate);
    /**
     * Monday to Sunday of the current week against the whole previous week.
     */
    static final Page WEEK = new Page(MainChartWeekFragment.class, MONDAY, MONDAY.plusDays(6), MONDAY.minusWeeks(1), R.id.tvkl, R.id.tvpckl, R.id.tvpcklRate, R.id.ivpckl);
    /**
     * The whole current month against the whole previous month.
     */
    static final Page MONTH = new Page(MainChartMonthFragment.class, FIRST, FIRST.plusMonths(1).minusDays(1), FIRST.minusMonths(1), R.id.tvkl, R.id.tvpckl, R.id.tvpcklRate, R.id.ivpckl);

    @Test
    public void pagesShowTheStoredVisitsOfTheLoginOrgAndOfAPickedOrg() throws Exception {
        ManagerMainActivity main = login();
        for (Page p : new Page[]{DAY, WEEK, MONTH}) {
            showsVisits(view(main, p.type), "o1", p);
        }
        // The org selector is the left text view of ManagerMainFragment's title bar; one pick
        // reloads all three pages, which are then expected to show o3's figures.
        BaseFragment tab = (BaseFragment) fragment(main, ManagerMainFragment.class);
        pickOrg(tab.getLeftTextView(), "中山路店");
        assertEquals("中山路店", tab.getLeftTextView().getText().toString());
        for (Page p : new Page[]{DAY, WEEK, MONTH}) {
            showsVisits(view(main, p.type), "o3", p);
        }
    }

    @Test
    public void allStoresListsEveryStoreWithThePickedOneFirst() throws Exception {
        ManagerMainActivity main = login();
        pickOrg(((BaseFragment) fragment(main, ManagerMainFragment.class)).getLeftTextView(), "中山路店");
        View week = view(main, MainChartWeekFragment.class);
        // Waiting here also makes sure the ranking has loaded before "all stores" is tapped.
        eventually(stores("o3", WEEK, true), () -> rows(week.findViewById(R.id.storeChart)));
        week.findViewById(R.id.tvAllStore).performClick();
        OrgCompareActivity compare = next(main, OrgCompareActivity.class);
        assertEquals("本周门店客流排行", compare.getTopTextView().getText().toString());
        ListView list = compare.findViewById(R.id.listview);
        // populateItems lays out the adapter's rows as children, so rows() sees every store and
        // not only those on screen.
        shadowOf(list).populateItems();
        assertEquals(stores("o3", WEEK, false), rows(list));
    }

    @Test
    public void doorFlowPagesStrangersAndMembersAndOpensTheirScreens() throws Exception {
        ManagerMainActivity main = login();
        view(main, MainChartWeekFragment.class).findViewById(R.id.llAskDoorVisitFlow).performClick();
        DoorFlowActivity door = next(main, DoorFlowActivity.class);
        // records already drops employees, so every record that is not a member's counts as a
        // stranger's.
        List<Store.Visit> all = records("o1", MONDAY, MONDAY.plusDays(6)), members = new ArrayList<>(), strangers = new ArrayList<>();
        for (Store.Visit v : all) {
            (Store.MEMBER.equals(v.personType) ? members : strangers).add(v);
        }
        // The title counts records, not distinct persons.
        eventually("本周进店客流(" + all.size() + ")", () -> door.getTopTextView().getText().toString());
        View strip = door.findViewById(R.id.data_tab);
        assertEquals(Arrays.asList("陌生访客(" + strangers.size() + ")", "会员访客(" + members.size() + ")"), texts(strip));

        List<Fragment> pages = door.getSupportFragmentManager().getFragments();
        View strangerPage = pages.get(0).getView();
        ListView list = strangerPage.findViewById(R.id.listview);
        int n = strangers.size();
        // Pages hold 30 rows: a pull up at the end loads the next 30 and a pull down reloads the
        // first page, e.g. with 45 strangers the counts go 30, 45, 30.
        eventually(Math.min(30, n), () -> list.getAdapter().getCount());
        pull(strangerPage.findViewById(R.id.loadView), list, false);
        eventually(Math.min(60, n), () -> list.getAdapter().getCount());
        pull(strangerPage.findViewById(R.id.loadView), list, true);
        eventually(Math.min(30, n), () -> list.getAdapter().getCount());
        shadowOf(list).populateItems();
        // The first row is expected to be the newest stranger record; its add-member button passes
        // the face URL prefixed with the local backend's address.
        list.getChildAt(0).findViewById(R.id.tvAddMember).performClick();
        AddMemberActivity add = next(door, AddMemberActivity.class);
        assertEquals("http://127.0.0.1:" + backend.port() + newest(strangers).faceUrl, add.getIntent().getStringExtra("headUrl"));

        ((ViewGroup) ((ViewGroup) strip).getChildAt(0)).getChildAt(1).performClick();
        // The tap on the strip's second tab shows the member page, the fragment manager's second
        // fragment.
        ListView memberList = pages.get(1).getView().findViewById(R.id.listview);
        eventually(Math.min(30, members.size()), () -> memberList.getAdapter().getCount());
        shadowOf(memberList).populateItems();
        memberList.performItemClick(memberList.getChildAt(0), 0, 0);
        ManageMemberDetailActivity detail = next(door, ManageMemberDetailActivity.class);
        assertEquals(newest(members).personId, detail.getIntent().getStringExtra("memberId"));
    }

    @Test
    public void changeIsAgainstThePreviousDayWeekAndMonth() throws Exception {
        ManagerMainActivity main = login();
        // At most two fraction digits, and the absolute value, because the direction is shown only
        // by the arrow.
        NumberFormat format = NumberFormat.getNumberInstance();
        format.setMaximumFractionDigits(2);
        for (Page p : new Page[]{DAY, WEEK, MONTH}) {
            View page = view(main, p.type);
            // The change compares distinct persons, not records.
            int now = people(records("o1", p.from, p.to)).size(), before = people(records("o1", p.prevFrom, p.prevTo)).size();
            // E.g. 6 persons now and 4 before: (2 * 10000 / 4) rounded / 100 gives 50.0, shown as
            // "50%"; with 0 before, pct gives 0, so the arrow must be hidden.
            double rate = pct(now - before, before);
            eventually(format.format(Math.abs(rate)) + "%", () -> text(page, p.rate));
            ImageView arrow = page.findViewById(p.arrow);
            assertEquals(rate == 0 ? View.GONE : View.VISIBLE, arrow.getVisibility());
            if (rate != 0) {
                // klss is expected for a rise and klxj for a fall.
                assertEquals(rate > 0 ? R.drawable.klss : R.drawable.klxj, shadowOf(arrow.getBackground()).getCreatedFromResId());
            }
        }
    }

    @Test
    public void aNewFaceAddsAVisitorButAKnownFaceOnlyAVisit() throws Exception {
        ManagerMainActivity main = login();
        View day = view(main, MainChartFragment.class);
        List<Store.Visit> today = records("o1", TODAY, TODAY);
        // A visit is a record; a visitor is a distinct person.
        int visits = today.size(), visitors = people(today).size();
        eventually("" + visits, () -> text(day, R.id.tvKl));
        eventually("" + visitors, () -> text(day, R.id.tvPckl));
        // Keeps the last member record of today in store order, so the test relies on today having
        // at least one member visit.
        Store.Visit member = null;
        for (Store.Visit v : today) {
            member = Store.MEMBER.equals(v.personType) ? v : member;
        }
        // A stored member's face from device d1 should add a record for an already counted person.
        capture("d1", face(Store.find(backend.store.members, member.personId)));
        // Bytes matching no stored face should add both a record and a new person.
        capture("d3", "a face never seen before".getBytes());
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main); // the user leaves and comes back
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        // Two captures make two more visits but only one more visitor.
        eventually("" + (visits + 2), () -> text(day, R.id.tvKl));
        eventually("" + (visitors + 1), () -> text(day, R.id.tvPckl));
    }

    /** Every figure of one page against the org's stored visits of the page's period. */
    static void showsVisits(View page, String org, Page p) throws Exception {
        List<Store.Visit> records = records(org, p.from, p.to);
        // Age and sex figures use each person's latest record from people.
        Map<String, Store.Visit> people = people(records);
        eventually("" + records.size(), () -> text(page, p.kl));
        eventually("" + people.size(), () -> text(page, p.pckl));
        List<List<Integer>> lines = new ArrayList<>();
        // The day chart has two series, today then yesterday, each with 18 hourly buckets for 6:00
        // to 23:00; a visit at 14:xx lands in index 8 and visits before 6:00 are not counted.
        if (p == DAY) {
            for (LocalDate d : new LocalDate[]{TODAY, TODAY.minusDays(1)}) {
                Integer[] hours = new Integer[18];
                Arrays.fill(hours, 0);
                for (Store.Visit v : records(org, d, d)) {
                    // Characters 11 to 13 of createTime are the hour, after the ten-character date
                    // and a separator.
                    int hour = Integer.parseInt(v.createTime.substring(11, 13));
                    if (hour >= 6) {
                        hours[hour - 6]++;
                    }
                }
                lines.add(Arrays.asList(hours));
            }
        } else {
            // Week and month pages have one series with one point per day of the period, 7 or 28
            // to 31 points.
            List<Integer> days = new ArrayList<>();
            for (LocalDate d = p.from; !d.isAfter(p.to); d = d.plusDays(1)) {
                days.add(records(org, d, d).size());
            }
            lines.add(days);
        }
        eventually(lines, () -> series((LineChart) page.findViewById(R.id.chart)));
        // sexes is indexed by the sex code: 1 is shown as men, 2 as women, and 0 is counted but
        // not shown.
        int[] ages = new int[5], sexes = new int[3];
        for (Store.Visit v : people.values()) {
            ages[bucket(v.age)]++;
            sexes[v.sex]++;
        }
        for (int i = 0; i < 5; i++) {
            int id = AGE_IDS[i];
            // The label is the bracket name, six spaces, the count and 人.
            eventually(AGES[i] + "      " + ages[i] + "人", () -> text(page, id));
        }
        eventually(sexes[1] + "人", () -> text(page, R.id.tvManCount));
        eventually(sexes[2] + "人", () -> text(page, R.id.tvWomenCount));
        List<Integer> shares = new ArrayList<>();
        for (int n : ages) {
            // Slice values are percentages truncated to int, e.g. 1 of 3 persons gives 33.33 and
            // then 33; with no persons every share is 0.
            shares.add((int) pct(n, people.size()));
        }
        // A single series holding the five age shares.
        eventually(Arrays.asList(shares), () -> series((PieChart) page.findViewById(R.id.agePieChart)));
        double men = pct(sexes[1], sexes[1] + sexes[2]);
        // Women are 100 - men before truncation: 1 man of 3 gives 33.33, so the slices are 33 and
        // 66.
        eventually(Arrays.asList(Arrays.asList((int) men, (int) (100 - men))), () -> series((PieChart) page.findViewById(R.id.sexPieChart)));
        eventually(stores(org, p, true), () -> rows(page.findViewById(R.id.storeChart)));
        assertEquals(View.VISIBLE, page.findViewById(R.id.tvAllStore).getVisibility());
    }

    /** Store rows "rank name count" as shown: the org's own row first, then (dashboard) the others of the top four or all others. */
    static List<String> stores(String org, Page p, boolean dashboard) {
        List<Store.Org> orgs = new ArrayList<>();
        for (Store.Org o : backend.store.orgs) {
            // Ranks are always taken over o1's subtree, whatever org is picked.
            if (backend.store.subtree("o1").contains(o.id)) {
                orgs.add(o);
            }
        }
        // Sorts by record count in the period, highest first; List.sort is stable, so equal counts
        // keep the backend's order.
        orgs.sort((a, b) -> records(b.id, p.from, p.to).size() - records(a.id, p.from, p.to).size());
        String own = null;
        List<String> out = new ArrayList<>();
        for (int i = 0; i < orgs.size(); i++) {
            // The rank is the position in the full sorted list, so the own row keeps its real rank
            // when moved to the front.
            String row = (i + 1) + " " + orgs.get(i).orgName + " " + records(orgs.get(i).id, p.from, p.to).size();
            if (orgs.get(i).id.equals(org)) {
                own = row;
            } else if (!dashboard || i < 4) {
                out.add(row);
            }
        }
        out.add(0, own);
        return out;
    }

    static List<String> rows(ViewGroup list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each row's texts joined with spaces, matching the "rank name count" strings built by
            // stores.
            out.add(String.join(" ", texts(list.getChildAt(i))));
        }
        return out;
    }

    /**
     * The record with the largest createTime; string order is time order for this fixed-width
     * date-time form, ties keep the earlier record, and an empty list throws at get(0).
     */
    static Store.Visit newest(List<Store.Visit> records) {
        Store.Visit out = records.get(0);
        for (Store.Visit v : records) {
            out = v.createTime.compareTo(out.createTime) > 0 ? v : out;
        }
        return out;
    }

    /** A pull down (refresh) or, at the list's end, up (next page) on the pull-to-refresh layout. */
    static void pull(PullToRefreshLayout layout, ListView list, boolean down) {
        // Selecting the first or last row puts the list at its top or end, where the layout takes
        // a pull down or up.
        list.setSelection(down ? 0 : list.getAdapter().getCount() - 1);
        // Idling applies the selection before the drag starts.
        shadowOf(Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        // The drag goes from y 300 to 800 (down) or to -200 (up), 500 px either way, in ten moves
        // of 50 px, all stamped with the same time t.
        float from = 300, to = down ? 800 : -200;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, from, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, from + (to - from) * i / 10, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, to, 0));
    }
}
