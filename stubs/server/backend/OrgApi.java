/*
 * Backend replacement (a stand-in for the app's real server, not the real one): api.md §1.B — organisations,
 * positions, employees, devices (the employee visit records B12 are in VisitApi).
 */
package backend;

import backend.Store.Account;
import backend.Store.Device;
import backend.Store.Emp;
import backend.Store.Org;
import backend.Store.Position;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static backend.Backend.fail;
import static backend.Backend.ok;
import static backend.Store.blank;
import static backend.Store.map;

final class OrgApi {
    static void register(Backend b) {
        final Store s = b.store;
        b.route("/api/v1/org/getOrgAllList", r -> {
            Set<String> sub = s.subtree(r.emp.orgId);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Org o : s.orgs) if (sub.contains(o.id)) out.add(map("id", o.id, "orgName", o.orgName, "orgPid", o.orgPid));
            return ok(out);
        });
        Backend.Handler level = r -> {
            String id = r.s("orgId", r.emp.orgId);
            if (Store.find(s.orgs, id) == null) return fail("机构不存在");
            List<Map<String, Object>> emps = new ArrayList<>(), orgs = new ArrayList<>();
            for (Emp e : s.emps) if (id.equals(e.orgId)) emps.add(s.emp(e, r.base));
            for (Org o : s.orgs) {
                if (!id.equals(o.orgPid)) continue;
                int n = 0;
                Set<String> sub = s.subtree(o.id);
                for (Emp e : s.emps) if (sub.contains(e.orgId)) n++;
                orgs.add(map("id", o.id, "orgName", o.orgName, "memberNo", n));
            }
            return ok(map("empList", emps, "orgList", orgs));
        };
        b.route("/api/v1/org/oneStep", level);
        b.route("/api/v1/org/nextLevel", level);
        b.route("/api/v1/org/save", r -> {
            String name = r.s("orgName", null), pid = r.s("orgPid", r.emp.orgId);
            if (name == null) return fail("请输入部门名称");
            if (Store.find(s.orgs, pid) == null) return fail("上级机构不存在");
            for (Org o : s.orgs) if (pid.equals(o.orgPid) && name.equals(o.orgName)) return fail("该名称已存在");
            Org o = new Org();
            o.id = s.id("o");
            o.orgName = name;
            o.orgPid = pid;
            o.provid = r.s("provid");
            o.cityid = r.s("cityid");
            o.areaid = r.s("areaid");
            o.createTime = Store.now();
            s.orgs.add(o);
            return ok(o.id, "添加成功");
        });
        b.route("/api/v1/position/select", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Position p : s.positions) out.add(map("id", p.id, "position", p.position));
            return ok(out);
        });
        b.route("/api/v1/emp/list", r -> {
            Set<String> sub = s.subtree(r.s("orgId", r.emp.orgId));
            String name = r.s("name", "");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Emp e : s.emps) if (sub.contains(e.orgId) && e.name.contains(name)) out.add(s.emp(e, r.base));
            return ok(r.page(out));
        });
        b.route("/api/v1/emp/getById", r -> {
            Emp e = Store.find(s.emps, r.s("id"));
            return e == null ? fail("员工不存在") : ok(s.emp(e, r.base));
        });
        b.route("/api/v1/emp/save", r -> save(s, r, new Emp()));
        b.route("/api/v1/emp/update", r -> {
            Emp e = Store.find(s.emps, r.s("id"));
            return e == null ? fail("员工不存在") : save(s, r, e);
        });
        b.route("/api/v1/emp/deleteBatch", r -> {
            List<String> ids = Arrays.asList(r.s("ids", "").split(","));
            int n = 0;
            for (Emp e : new ArrayList<>(s.emps)) {
                if (!ids.contains(e.id) || e.id.equals(r.emp.id)) continue;
                s.emps.remove(e);
                s.accounts.removeIf(a -> a.empId.equals(e.id));
                s.follows.removeIf(f -> f.empId.equals(e.id));
                n++;
            }
            return n == 0 ? fail("没有可删除的员工") : ok("已删除" + n + "人");
        });
        b.route("/api/v1/getEntryList", r -> {
            Set<String> sub = s.subtree(r.s("orgId", r.emp.orgId));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Device d : s.devices) if (sub.contains(d.orgId)) out.add(map("id", d.id, "entryName", d.entryName, "orgId", d.orgId));
            return ok(r.page(out));
        });
    }

    /** Creates (e.id == null) or updates an employee from the given keys; absent keys leave fields unchanged. */
    static Object save(Store s, Backend.Req r, Emp e) {
        boolean add = e.id == null;
        if (add && blank(r.s("name"))) return fail("请输入姓名");
        if (r.has("name") && blank(r.s("name"))) return fail("姓名不能为空");
        String mobile = r.s("mobileNo", e.mobileNo);
        if (!blank(mobile)) for (Emp o : s.emps) if (o != e && mobile.equals(o.mobileNo)) return fail("手机号已被使用");
        if (r.has("orgId") && Store.find(s.orgs, r.s("orgId")) == null) return fail("机构不存在");
        if (r.has("postionId") && Store.find(s.positions, r.s("postionId")) == null) return fail("职位不存在");
        if (!blank(r.s("parentEmpId")) && Store.find(s.emps, r.s("parentEmpId")) == null) return fail("上级不存在");
        e.name = r.s("name", e.name);
        e.sex = r.i("sex", e.sex);
        e.mobileNo = mobile;
        e.photo = r.s("faceImgs", e.photo);
        e.orgId = r.s("orgId", e.orgId != null ? e.orgId : r.emp.orgId);
        e.postionId = r.s("postionId", e.postionId);
        if (r.has("parentEmpId")) e.parentEmpId = r.s("parentEmpId");
        if (add) {
            e.id = s.id("e");
            e.createTime = Store.now();
            s.emps.add(e);
        }
        Account acc = null;
        for (Account a : s.accounts) if (a.empId.equals(e.id)) acc = a;
        if (acc == null && !blank(e.mobileNo)) {
            acc = new Account();
            acc.empId = e.id;
            acc.loginName = e.name;
            acc.password = s.defaultPassword;
            s.accounts.add(acc);
        }
        if (acc != null) acc.mobile = e.mobileNo;
        return ok(e.id, add ? "添加成功" : "修改成功");
    }
}
