/*
 * Backend replacement (a stand-in for the app's real server, not the real one): api.md §1.D — members, member
 * groups, labels (tags), member notes, follows (employee <-> member) and a member's visit records.
 */
package backend;

import backend.Backend.Req;
import backend.Store.Emp;
import backend.Store.Follow;
import backend.Store.Group;
import backend.Store.Label;
import backend.Store.Member;
import backend.Store.Note;
import backend.Store.Visit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static backend.Backend.fail;
import static backend.Backend.ok;
import static backend.Store.blank;
import static backend.Store.map;

final class MemberApi {
    static void register(Backend b) {
        final Store s = b.store;
        b.route("/api/v1/findMemberPageAll", r -> list(s, r, m -> true));
        b.route("/api/v1/findMemberByLabel", r -> list(s, r, m -> true));
        b.route("/api/v1/findMemberFormGroup", r -> list(s, r, m -> true));
        b.route("/api/v1/getMemberNoGroupList", r -> list(s, r, m -> s.group(m.memberGroupId) == null));
        Backend.Handler followed = r -> {
            String emp = r.s("empId", r.emp.id);
            return list(s, r, m -> follows(s, emp, m.id));
        };
        b.route("/api/v1/findMemberPage", followed);
        b.route("/api/v1/getPlatFollowList", followed);
        b.route("/api/v1/getMemberEmpIdList", r -> {
            r.p.put("empId", r.s("empId", r.s("id", r.emp.id)));
            return followed.handle(r);
        });
        b.route("/api/v1/searchMemberList", r -> {
            String q = r.s("public_value", "");
            return list(s, r, m -> q.isEmpty() || m.name.contains(q) || (m.mobileNo != null && m.mobileNo.contains(q)));
        });
        b.route("/api/v1/findMemberById", r -> {
            Member m = Store.find(s.members, r.s("id"));
            return m == null ? fail("会员不存在") : ok(s.member(m, r.base));
        });
        Backend.Handler save = r -> save(s, r);
        b.route("/api/v1/saveMember", save);
        b.route("/ss/face/V2/addPerson", r -> {
            Visit v = Store.find(s.visits, r.s("recordId"));
            if (v != null) r.p.put("photo", v.faceUrl);
            r.p.remove("id");
            return save.handle(r);
        });
        b.route("/ss/face/V2/editPerson", r -> {
            r.p.put("id", r.s("personId", ""));
            return save.handle(r);
        });
        b.route("/api/v1/deleteMember", r -> {
            Member m = Store.find(s.members, r.s("id"));
            if (m == null) return fail("会员不存在");
            s.members.remove(m);
            s.follows.removeIf(f -> f.memberId.equals(m.id));
            s.notes.removeIf(n -> n.personId.equals(m.id));
            return ok("删除成功");
        });
        // ---- groups
        b.route("/api/v1/getMemberGroupList", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Group g : s.groups) {
                int n = 0;
                for (Member m : s.members) if (g.id.equals(m.memberGroupId)) n++;
                out.add(map("id", g.id, "groupName", g.groupName, "clientId", s.clientId, "count", "" + n, "memberCount", n));
            }
            return ok(r.page(out));
        });
        b.route("/api/v1/getMemberGroupJudgment", r -> {
            String err = groupName(s, r.s("groupName"), null);
            return err != null ? fail(err) : ok(null, "可以使用");
        });
        b.route("/api/v1/addMemberGroup", r -> {
            String err = groupName(s, r.s("groupName"), null);
            if (err != null) return fail(err);
            Group g = new Group();
            g.id = s.id("g");
            g.groupName = r.s("groupName").trim();
            s.groups.add(g);
            return ok(g.id, "添加成功");
        });
        b.route("/api/v1/editMemberGroup", r -> {
            Group g = s.group(r.s("id"));
            String err = g == null ? "分组不存在" : groupName(s, r.s("groupName"), g);
            if (err != null) return fail(err);
            g.groupName = r.s("groupName").trim();
            return ok(g.id, "修改成功");
        });
        b.route("/api/v1/deleteMemberGroup", r -> {
            Group g = s.group(r.s("id"));
            if (g == null) return fail("分组不存在");
            s.groups.remove(g);
            for (Member m : s.members) if (g.id.equals(m.memberGroupId)) m.memberGroupId = null;
            return ok(null, "删除成功");
        });
        // ---- labels (client-wide tags; members carry them by name in "labels")
        b.route("/api/v1/getTagList", r -> {
            List<Label> l = new ArrayList<>(s.labels);
            l.sort((x, y) -> Integer.compare(x.sort == null ? 0 : x.sort, y.sort == null ? 0 : y.sort));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Label t : l) out.add(map("id", t.id, "tagLabel", t.tagLabel, "roleType", t.roleType == null ? 1 : t.roleType, "clientId", s.clientId, "sort", t.sort == null ? 0 : t.sort));
            return ok(r.page(out));
        });
        Backend.Handler addLabel = r -> {
            String name = r.s("tagLabel", r.s("label", ""));
            if (name.isEmpty()) return fail("请输入标签");
            int min = 0;
            for (Label t : s.labels) {
                if (t.tagLabel.equals(name)) return fail("标签已存在");
                if (t.sort != null) min = Math.min(min, t.sort);
            }
            Label t = new Label();
            t.id = s.id("l");
            t.tagLabel = name;
            t.sort = min - 1;
            t.roleType = 1;
            s.labels.add(t);
            Map<String, Object> m = ok(t.id, "添加成功");
            m.put("code", "0000");
            return m;
        };
        b.route("/api/v1/addPersonTagSet", addLabel);
        b.route("/ss/face/V2/addTagSet", addLabel);
        // ---- notes
        b.route("/api/v1/getMemberNoteList", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Note n : s.notes) if (n.personId.equals(r.s("memberId"))) out.add(0, Store.note(n));
            out.sort((x, y) -> ((String) y.get("createTime")).compareTo((String) x.get("createTime")));
            return ok(r.page(out));
        });
        b.route("/api/v1/addMemberNote", r -> {
            Member m = Store.find(s.members, r.s("memberId"));
            if (m == null) return fail("会员不存在");
            if (blank(r.s("noteCont"))) return fail("请输入便签内容");
            return ok(addNote(s, m, r.s("noteCont"), r.s("noteOpe", r.emp.name)).id, "添加成功");
        });
        b.route("/api/v1/deleteNote", r -> {
            Note n = Store.find(s.notes, r.s("noteId", r.s("id", "")));
            if (n == null) return fail("便签不存在");
            s.notes.remove(n);
            Member m = Store.find(s.members, n.personId);
            if (m != null) {
                m.lastNoteCont = "";
                for (Note o : s.notes) if (o.personId.equals(m.id)) m.lastNoteCont = o.noteCont;
            }
            return ok(null, "删除成功");
        });
        // ---- follows
        b.route("/api/v1/whetherMember", r -> ok(follows(s, r.emp.id, r.s("memberId"))));
        b.route("/api/v1/addattention", r -> {
            Member m = Store.find(s.members, r.s("memberId"));
            if (m == null) return fail("会员不存在");
            if (!follows(s, r.emp.id, m.id)) follow(s, r.emp.id, m.id);
            return ok(null, "关注成功");
        });
        b.route("/api/v1/deleteAttention", r -> {
            boolean had = s.follows.removeIf(f -> f.empId.equals(r.emp.id) && f.memberId.equals(r.s("memberId")));
            return had ? ok(null, "已取消关注") : fail("未关注该会员");
        });
        b.route("/api/v1/getPlatEmpList", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Follow f : s.follows) {
                Emp e = Store.find(s.emps, f.empId);
                if (e != null && f.memberId.equals(r.s("memberId"))) out.add(s.emp(e, r.base));
            }
            return ok(r.page(out));
        });
        // ---- a member's visit records
        Backend.Handler records = r -> {
            List<Visit> vs = new ArrayList<>(s.visitsOf(r.s("personId", "")));
            Collections.reverse(vs);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Visit v : r.page(vs))
                out.add(map("id", v.id, "name", s.personName(v.personType, v.personId), "faceResAbs", Store.abs(r.base, v.faceUrl),
                        "createTime", v.createTime, "entryId", v.entryId, "entryName", s.entryName(v.entryId)));
            return ok(out);
        };
        b.route("/api/v1/getMemberVisitRecordList", records);
        b.route("/ss/face/V2/getVisitRecord", records);
    }

    /** Members passing keep and the optional memberGroupId ("0" = ungrouped) and labels (any of) filters, newest first, one page. */
    static Object list(Store s, Req r, Predicate<Member> keep) {
        String gid = r.s("memberGroupId", null), labels = r.s("labels", null);
        List<Member> l = new ArrayList<>();
        for (Member m : s.members) {
            if (!keep.test(m)) continue;
            if (gid != null && !(gid.equals("0") ? s.group(m.memberGroupId) == null : gid.equals(m.memberGroupId))) continue;
            if (labels != null && Collections.disjoint(split(labels), split(m.labels))) continue;
            l.add(0, m);
        }
        l.sort((x, y) -> y.createTime.compareTo(x.createTime));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Member m : r.page(l)) out.add(s.member(m, r.base));
        return ok(out);
    }

    static List<String> split(String s) {
        List<String> l = new ArrayList<>();
        if (s != null) for (String x : s.split(",")) if (!x.trim().isEmpty()) l.add(x.trim());
        return l;
    }

    /** Upsert by id: absent keys leave fields unchanged; noteCont adds a note. */
    static Object save(Store s, Req r) {
        Member m = null;
        if (!blank(r.s("id")) && (m = Store.find(s.members, r.s("id"))) == null) return fail("会员不存在");
        boolean add = m == null;
        if (add) m = new Member();
        if ((add || r.has("name")) && blank(r.s("name"))) return fail("请输入姓名");
        String gid = r.s("memberGroupId", null);
        if (gid != null && !gid.equals("0") && s.group(gid) == null) return fail("分组不存在");
        String mobile = r.s("mobileNo", null);
        if (mobile != null) for (Member o : s.members) if (o != m && mobile.equals(o.mobileNo)) return fail("手机号已存在");
        m.name = r.s("name", m.name);
        m.sex = r.i("sex", m.sex);
        m.age = r.i("age", m.age);
        m.birthday = r.s("birthday_wx", r.s("birthday", m.birthday));
        if (r.has("mobileNo")) m.mobileNo = r.s("mobileNo");
        m.photo = r.s("photo", r.s("faceImgs", m.photo));
        if (r.has("memberGroupId")) m.memberGroupId = gid == null || gid.equals("0") ? null : gid;
        if (r.has("labels")) m.labels = String.join(",", split(r.s("labels")));
        if (add) {
            m.id = s.id("m");
            m.orgId = r.emp.orgId;
            m.empId = r.s("empId");
            m.empName = r.s("empName");
            m.createBy = r.s("createBy", r.emp.name);
            m.createTime = Store.now();
            if (m.photo == null) m.photo = "/files/face-" + m.id + ".png";
            s.members.add(m);
            Emp e = Store.find(s.emps, m.empId);
            if (e != null) follow(s, e.id, m.id);
        }
        if (!blank(r.s("noteCont")) && !r.s("noteCont").equals(m.lastNoteCont)) addNote(s, m, r.s("noteCont"), r.s("createBy", r.emp.name));
        return ok(m.id, add ? "添加成功" : "保存成功");
    }

    static Note addNote(Store s, Member m, String text, String by) {
        Note n = new Note();
        n.id = s.id("n");
        n.personId = m.id;
        n.noteCont = text;
        n.noteOpe = by;
        n.createTime = Store.now();
        s.notes.add(n);
        m.lastNoteCont = text;
        return n;
    }

    static boolean follows(Store s, String empId, String memberId) {
        for (Follow f : s.follows) if (f.empId.equals(empId) && f.memberId.equals(memberId)) return true;
        return false;
    }

    static void follow(Store s, String empId, String memberId) {
        Follow f = new Follow();
        f.empId = empId;
        f.memberId = memberId;
        f.createTime = Store.now();
        s.follows.add(f);
    }

    static String groupName(Store s, String name, Group self) {
        if (blank(name)) return "请输入分组名称";
        for (Group g : s.groups) if (g != self && g.groupName.equals(name.trim())) return "分组名称已存在";
        return null;
    }
}
