/*
 * Backend replacement (a stand-in for the app's real server, not the real one): api.md §1.G — blacklist
 * persons, their notes and visit records, and the blacklist type dictionary. A person's visit records are the
 * captures recorded as his and every other capture whose face is his photo's image (so a stranger blacklisted from
 * one of his captures brings those captures along).
 */
package backend;

import backend.Store.Black;
import backend.Store.Dict;
import backend.Store.Note;
import backend.Store.Visit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static backend.Backend.fail;
import static backend.Backend.ok;
import static backend.Store.blank;
import static backend.Store.map;

final class BlackApi {
    static void register(Backend b) {
        final Store s = b.store;
        b.route("/api/v1/blacklist/list", r -> {
            String name = r.s("name", "");
            int sex = r.i("sex", 0);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Black p : s.blacks) if (p.name.contains(name) && (sex == 0 || p.sex == sex)) out.add(0, s.black(p, r.base));
            out.sort((x, y) -> ((String) y.get("createTime")).compareTo((String) x.get("createTime")));
            return ok(r.page(out));
        });
        b.route("/api/v1/blacklist/getById", r -> {
            Black p = Store.find(s.blacks, r.s("id"));
            return p == null ? fail("黑名单不存在") : ok(s.black(p, r.base));
        });
        b.route("/api/v1/blacklist/save", r -> {
            Black p = null;
            if (!blank(r.s("id")) && (p = Store.find(s.blacks, r.s("id"))) == null) return fail("黑名单不存在");
            boolean add = p == null;
            if (add && (blank(r.s("name")) || blank(r.s("labels")))) return fail("请输入姓名和类型");
            if (add) p = new Black();
            Visit rec = Store.find(s.visits, r.s("recordId"));
            p.name = r.s("name", p.name);
            p.sex = r.i("sex", p.sex);
            p.birthday = r.s("birthday", p.birthday);
            p.mobileNo = r.s("mobileNo", p.mobileNo);
            p.labels = r.s("labels", p.labels);
            p.photo = r.s("faceImgs", rec != null ? rec.faceUrl : p.photo);
            p.orgId = r.s("orgId", p.orgId != null ? p.orgId : r.emp.orgId);
            if (add) {
                p.id = s.id("b");
                p.createByName = r.s("createByName", r.emp.name);
                p.createTime = Store.now();
                s.blacks.add(p);
                if (!blank(r.s("lastNoteCont"))) note(s, p.id, r.s("lastNoteCont"), p.createByName);
            }
            return ok(p.id, add ? "添加成功" : "保存成功");
        });
        b.route("/api/v1/blacklist/delete", r -> {
            Black p = Store.find(s.blacks, r.s("id"));
            if (p == null) return fail("黑名单不存在");
            s.blacks.remove(p);
            s.blackNotes.removeIf(n -> n.personId.equals(p.id));
            return ok(null, "删除成功");
        });
        b.route("/api/v1/blacklist/saveNote", r -> {
            Note n = Store.find(s.blackNotes, r.s("id"));
            if (blank(r.s("noteCont"))) return fail("请输入便签内容");
            if (n != null) { n.noteCont = r.s("noteCont"); return ok(n.id, "修改成功"); }
            if (Store.find(s.blacks, r.s("personId")) == null) return fail("黑名单不存在");
            return ok(note(s, r.s("personId"), r.s("noteCont"), r.s("createByName", r.emp.name)).id, "添加成功");
        });
        b.route("/api/v1/blacklist/deleteNote", r -> {
            Note n = Store.find(s.blackNotes, r.s("id", r.s("noteId", "")));
            if (n == null) return fail("便签不存在");
            s.blackNotes.remove(n);
            return ok(null, "删除成功");
        });
        b.route("/api/v1/blacklist/listNote", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Note n : s.blackNotes) if (n.personId.equals(r.s("personId"))) out.add(0, Store.note(n));
            out.sort((x, y) -> ((String) y.get("createTime")).compareTo((String) x.get("createTime")));
            return ok(r.page(out));
        });
        b.route("/api/v1/blacklist/listRecords", r -> {
            Black p = Store.find(s.blacks, r.s("id", r.s("personId", "")));
            List<Visit> vs = p == null ? new ArrayList<Visit>() : visits(s, p);
            Collections.reverse(vs);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Visit v : r.page(vs)) out.add(VisitApi.record(s, v, r.base));
            return ok(out);
        });
        b.route("/api/v1/dict/listJson", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Dict d : s.dicts) if (d.type.equals(r.s("type", "back_type"))) out.add(map("id", d.id, "label", d.label));
            return ok(out);
        });
    }

    /** A blacklisted person's visits, oldest first: those recorded as his, and every other capture whose face is his photo's image. */
    static List<Visit> visits(Store s, Black p) {
        byte[] face = file(s, p.photo);
        List<Visit> out = new ArrayList<>();
        for (Visit v : s.visits)
            if (p.id.equals(v.personId) || face != null && !Store.BLACK.equals(v.personType) && Arrays.equals(face, file(s, v.faceUrl))) out.add(v);
        return out;
    }

    static byte[] file(Store s, String url) {
        int i = url == null ? -1 : url.indexOf("/files/");
        return i < 0 ? null : s.file(url.substring(i + 7));
    }

    static Note note(Store s, String blackId, String text, String by) {
        Note n = new Note();
        n.id = s.id("bn");
        n.personId = blackId;
        n.noteCont = text;
        n.noteOpe = by;
        n.createTime = Store.now();
        s.blackNotes.add(n);
        return n;
    }
}
