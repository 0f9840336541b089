/*
 * Backend replacement (a stand-in for the app's real server, not the real one): the pushes the real server sends
 * through the cloud push service, made from this server's own data and queued per push device id (the ids bound
 * with /api/v1/emp/bindDeviceId). The push SDK stand-in (stubs/java/com/alibaba/sdk/android/push) fetches them:
 * GET /push/poll?deviceId=<id> (no token: the push channel, not the API) -> {"messages":[{title, content}]}, each
 * content a PushMessageEntity JSON; the queue is emptied by the poll.
 * - member / blacklist: a capture on POST /ss/face/faceDetection/{entryId}/{mac} recognised as a member or a
 *   blacklisted person goes to every bound employee whose org is the capture's org or one above it.
 * - reservation: an appointment saved (/api/v1/memberOrder/save) with employees to notify (otherEmps) goes to
 *   those employees.
 * - reminder: once an appointment's alarm time (orderTime minus beforeTime minutes) has come and its time not yet,
 *   it goes to its employees to notify, once per alarm time; checked on each poll. Seed
 *   appointments whose alarm time had passed when this server started are not reminded.
 * Registered last: it wraps the capture and save handlers of VisitApi and PtmApi and acts on what they stored.
 */
package backend;

import backend.Store.Black;
import backend.Store.E;
import backend.Store.Emp;
import backend.Store.Member;
import backend.Store.Notice;
import backend.Store.Order;
import backend.Store.Visit;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static backend.Store.blank;
import static backend.Store.map;

final class PushApi {
    static final String CAPTURE = "/ss/face/faceDetection/", SAVE = "/api/v1/memberOrder/save";

    static void register(Backend b) {
        final Store s = b.store;
        final Map<String, List<Map<String, Object>>> queues = new HashMap<>();
        final Set<String> reminded = new HashSet<>();
        for (Order o : s.orders) {
            LocalDateTime alarm = alarm(o);
            if (alarm != null && !alarm.isAfter(LocalDateTime.now())) reminded.add(o.id + "@" + alarm);
        }

        final Backend.Handler capture = b.prefixes.get(CAPTURE);
        b.prefix(CAPTURE, r -> {
            int before = s.visits.size();
            Object out = capture.handle(r);
            if (s.visits.size() == before) return out;
            Visit v = s.visits.get(s.visits.size() - 1);
            E p = s.person(v.personType, v.personId);
            Map<String, Object> view = p instanceof Member ? s.member((Member) p, r.base) : p instanceof Black ? s.black((Black) p, r.base) : null;
            if (view == null) return out;
            view.put("imgResAbs", Store.abs(r.base, v.faceUrl));
            view.put("lastVisitDate", v.createTime);
            view.put("isRead", false);
            Set<String> to = new LinkedHashSet<>();
            for (Emp e : s.emps) if (s.subtree(e.orgId).contains(v.orgId)) to.add(e.id);
            boolean member = p instanceof Member;
            send(s, queues, to, member ? "访客通知" : "黑名单提醒", map(member ? "member" : "blacklist", Arrays.asList(view)));
            return out;
        });

        final Backend.Handler save = b.routes.get(SAVE);
        b.route(SAVE, r -> {
            Object out = save.handle(r);
            Order o = out instanceof Map && Integer.valueOf(0).equals(((Map<?, ?>) out).get("status"))
                    ? Store.find(s.orders, String.valueOf(((Map<?, ?>) out).get("data"))) : null;
            if (o != null && !blank(r.s("otherEmps"))) {
                Set<String> to = new LinkedHashSet<>();
                for (Notice n : o.noticeList) to.add(n.noticeEmpId);
                send(s, queues, to, "预约通知", map("reservation", Arrays.asList(PtmApi.view(s, o))));
            }
            return out;
        });

        b.route("/push/poll", r -> {
            LocalDateTime now = LocalDateTime.now();
            for (Order o : s.orders) {
                LocalDateTime alarm = alarm(o);
                if (alarm != null && !alarm.isAfter(now) && now.isBefore(LocalDateTime.parse(o.orderTime, Store.TF))
                        && reminded.add(o.id + "@" + alarm)) {
                    Set<String> to = new LinkedHashSet<>();
                    for (Notice n : o.noticeList) to.add(n.noticeEmpId);
                    send(s, queues, to, "预约提醒", map("reminder", Arrays.asList(PtmApi.view(s, o))));
                }
            }
            List<Map<String, Object>> out = queues.remove(r.s("deviceId", ""));
            return map("messages", out != null ? out : new ArrayList<>());
        });
    }

    /** orderTime minus beforeTime minutes, or null when either is malformed. */
    static LocalDateTime alarm(Order o) {
        try {
            return LocalDateTime.parse(o.orderTime, Store.TF).minusMinutes(Integer.parseInt(o.beforeTime.trim()));
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Queues one message for the bound devices of these employees (each device once). */
    static void send(Store s, Map<String, List<Map<String, Object>>> queues, Set<String> empIds, String title, Object content) {
        Set<String> devices = new LinkedHashSet<>();
        for (String id : empIds) {
            Emp e = Store.find(s.emps, id);
            if (e != null && !blank(e.pushDeviceId)) devices.add(e.pushDeviceId);
        }
        for (String d : devices)
            queues.computeIfAbsent(d, k -> new ArrayList<>()).add(map("title", title, "content", Backend.GSON.toJson(content)));
    }
}
