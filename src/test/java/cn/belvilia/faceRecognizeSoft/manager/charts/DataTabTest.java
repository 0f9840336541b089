/*
 * Opens tab 4 through dataTab, then checks the visit-flow page's bar charts, repeat-visit counts
 * and donuts, and the member page's summary texts, against figures computed from backend.store's
 * visits and members. Each page is checked for the login org o1, then again after an org is picked
 * with pickOrg or a week with the date picker. All chart and text comparisons go through
 * eventually, since the figures arrive asynchronously.
 */
package cn.belvilia.faceRecognizeSoft.manager.charts;

import static org.junit.Assert.assertEquals;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import backend.Store;
import cn.belvilia.faceRecognizeSoft.manager.ManagerMainActivity;
import cn.belvilia.faceRecognizeSoft.manager.R;
import cn.belvilia.faceRecognizeSoft.manager.fragment.data.DataMemberFragment;
import cn.belvilia.faceRecognizeSoft.manager.fragment.data.DataVisitFlowFragment;

/** Tab 4: visit-flow and member analysis against the stored visits and members. */
public class DataTabTest extends ChartsTestBase {

    @Test
    public void visitFlowShowsThePickedOrgsVisitsAndRepeatVisitsOfTheWeek() throws Exception {
        View page = dataTab(DataVisitFlowFragment.class);
        showsVisitFlow(page, "o1", MONDAY);
        // After this pick the page is expected to show o2's figures.
        pickOrg(page.findViewById(R.id.llSelectOrg), "人民路店");
        assertEquals("人民路店", text(page, R.id.tvOrg));
        showsVisitFlow(page, "o2", MONDAY);
    }

