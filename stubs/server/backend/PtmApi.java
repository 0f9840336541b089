/*
 * Backend replacement (a stand-in for the app's real server, not the real one): api.md §1.H — appointments
 * ("ptm" = memberOrder) and visit purposes (memberOrderGoal).
 */
package backend;

import backend.Store.Goal;
import backend.Store.Member;
import backend.Store.Notice;
import backend.Store.Order;
import com.google.gson.reflect.TypeToken;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static backend.Backend.fail;
import static backend.Backend.ok;
import static backend.Store.blank;
import static backend.Store.map;

final class PtmApi {
    static void register(Backend b) {
        final Store s = b.store;
        b.route("/api/v1/memberOrder/list", r -> {
            Set<String> sub = s.subtree(r.emp.orgId);
            String day = r.s("queryByDay", null), q = r.s("queryByMemberNameAndPhoneAndOrg", null);
            List<Order> l = new ArrayList<>();
            for (Order o : s.orders) {
                if (!sub.contains(o.orgId)) continue;
                if (day != null && !o.orderTime.startsWith(day)) continue;
                if (q != null && !(o.memberName + " " + o.memberPhone + " " + s.orgName(o.orgId)).contains(q)) continue;
                l.add(o);
            }
            l.sort((x, y) -> day != null ? x.orderTime.compareTo(y.orderTime) : y.orderTime.compareTo(x.orderTime));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Order o : r.page(l)) out.add(view(s, o));
            return ok(map("count", l.size(), "list", out));
        });
        b.route("/api/v1/memberOrder/getById", r -> {
            Order o = Store.find(s.orders, r.s("id"));
            return o == null ? fail("预约不存在") : ok(view(s, o));
        });
        b.route("/api/v1/memberOrder/save", r -> {
            Order o = null;
            if (!blank(r.s("id")) && (o = Store.find(s.orders, r.s("id"))) == null) return fail("预约不存在");
            boolean add = o == null;
            if (add && (blank(r.s("memberName")) || blank(r.s("orderTime")) || blank(r.s("orderGoal")))) return fail("请填写客户、预约时间和来访目的");
            try {
                if (r.has("orderTime")) LocalDateTime.parse(r.s("orderTime").trim(), Store.TF);
                if (r.has("beforeTime")) Integer.parseInt(r.s("beforeTime").trim());
            } catch (RuntimeException e) {
                return fail("时间格式不正确");
            }
            List<Notice> notices = null;
            if (!blank(r.s("otherEmps"))) {
                try {
                    notices = Backend.GSON.fromJson(r.s("otherEmps"), new TypeToken<List<Notice>>() { }.getType());
                } catch (RuntimeException e) {
                    return fail("通知人格式不正确");
                }
            }
            if (add) o = new Order();
            Member m = Store.find(s.members, r.s("memberId"));
            o.memberId = m != null ? m.id : r.has("memberName") ? null : o.memberId;
            o.memberName = r.s("memberName", o.memberName);
            o.memberPhone = r.s("memberPhone", m != null && !blank(m.mobileNo) && !r.has("memberPhone") ? m.mobileNo : o.memberPhone);
            o.orderCont = r.s("orderCont", o.orderCont);
            o.orderGoal = r.s("orderGoal", o.orderGoal);
            o.orderTime = r.s("orderTime", o.orderTime);
            o.beforeTime = r.s("beforeTime", o.beforeTime != null ? o.beforeTime : "30");
            o.phoneSwitch = r.s("phoneSwitch", o.phoneSwitch != null ? o.phoneSwitch : "0");
            o.noteSwitch = r.s("noteSwitch", o.noteSwitch != null ? o.noteSwitch : "0");
            o.weixinSwitch = r.s("weixinSwitch", o.weixinSwitch != null ? o.weixinSwitch : "0");
            if (notices != null) o.noticeList = notices;
            if (add) {
                o.id = s.id("r");
                o.orgId = r.emp.orgId;
                o.empId = r.emp.id;
                o.createTime = Store.now();
                s.orders.add(o);
            }
            return ok(o.id, add ? "添加成功" : "修改成功");
        });
        b.route("/api/v1/memberOrder/delete", r -> {
            Order o = Store.find(s.orders, r.s("id"));
            if (o == null) return fail("预约不存在");
            s.orders.remove(o);
            return ok(null, "删除成功");
        });
        b.route("/api/v1/memberOrderGoal/list", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Goal g : s.goals) out.add(map("id", g.id, "orderGoal", g.orderGoal));
            return ok(r.page(out));
        });
        b.route("/api/v1/memberOrderGoal/save", r -> {
            String text = r.s("orderGoal", "");
            if (text.isEmpty()) return fail("请输入来访目的");
            for (Goal g : s.goals) if (g.orderGoal.equals(text)) return fail("该来访目的已存在");
            Goal g = new Goal();
            g.id = s.id("t");
            g.orderGoal = text;
            s.goals.add(g);
            return ok(g.id, "添加成功");
        });
        b.route("/api/v1/memberOrderGoal/delete", r -> {
            Goal g = Store.find(s.goals, r.s("id"));
            if (g == null) return fail("来访目的不存在");
            s.goals.remove(g);
            return ok("删除成功");
        });
    }

    static Map<String, Object> view(Store s, Order o) {
        List<String> names = new ArrayList<>();
        for (Notice n : o.noticeList) names.add(n.noticeEmpName);
        return map("id", o.id, "orgName", s.orgName(o.orgId), "memberId", o.memberId, "memberName", o.memberName,
                "memberPhone", o.memberPhone, "orderTime", o.orderTime, "orderGoal", o.orderGoal, "orderCont", o.orderCont,
                "beforeTime", o.beforeTime, "noticeNames", String.join(",", names), "noticeList", o.noticeList,
                "phoneSwitch", o.phoneSwitch, "weixinSwitch", o.weixinSwitch, "noteSwitch", o.noteSwitch);
    }
}
