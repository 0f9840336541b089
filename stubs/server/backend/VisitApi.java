/*
 * Backend replacement (a stand-in for the app's real server, not the real one): api.md §1.E — visit records of
 * customers (E1) and employees (B12), and the device ingestion route POST /ss/face/faceDetection/{entryId}/{mac}
 * (multipart "file"; optional personId/personType, sex, age fields) that matches a face to a person by its
 * image bytes, else records a new stranger, and appends a visit record (so every count follows the data); each
 * capture is also handed to Store.captureListeners (SocketStandIn pushes it to socket clients).
 */
package backend;

import backend.Backend.Req;
import backend.Store.Black;
import backend.Store.Device;
import backend.Store.E;
import backend.Store.Member;
import backend.Store.Stranger;
import backend.Store.Visit;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static backend.Backend.fail;
import static backend.Backend.ok;
import static backend.Store.map;

final class VisitApi {
    static void register(Backend b) {
        final Store s = b.store;
        b.route("/api/v1/getVistorRecordList", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Visit v : r.page(day(s, r, false))) out.add(record(s, v, r.base));
            return ok(out);
        });
        b.route("/api/v1/emp/listRecords", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Visit v : r.page(day(s, r, true))) out.add(record(s, v, r.base));
            return ok(out);
        });
        b.prefix("/ss/face/faceDetection/", r -> {
            String[] seg = r.ex.getRequestURI().getPath().substring(23).split("/");
            Device d = Store.find(s.devices, seg[0]);
            if (d == null) return fail("设备不存在");
            byte[] img = r.files.containsKey("file") ? r.files.get("file") : r.files.isEmpty() ? null : r.files.values().iterator().next();
            if ((img == null || img.length == 0) && r.s("personId") == null) return fail("未收到图片");
            E who = r.s("personId") == null ? null : r.s("personType") != null ? s.person(r.s("personType"), r.s("personId")) : any(s, r.s("personId"));
            if (who == null && img != null) who = match(s, img);
            boolean fresh = who == null;
            if (fresh) {
                Stranger st = new Stranger();
                st.id = s.id("s");
                st.sex = r.i("sex", 1);
                st.age = r.i("age", 30);
                st.photo = s.putFile(st.id + ".jpg", img);
                st.firstSeen = Store.now();
                s.strangers.add(st);
                who = st;
            }
            Visit v = new Visit();
            s.person(v, who);
            if (img != null && img.length > 0) v.faceUrl = fresh ? ((Stranger) who).photo : s.putFile(s.id("cap") + ".jpg", img);
            v.age = r.i("age", v.age);
            v.orgId = d.orgId;
            v.entryId = d.id;
            s.addVisit(v);
            List<Map<String, Object>> data = Arrays.asList(map("vistorRecord", record(s, v, r.base), "isNewRecord", fresh));
            for (java.util.function.Consumer<List<Map<String, Object>>> l : s.captureListeners) l.accept(data);
            Map<String, Object> m = ok(data);
            m.put("code", "0000");
            m.put("doorOpen", !Store.BLACK.equals(v.personType));
            return m;
        });
    }

    /** Records of one day (interfaceDate, default today) in the org subtree, optionally one device; employees, or strangers (neither a member nor an employee); newest first. */
    static List<Visit> day(Store s, Req r, boolean employees) {
        LocalDate day = Store.date(r.s("interfaceDate"), LocalDate.now());
        Set<String> sub = s.subtree(r.s("orgId", r.emp.orgId));
        String entry = r.s("entryId", null);
        List<Visit> out = new ArrayList<>();
        for (int i = s.visits.size() - 1; i >= 0; i--) {
            Visit v = s.visits.get(i);
            if (sub.contains(v.orgId) && v.t.toLocalDate().equals(day) && (entry == null || entry.equals(v.entryId))
                    && (employees ? Store.EMPLOYEE.equals(v.personType) : !Store.EMPLOYEE.equals(v.personType) && !Store.MEMBER.equals(v.personType))) out.add(v);
        }
        return out;
    }

    /** One visit record with the fields of VisitRecordEntity, EmployRecordEntity and BlackRecordEntity. */
    static Map<String, Object> record(Store s, Visit v, String base) {
        E p = s.person(v.personType, v.personId);
        String photo = p != null ? Store.photo(p) : v.faceUrl;
        String labels = p instanceof Member ? ((Member) p).labels : p instanceof Black ? ((Black) p).labels : "";
        String face = Store.abs(base, v.faceUrl);
        return map("id", v.id, "clientId", s.clientId, "personId", v.personId, "personType", v.personType,
                "name", s.personName(v.personType, v.personId), "sex", v.sex, "age", v.age, "faceRes", face, "faceResAbs", face,
                "labels", labels, "count", s.visitsOf(v.personId).size(), "photoAbs", Store.abs(base, photo), "createTime", v.createTime,
                "createDate", v.createTime.substring(0, 10), "isRead", false, "entryId", v.entryId, "entryName", s.entryName(v.entryId), "orgId", v.orgId);
    }

    static E any(Store s, String id) {
        for (String t : new String[]{Store.MEMBER, Store.EMPLOYEE, Store.BLACK, Store.STRANGER}) {
            E p = s.person(t, id);
            if (p != null) return p;
        }
        return null;
    }

    /** The person whose photo (a file of this store) has exactly these bytes, or null. */
    static E match(Store s, byte[] img) {
        List<E> all = new ArrayList<>();
        all.addAll(s.blacks);
        all.addAll(s.members);
        all.addAll(s.emps);
        all.addAll(s.strangers);
        for (E p : all) {
            String url = Store.photo(p);
            int i = url == null ? -1 : url.indexOf("/files/");
            byte[] f = i < 0 ? null : s.file(url.substring(i + 7));
            if (f != null && Arrays.equals(f, img)) return p;
        }
        return null;
    }
}