    @Test
    public void aPickedSundayShowsTheWeekFromItsMonday() throws Exception {
        View page = dataTab(DataVisitFlowFragment.class);
        LocalDate sunday = MONDAY.minusDays(1);
        page.findViewById(R.id.llSelectWeek).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(sunday.getYear(), sunday.getMonthValue() - 1, sunday.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The first eleven characters of tvWeek are the ten-character ISO date of the picked day
        // followed by "W".
        eventually(sunday + "W", () -> text(page, R.id.tvWeek).substring(0, 11));
        // The week shown is the one ending on the picked Sunday, starting six days before it.
        showsVisitFlow(page, "o1", sunday.minusDays(6));
    }

    @Test
    public void memberAnalysisShowsThePickedOrgsMembers() throws Exception {
        View page = dataTab(DataMemberFragment.class);
        showsMembers(page, "o1");
        // After this pick the member page is expected to show o4's figures.
        pickOrg(page.findViewById(R.id.llSelectOrg), "解放路店");
        assertEquals("解放路店", text(page, R.id.tvOrgName));
        showsMembers(page, "o4");
    }

    /** Logs in, opens tab 4 and, for member analysis, its second page; returns the page's view. */
    View dataTab(Class<?> type) throws Exception {
        ManagerMainActivity main = login();
        main.findViewById(R.id.tab_item_4).performClick();
        // The fragment's view exists only after the tab has been shown.
        waitFor(() -> view(main, type) != null);
        // Member analysis is the second tab of the data strip, opened by tapping it.
        if (type == DataMemberFragment.class) {
            ((ViewGroup) ((ViewGroup) main.findViewById(R.id.data_tab)).getChildAt(0)).getChildAt(1).performClick();
        }
        return view(main, type);
    }

    /**
     * Visits per day of the week from monday; first, second and repeated visits per day, a customer's k-th
     * distinct day of visits (all history, the org's subtree) counting as its k-th visit; and the customers
     * of the week who by its Sunday came on exactly two days, or more.
     */
    static void showsVisitFlow(View page, String org, LocalDate monday) throws Exception {
        // Each customer's distinct visit dates over all history in the org's subtree, in a TreeSet
        // so headSet can count them up to a day.
        Map<String, TreeSet<LocalDate>> days = new HashMap<>();
        for (Store.Visit v : records(org, LocalDate.MIN, LocalDate.MAX)) {
            days.computeIfAbsent(v.personId, k -> new TreeSet<>()).add(LocalDate.parse(v.createTime.substring(0, 10)));
        }
        List<Integer> visits = new ArrayList<>();
        List<List<Integer>> repeats = Arrays.asList(new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
        List<String> labels = new ArrayList<>();
        for (LocalDate d = monday; d.isBefore(monday.plusDays(7)); d = d.plusDays(1)) {
            List<Store.Visit> records = records(org, d, d);
            visits.add(records.size());
            int[] k = new int[3];
            for (String id : people(records).keySet()) {
                // headSet(d, true) counts distinct days up to and including d, capped at 3: a
                // person who came on the 1st, 3rd and 5th counts as a third visit on the 5th,
                // index 2.
                k[Math.min(3, days.get(id).headSet(d, true).size()) - 1]++;
            }
            for (int i = 0; i < 3; i++) {
                repeats.get(i).add(k[i]);
            }
            // The axis labels are month-day, e.g. "03-07".
            labels.add(d.format(DateTimeFormatter.ofPattern("MM-dd")));
        }
        BarChart chart = page.findViewById(R.id.chart);
        eventually(Arrays.asList(visits), () -> series(chart));
        List<String> shown = new ArrayList<>();
        // The formatter is read at x = 1 to 7, so the seven days are expected at those x
        // positions.
        for (int x = 1; x <= 7; x++) {
            shown.add(chart.getXAxis().getValueFormatter().getFormattedValue(x, chart.getXAxis()));
        }
        assertEquals(labels, shown);
        eventually(repeats, () -> series((BarChart) page.findViewById(R.id.multichart)));

        // The week's customers; their day counts also take in visits before the week.
        Set<String> customers = people(records(org, monday, monday.plusDays(6))).keySet();
        int two = 0, more = 0;
        for (String id : customers) {
            // Distinct days up to the week's Sunday: exactly 2 counts in two, 3 or more in more,
            // and 1 in neither.
            int k = days.get(id).headSet(monday.plusDays(6), true).size();
            two += k == 2 ? 1 : 0;
            more += k >= 3 ? 1 : 0;
        }
        // Each donut's first slice is the percentage as a float, e.g. 3 of 8 customers gives 37.5.
        eventually(Arrays.asList(two + "人", more + "人", (float) pct(two, customers.size()), (float) pct(more, customers.size())),
                () -> Arrays.asList(text(page, R.id.tvCustomerRepeatOne), text(page, R.id.tvCustomerRepeatTwo),
                        slice(page.findViewById(R.id.firstPieCHart)), slice(page.findViewById(R.id.secondPieCHart))));
    }

    /** The first slice's value of a donut, or null before it has data. */
    static Float slice(PieChart chart) {
        return chart.getData() == null ? null : chart.getData().getDataSets().get(0).getEntryForIndex(0).getY();
    }

    /** Dominant sex, largest age bracket, visits per member and the age and sex shares of the org's members. */
    static void showsMembers(View page, String org) throws Exception {
        // Ages and sexes here come from member records, the age through Store.age from the
        // birthday and the stored age.
        int[] ages = new int[5], sexes = new int[3];
        int members = 0, visits = 0;
        for (Store.Member m : backend.store.members) {
            if (backend.store.subtree(org).contains(m.orgId)) {
                members++;
                ages[bucket(Store.age(m.birthday, m.age))]++;
                sexes[m.sex]++;
                visits += backend.store.visitsOf(m.id).size();
            }
        }
        // The strict comparison keeps the first, youngest, bracket when counts tie.
        int top = 0;
        for (int i = 1; i < 5; i++) {
            top = ages[i] > ages[top] ? i : top;
        }
        // Equal counts of men and women show men as dominant.
        eventually(sexes[1] >= sexes[2] ? "男性顾客" : "女性顾客", () -> text(page, R.id.tvMemberSex));
        eventually(AGES[top], () -> text(page, R.id.tvAge));
        // The visit average is rounded to two decimals and printed by Double's toString, e.g. 7
        // visits over 2 members gives "平均到店3.5次".
        eventually("平均到店" + Math.round(visits * 100.0 / members) / 100.0 + "次", () -> text(page, R.id.tvDdpl));
        for (int i = 0; i < 5; i++) {
            int id = AGE_IDS[i];
            eventually(AGES[i] + "      " + ages[i] + "人", () -> text(page, id));
        }
        double men = pct(sexes[1], sexes[1] + sexes[2]);
        // Printed as a float, e.g. 1 of 3 men gives "33.33%".
        eventually((float) men + "%", () -> text(page, R.id.tvManPercent));
        // 100 - men is rounded again to drop floating-point residue, e.g. 100 - 33.33 gives 66.67.
        eventually((float) (Math.round((100 - men) * 100) / 100.0) + "%", () -> text(page, R.id.tvWomenPercent));
    }
}
