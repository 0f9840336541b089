package cn.belvilia.faceRecognizeSoft.manager.charts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import backend.Store;
import cn.belvilia.faceRecognizeSoft.manager.AppTestBase;
import cn.belvilia.faceRecognizeSoft.manager.R;
import cn.belvilia.faceRecognizeSoft.manager.commonUtils.UploadUtils;

/** Helpers of the dashboard and data tab tests: figures counted here from the backend's stored visits. */
public abstract class ChartsTestBase extends AppTestBase {
    static final LocalDate TODAY = LocalDate.now(), MONDAY = TODAY.with(DayOfWeek.MONDAY);
    static final String[] AGES = {"0-18岁", "19-29岁", "30-39岁", "40-49岁", "50岁以上"};
    /** The age count views in bracket order (the layouts put tvAgeFive first). */
    static final int[] AGE_IDS = {R.id.tvAgeFive, R.id.tvAgeOne, R.id.tvAgeTwo, R.id.tvAgeThree, R.id.tvAgeFour};

    /** Customer (non-employee) visit records of the org and its sub-orgs dated from..to, oldest first. */
    static List<Store.Visit> records(String org, LocalDate from, LocalDate to) {
        Set<String> sub = backend.store.subtree(org);
        List<Store.Visit> out = new ArrayList<>();
        for (Store.Visit v : backend.store.visits) {
            LocalDate d = LocalDate.parse(v.createTime.substring(0, 10));
            if (sub.contains(v.orgId) && !Store.EMPLOYEE.equals(v.personType) && !d.isBefore(from) && !d.isAfter(to)) {
                out.add(v);
            }
        }
        return out;
    }

    /** The distinct persons of the records, each with its latest record. */
    static Map<String, Store.Visit> people(List<Store.Visit> records) {
        Map<String, Store.Visit> out = new LinkedHashMap<>();
        for (Store.Visit v : records) {
            out.put(v.personId, v);
        }
        return out;
    }

    static int bucket(int age) {
        return age <= 18 ? 0 : age <= 29 ? 1 : age <= 39 ? 2 : age <= 49 ? 3 : 4;
    }

    /** a / b in percent with two decimals, 0 when b is 0. */
    static double pct(int a, int b) {
        return b == 0 ? 0 : Math.round(a * 10000.0 / b) / 100.0;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The y values of every series of a chart, or null before it has data. */
    static List<List<Integer>> series(Chart<?> chart) {
        if (chart.getData() == null) {
            return null;
        }
        List<List<Integer>> out = new ArrayList<>();
        for (IDataSet<?> set : chart.getData().getDataSets()) {
            List<Integer> ys = new ArrayList<>();
            for (int i = 0; i < set.getEntryCount(); i++) {
                ys.add((int) set.getEntryForIndex(i).getY());
            }
            out.add(ys);
        }
        return out;
    }

    /** Idles until actual equals expected (replies arrive), else fails showing both. */
    static void eventually(Object expected, Callable<Object> actual) throws Exception {
        try {
            waitFor(() -> expected.equals(actual.call()));
        } catch (AssertionError e) {
            assertEquals(expected, actual.call());
        }
    }

    /** Taps the org selector and picks the org by name in the OrgSeleDialog it opens. */
    static void pickOrg(View selector, String name) throws Exception {
        selector.performClick();
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.listview);
        waitFor(() -> list.getAdapter().getCount() > 0);
        shadowOf(list).populateItems();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(name)) {
                list.performItemClick(list.getChildAt(i), i, 0);
                return;
            }
        }
        throw new AssertionError(name + " not in the org dialog");
    }

    /** The stored face image of a person. */
    static byte[] face(Store.E person) {
        String url = Store.photo(person);
        return backend.store.file(url.substring(url.indexOf("/files/") + 7));
    }

    /** A device's capture, sent as the app's UploadUtils sends it. */
    static void capture(String device, byte[] image) throws Exception {
        File file = File.createTempFile("capture", ".jpg");
        Files.write(file.toPath(), image);
        String[] reply = new String[1];
        UploadUtils.upLoad(RuntimeEnvironment.getApplication(), file.getPath(), device, "00:1A:2B:3C:4D:01",
                (entities, message) -> reply[0] = message);
        waitFor(() -> reply[0] != null);
        assertTrue(reply[0], reply[0].contains("vistorRecord"));
    }

    /** The shown fragment of that type, or null. */
    static Fragment fragment(FragmentActivity activity, Class<?> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        return null;
    }

    /** The view of the shown fragment of that type, or null. */
    static View view(FragmentActivity activity, Class<?> type) {
        Fragment f = fragment(activity, type);
        return f == null ? null : f.getView();
    }
}
