/*
 * Backend replacement (a stand-in for the app's real server, not the real one): api.md §1.F — statistics,
 * computed from the stored visit records as api.md §4 defines. Customer records R(org, range) = visits in the
 * org's subtree and date range whose person is not an employee; periods: timeType 1 = day, 7 = Monday-Sunday
 * week, 30 = calendar month holding visitDateStr.
 */
package backend;

import backend.Backend.Req;
import backend.Store.Member;
import backend.Store.Org;
import backend.Store.Visit;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import static backend.Backend.ok;
import static backend.Store.map;

final class StatsApi {
    static final String P = "/api/v1/customer/";
    static final String[] AGES = {"0-18岁", "19-29岁", "30-39岁", "40-49岁", "50岁以上"};
    static final String[] COLORS = {"2F7BE5", "E5413D", "F5A623", "7ED321", "9013FE", "50E3C2", "B8E986", "4A90E2"};

    static void register(Backend b) {
        final Store s = b.store;
        b.route(P + "getVisitCount", r -> {
            LocalDate[] p = period(r), q = previous(p, r.s("timeType", "1"));
            List<Visit> cur = records(s, sub(s, r), p), prev = records(s, sub(s, r), q);
            int dr = people(cur).size(), drp = people(prev).size();
            return ok(map("recordCount", cur.size(), "drCount", dr, "yesterdayCount", drp, "comparison", pct(dr - drp, drp),
                    "visitDateStr", p[0].toString()));
        });
        b.route(P + "getKlCount", r -> {
            LocalDate[] p = period(r);
            String type = r.s("timeType", "1");
            List<Map<String, Object>> out = new ArrayList<>();
            if (type.equals("7") || type.equals("30"))
                for (LocalDate d = p[0]; !d.isAfter(p[1]); d = d.plusDays(1)) out.add(map("visitDateStr", d.toString(), "memberNum", records(s, sub(s, r), d, d).size()));
            else for (LocalDate d : new LocalDate[]{p[0], p[0].minusDays(1)}) {
                Map<String, Object> m = map("visitDateStr", d.toString());
                int[] kl = new int[24];
                List<Visit> vs = records(s, sub(s, r), d, d);
                for (Visit v : vs) kl[v.t.getHour()]++;
                for (int h = 0; h < 24; h++) m.put("kl" + h, kl[h]);
                m.put("memberNum", vs.size());
                out.add(m);
            }
            return ok(out);
        });
        b.route(P + "getCountByAge", r -> ok(ages(s, people(records(s, sub(s, r), period(r))).values())));
        b.route(P + "getCountBySex", r -> ok(sexes(s, people(records(s, sub(s, r), period(r))).values())));
        b.route(P + "getCountByOrg", r -> {
            String orgId = r.s("orgId", r.emp.orgId);
            Set<String> mine = s.subtree(r.emp.orgId);
            LocalDate[] p = period(r);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Org o : s.orgs) {
                if (mine.contains(o.id)) // every org of the caller's org list (api.md F5), as OrgSeleDialog lists them
                    out.add(map("orgId", o.id, "orgName", o.orgName, "memberNum", records(s, s.subtree(o.id), p).size(),
                            "isLocalStore", o.id.equals(orgId), "colorCode", COLORS[out.size() % COLORS.length]));
            }
            out.sort((x, y) -> (Integer) y.get("memberNum") - (Integer) x.get("memberNum"));
            for (int i = 0; i < out.size(); i++) out.get(i).put("rowNum", i + 1);
            return ok(out);
        });
        b.route(P + "getVistorCount", r -> {
            List<Visit> all = records(s, sub(s, r), period(r)), mem = members(all, true);
            boolean distinct = r.s("visitType", "1").equals("2");
            int total = distinct ? people(all).size() : all.size(), m = distinct ? people(mem).size() : mem.size();
            return ok(map("totalNum", total, "memberNum", m, "strangerNum", total - m));
        });
        b.route(P + "getMemberVisitorList", r -> ok(r.page(flow(s, r, true))));
        b.route(P + "getStrangerVisitorList", r -> ok(r.page(flow(s, r, false))));
        b.route(P + "getDayByKlCount", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            LocalDate[] p = range(r);
            for (LocalDate d = p[0]; !d.isAfter(p[1]); d = d.plusDays(1)) out.add(map("visitDateStr", d.toString(), "memberNum", records(s, sub(s, r), d, d).size()));
            return ok(out);
        });
        b.route(P + "getRepeatCountByMore", r -> {
            Map<String, TreeSet<LocalDate>> days = days(s, sub(s, r));
            List<Map<String, Object>> out = new ArrayList<>();
            LocalDate[] p = range(r);
            for (LocalDate d = p[0]; !d.isAfter(p[1]); d = d.plusDays(1)) {
                int[] k = new int[3];
                for (String id : people(records(s, sub(s, r), d, d)).keySet()) k[Math.min(3, days.get(id).headSet(d, true).size()) - 1]++;
                out.add(map("visitDateStr", d.toString(), "firstVisitNum", k[0], "secondVisitNum", k[1], "moreVisitNum", k[2]));
            }
            return ok(out);
        });
        b.route(P + "getRepeatCount", r -> {
            LocalDate[] p = range(r);
            Map<String, TreeSet<LocalDate>> days = days(s, sub(s, r));
            Set<String> ids = people(records(s, sub(s, r), p)).keySet();
            int two = 0, more = 0;
            for (String id : ids) {
                int k = days.get(id).headSet(p[1], true).size();
                if (k == 2) two++;
                if (k >= 3) more++;
            }
            return ok(map("repeat1", "" + two, "repeatB1", pct(two, ids.size()), "repeat2", "" + more, "repeatB2", pct(more, ids.size()),
                    "drCount", ids.size()));
        });
        b.route(P + "getMemberCountByAge", r -> ok(ages(s, memberVisits(s, r))));
        b.route(P + "getMemberCountBySex", r -> ok(sexes(s, memberVisits(s, r))));
        b.route(P + "getAgePointByMember", r -> {
            List<Visit> ms = memberVisits(s, r);
            Map<String, Object> a = ages(s, ms), x = sexes(s, ms);
            int best = 1, visits = 0;
            for (int i = 2; i <= 5; i++) if ((Integer) a.get("age" + i) > (Integer) a.get("age" + best)) best = i;
            for (Visit v : ms) visits += s.visitsOf(v.personId).size();
            return ok(map("sex", (Integer) x.get("boy") >= (Integer) x.get("girl") ? 1 : 2, "agePoint", AGES[best - 1],
                    "avgGoShop", ms.isEmpty() ? 0.0 : Math.round(visits * 100.0 / ms.size()) / 100.0, "memberNum", ms.size()));
        });
    }

    static Set<String> sub(Store s, Req r) { return s.subtree(r.s("orgId", r.emp.orgId)); }

    static LocalDate[] period(Req r) {
        LocalDate d = Store.date(r.s("visitDateStr"), LocalDate.now());
        switch (r.s("timeType", "1")) {
            case "7": return new LocalDate[]{Store.monday(d), Store.monday(d).plusDays(6)};
            case "30": return new LocalDate[]{d.withDayOfMonth(1), d.withDayOfMonth(d.lengthOfMonth())};
            default: return new LocalDate[]{d, d};
        }
    }

    static LocalDate[] previous(LocalDate[] p, String type) {
        if (type.equals("7")) return new LocalDate[]{p[0].minusWeeks(1), p[1].minusWeeks(1)};
        if (type.equals("30")) { LocalDate m = p[0].minusMonths(1); return new LocalDate[]{m, m.withDayOfMonth(m.lengthOfMonth())}; }
        return new LocalDate[]{p[0].minusDays(1), p[1].minusDays(1)};
    }

    /** beginDate..endDate (default: this week), at most 92 days. */
    static LocalDate[] range(Req r) {
        LocalDate from = Store.date(r.s("beginDate"), Store.monday(LocalDate.now()));
        LocalDate to = Store.date(r.s("endDate"), from.plusDays(6));
        if (to.isBefore(from)) to = from;
        if (to.isAfter(from.plusDays(91))) to = from.plusDays(91);
        return new LocalDate[]{from, to};
    }

    static List<Visit> records(Store s, Set<String> sub, LocalDate[] p) { return records(s, sub, p[0], p[1]); }

    /** Customer records: not employees, in the org subtree, createTime within the dates (inclusive), oldest first. */
    static List<Visit> records(Store s, Set<String> sub, LocalDate from, LocalDate to) {
        List<Visit> out = new ArrayList<>();
        for (Visit v : s.visits) {
            LocalDate d = v.t.toLocalDate();
            if (!d.isBefore(from) && !d.isAfter(to) && sub.contains(v.orgId) && !Store.EMPLOYEE.equals(v.personType)) out.add(v);
        }
        return out;
    }

    static List<Visit> members(List<Visit> vs, boolean member) {
        List<Visit> out = new ArrayList<>();
        for (Visit v : vs) if (Store.MEMBER.equals(v.personType) == member) out.add(v);
        return out;
    }

    /** Distinct persons of the records, each with its latest record. */
    static Map<String, Visit> people(List<Visit> vs) {
        Map<String, Visit> m = new LinkedHashMap<>();
        for (Visit v : vs) m.put(v.personId, v);
        return m;
    }

    /** Distinct visit days per customer, all history, in the org subtree. */
    static Map<String, TreeSet<LocalDate>> days(Store s, Set<String> sub) {
        Map<String, TreeSet<LocalDate>> m = new HashMap<>();
        for (Visit v : s.visits)
            if (sub.contains(v.orgId) && !Store.EMPLOYEE.equals(v.personType)) m.computeIfAbsent(v.personId, k -> new TreeSet<>()).add(v.t.toLocalDate());
        return m;
    }

    /** Members whose org is in the subtree, each as a pseudo record carrying the member's sex and age. */
    static List<Visit> memberVisits(Store s, Req r) {
        Set<String> sub = sub(s, r);
        List<Visit> out = new ArrayList<>();
        for (Member m : s.members) {
            if (!sub.contains(m.orgId)) continue;
            Visit v = new Visit();
            s.person(v, m);
            out.add(v);
        }
        return out;
    }

    /** Age of a record's person: a member's from the birthday when known, else the record's estimate. */
    static int age(Store s, Visit v) {
        Member m = Store.MEMBER.equals(v.personType) ? Store.find(s.members, v.personId) : null;
        return m != null && m.birthday != null ? Store.age(m.birthday, v.age) : v.age;
    }

    static Map<String, Object> ages(Store s, Iterable<Visit> vs) {
        int[] n = new int[5];
        int all = 0;
        for (Visit v : vs) {
            int a = age(s, v);
            n[a <= 18 ? 0 : a <= 29 ? 1 : a <= 39 ? 2 : a <= 49 ? 3 : 4]++;
            all++;
        }
        Map<String, Object> m = map();
        for (int i = 0; i < 5; i++) { m.put("age" + (i + 1), n[i]); m.put("ageB" + (i + 1), pct(n[i], all)); }
        return m;
    }

    static Map<String, Object> sexes(Store s, Iterable<Visit> vs) {
        int boy = 0, girl = 0;
        for (Visit v : vs) {
            Member m = Store.MEMBER.equals(v.personType) ? Store.find(s.members, v.personId) : null;
            int sex = m != null ? m.sex : v.sex;
            if (sex == 1) boy++;
            else if (sex == 2) girl++;
        }
        double boyB = pct(boy, boy + girl);
        return map("boy", boy, "girl", girl, "boyB", boyB, "girlB", boy + girl == 0 ? 0.0 : Math.round((100 - boyB) * 100) / 100.0);
    }

    /** Rows of the member (or non-member) flow lists: visitType 1 one row per record, 2 one row per person; newest first. */
    static List<Map<String, Object>> flow(Store s, Req r, boolean member) {
        List<Visit> vs = members(records(s, sub(s, r), period(r)), member);
        boolean distinct = r.s("visitType", "1").equals("2");
        Map<String, Integer> inPeriod = new HashMap<>();
        for (Visit v : vs) inPeriod.merge(v.personId, 1, Integer::sum);
        List<Visit> rows = distinct ? new ArrayList<>(people(vs).values()) : vs;
        rows.sort((x, y) -> y.t.compareTo(x.t));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Visit v : rows) {
            List<Visit> all = s.visitsOf(v.personId);
            int before = 0;
            for (Visit o : all) if (o.t.isBefore(v.t)) before++;
            out.add(map("id", v.id, "personId", v.personId, "memberName", s.personName(v.personType, v.personId),
                    "faceResAbs", Store.abs(r.base, v.faceUrl), "visitDateStr", v.createTime,
                    "visitNum", distinct ? inPeriod.get(v.personId) : all.size(), "memberNum", before, "sex", v.sex));
        }
        return out;
    }

    static double pct(int a, int b) { return b == 0 ? 0.0 : Math.round(a * 10000.0 / b) / 100.0; }
}
