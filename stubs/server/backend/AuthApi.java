/*
 * Backend replacement (a stand-in for the app's real server, not the real one): api.md §1.A — OAuth token
 * (password and refresh_token grants), the logged-in employee's account, position permissions, push binding.
 */
package backend;

import backend.Store.Account;
import backend.Store.Emp;
import backend.Store.Position;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.Backend.fail;
import static backend.Backend.ok;
import static backend.Store.map;

final class AuthApi {
    static void register(final Backend b) {
        final Store s = b.store;
        b.route("/oauth/token", r -> {
            if (!s.clientKey.equals(r.s("client_id")) || !s.clientSecret.equals(r.s("client_secret")))
                return Backend.error(401, "invalid_client", "Bad client credentials");
            String grant = r.s("grant_type", "");
            if (grant.equals("refresh_token")) {
                String empId = b.refreshTokens.get(r.s("refresh_token", ""));
                if (empId == null || Store.find(s.emps, empId) == null) return Backend.error(400, "invalid_grant", "Invalid refresh token");
                return b.issue(empId, r.s("refresh_token"));
            }
            if (!grant.equals("password")) return Backend.error(400, "unsupported_grant_type", "Unsupported grant type: " + grant);
            String user = r.s("username", ""), pass = r.s("password", "");
            int cut = user.lastIndexOf('_');
            String name = cut < 0 ? user : user.substring(0, cut), mobile = cut < 0 ? "" : user.substring(cut + 1);
            for (Account a : s.accounts) {
                Emp e = Store.find(s.emps, a.empId);
                if (e != null && mobile.equals(a.mobile) && pass.equals(a.password) && (name.equals(a.loginName) || name.equals(e.name)))
                    return b.issue(e.id, null);
            }
            return Backend.error(400, "invalid_grant", "Bad credentials");
        });
        b.route("/api/v1/getPersonAccountInfo", r -> {
            Map<String, Object> m = ok(map("platEmp", s.emp(r.emp, r.base), "status", 1));
            m.put("code", 0);
            return m;
        });
        b.route("/api/v1/getAccountInfo", r -> ok(map("id", r.emp.id, "name", r.emp.name)));
        b.route("/api/v1/position/menuList", r -> {
            Position p = Store.find(s.positions, r.s("postionId", r.emp.postionId));
            List<Map<String, Object>> out = new ArrayList<>();
            if (p != null) for (String perm : p.permissions) out.add(map("id", p.id + "-" + out.size(), "permission", perm));
            return ok(out);
        });
        b.route("/api/v1/emp/bindDeviceId", r -> {
            if (!r.has("deviceId")) return fail("缺少deviceId");
            r.emp.pushDeviceId = r.s("deviceId");
            return ok(null, r.emp.pushDeviceId.isEmpty() ? "解绑成功" : "绑定成功");
        });
        b.route("/sys/log", r -> map());
    }
}
