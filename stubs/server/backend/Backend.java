/*
 * Backend replacement: a stand-in for the app's real server, NOT the real one. It serves the endpoints the app
 * calls (the team notes api.md) on 127.0.0.1 with the JDK's com.sun.net.httpserver and Gson, over the
 * in-memory data of Store (loaded from seed.json). Endpoints live in the *Api.java files, each registering its
 * paths through route().
 *
 * Seed login account (seed.json "accounts"): login name "admin" (the employee's name "王明" is accepted too),
 * mobile 13800000000, password 123456; the app sends username "admin_13800000000". Accepted OAuth client:
 * client_id YOUR_CLIENT_ID, client_secret YOUR_CLIENT_SECRET (what LoginActivity hard-codes). A second seed account,
 * "zhaolei" / 13900000007 / 123456, is the clerk 赵磊 (position 店员: no employee or org permissions).
 *
 * Employees created by /api/v1/emp/save (the app sends no login name or password) get these defaults: when they
 * have a mobile number, an account with login name = the employee's name, mobile = mobileNo and password = the
 * seed's "defaultPassword" (123456); without a mobile number no account (they can't log in). With no faceImgs
 * they have no photo; with no orgId they join the creating employee's org.
 *
 * Run: java -cp <test-classes>:<gson.jar> backend.Backend [port]   (default 8080; seed read from the class path
 * resource backend/seed.json, else the file stubs/server/backend/seed.json).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Backend {
    public interface Handler { Object handle(Req r) throws Exception; }

    /** A reply that is not a plain HTTP 200 JSON object. */
    public static class Raw {
        final int code; final String type; final byte[] body; final Map<String, String> headers = new HashMap<>();
        public Raw(int code, String type, byte[] body) { this.code = code; this.type = type; this.body = body; }
    }

    static class Token { String empId, refresh; long expires; }

    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    public static final int EXPIRES_IN = 7200;

    public final Store store;
    final Map<String, Handler> routes = new HashMap<>();
    final Map<String, Handler> prefixes = new LinkedHashMap<>();
    final Map<String, Token> tokens = new HashMap<>();
    final Map<String, String> refreshTokens = new HashMap<>();
    HttpServer server;
    ExecutorService pool;
    boolean log = Boolean.getBoolean("backend.log");

    Backend(Store store) throws IOException {
        this.store = store;
        AuthApi.register(this);
        OrgApi.register(this);
        FileApi.register(this);
        MemberApi.register(this);
        VisitApi.register(this);
        StatsApi.register(this);
        BlackApi.register(this);
        PtmApi.register(this);
        PushApi.register(this);
    }

    public static Backend start(int port) throws IOException {
        Backend b = new Backend(Store.load());
        b.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        b.server.createContext("/", b::serve);
        b.pool = Executors.newFixedThreadPool(4, r -> { Thread t = new Thread(r, "backend"); t.setDaemon(true); return t; });
        b.server.setExecutor(b.pool);
        b.server.start();
        return b;
    }

    public int port() { return server.getAddress().getPort(); }

    public void stop() { server.stop(0); pool.shutdownNow(); }

    /** Makes every issued access token expired (the next /api call gets 401 invalid_token). */
    public void expireTokens() { synchronized (store) { for (Token t : tokens.values()) t.expires = 0; } }

    public static void main(String[] args) throws IOException {
        Backend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        b.log = true;
        System.out.println("Backend replacement listening on http://127.0.0.1:" + b.port());
    }

    public void route(String path, Handler h) { routes.put(path, h); }

    public void prefix(String path, Handler h) { prefixes.put(path, h); }

    /** Issues an access/refresh token pair for an employee; reply in Spring OAuth2 style. */
    Map<String, Object> issue(String empId, String refresh) {
        Token t = new Token();
        t.empId = empId;
        t.refresh = refresh != null ? refresh : UUID.randomUUID().toString();
        t.expires = System.currentTimeMillis() + EXPIRES_IN * 1000L;
        String access = UUID.randomUUID().toString();
        tokens.put(access, t);
        refreshTokens.put(t.refresh, empId);
        return Store.map("access_token", access, "token_type", "bearer", "refresh_token", t.refresh,
                "expires_in", EXPIRES_IN - 1, "expire_in", "" + (EXPIRES_IN - 1), "scope", "read write");
    }

    static Raw error(int code, String error, String desc) {
        Raw r = new Raw(code, "application/json;charset=UTF-8",
                GSON.toJson(Store.map("error", error, "error_description", desc)).getBytes(StandardCharsets.UTF_8));
        if (code == 401) r.headers.put("WWW-Authenticate", "Bearer error=\"" + error + "\", error_description=\"" + desc + "\"");
        return r;
    }

    // ---- reply envelopes: every Result class finds its own names (status/code, msg/message, flag, data)
    public static Map<String, Object> ok(Object data) {
        Map<String, Object> m = Store.map("status", 0, "code", 0, "msg", "ok", "message", "ok", "flag", true);
        if (data != null) m.put("data", data);
        return m;
    }

    public static Map<String, Object> ok(Object data, String msg) {
        Map<String, Object> m = ok(data);
        m.put("msg", msg);
        m.put("message", msg);
        return m;
    }

    public static Map<String, Object> fail(String msg) {
        return Store.map("status", 1, "code", 1, "msg", msg, "message", msg, "flag", false);
    }

    void serve(HttpExchange ex) throws IOException {
        Object out;
        String path = ex.getRequestURI().getPath();
        try {
            Req r = new Req(ex);
            Handler h = routes.get(path);
            if (h == null) for (Map.Entry<String, Handler> e : prefixes.entrySet()) if (path.startsWith(e.getKey())) h = e.getValue();
            synchronized (store) {
                if (h == null) out = error(404, "not_found", "No endpoint " + path);
                else if ((path.startsWith("/api/") || path.startsWith("/ss/face/V2/")) && (r.emp = auth(r)) == null) out = error(401, "invalid_token", "Invalid or expired access token");
                else out = h.handle(r);
            }
        } catch (Exception e) {
            e.printStackTrace();
            out = error(500, "server_error", String.valueOf(e));
        }
        Raw raw = out instanceof Raw ? (Raw) out
                : new Raw(200, "application/json;charset=UTF-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
        if (log) System.out.println(ex.getRequestMethod() + " " + path + " -> " + raw.code);
        ex.getResponseHeaders().set("Content-Type", raw.type);
        for (Map.Entry<String, String> e : raw.headers.entrySet()) ex.getResponseHeaders().set(e.getKey(), e.getValue());
        ex.sendResponseHeaders(raw.code, raw.body.length == 0 ? -1 : raw.body.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(raw.body); }
    }

    Store.Emp auth(Req r) {
        String t = r.ex.getRequestHeaders().getFirst("Authorization");
        if (t == null) t = r.s("access_token");
        if (t == null) return null;
        t = t.trim();
        if (t.regionMatches(true, 0, "Bearer ", 0, 7)) t = t.substring(7).trim();
        Token tok = tokens.get(t);
        if (tok == null || tok.expires < System.currentTimeMillis()) return null;
        return Store.find(store.emps, tok.empId);
    }

    /** One request: params from the query string, a form body or multipart fields; uploaded files by part name. */
    public static class Req {
        public final HttpExchange ex;
        public final String base;
        public final Map<String, String> p = new HashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        public final Map<String, String> fileNames = new HashMap<>();
        public Store.Emp emp;

        Req(HttpExchange ex) throws IOException {
            this.ex = ex;
            String host = ex.getRequestHeaders().getFirst("Host");
            base = "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort());
            form(ex.getRequestURI().getRawQuery());
            byte[] body;
            try (InputStream in = ex.getRequestBody()) { body = in.readAllBytes(); }
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            if (ct != null && ct.toLowerCase().startsWith("multipart/")) multipart(body, ct);
            else if (body.length > 0) form(new String(body, StandardCharsets.UTF_8));
        }

        void form(String s) {
            if (s == null || s.isEmpty()) return;
            for (String kv : s.split("&")) {
                int i = kv.indexOf('=');
                String k = i < 0 ? kv : kv.substring(0, i), v = i < 0 ? "" : kv.substring(i + 1);
                if (!k.isEmpty()) p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }

        void multipart(byte[] body, String ct) {
            int bi = ct.indexOf("boundary=");
            if (bi < 0) return;
            String b = ct.substring(bi + 9).split(";")[0].trim().replace("\"", "");
            byte[] delim = ("--" + b).getBytes(StandardCharsets.ISO_8859_1);
            List<Integer> at = new ArrayList<>();
            for (int i = 0; (i = indexOf(body, delim, i)) >= 0; i += delim.length) at.add(i);
            for (int n = 0; n + 1 < at.size(); n++) {
                int start = at.get(n) + delim.length + 2, end = at.get(n + 1) - 2;
                int he = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (he < 0 || he > end) continue;
                String head = new String(body, start, he - start, StandardCharsets.UTF_8);
                String name = attr(head, "name"), file = attr(head, "filename");
                byte[] data = java.util.Arrays.copyOfRange(body, he + 4, Math.max(he + 4, end));
                if (name == null) continue;
                if (file != null) { files.put(name, data); fileNames.put(name, file); }
                else p.put(name, new String(data, StandardCharsets.UTF_8));
            }
        }

        static String attr(String head, String key) {
            int i = head.indexOf("; " + key + "=\"");
            if (i < 0) i = head.indexOf(";" + key + "=\"");
            if (i < 0) return null;
            int s = head.indexOf('"', i) + 1;
            return head.substring(s, head.indexOf('"', s));
        }

        static int indexOf(byte[] a, byte[] b, int from) {
            outer:
            for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
                for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
                return i;
            }
            return -1;
        }

        /** The value, or null when absent. */
        public String s(String k) { return p.get(k); }

        /** The value, or def when absent or empty. */
        public String s(String k, String def) { String v = p.get(k); return v == null || v.trim().isEmpty() ? def : v.trim(); }

        public boolean has(String k) { return p.containsKey(k); }

        public int i(String k, int def) {
            try { return Integer.parseInt(s(k, "" + def)); } catch (NumberFormatException e) { return def; }
        }

        /** One page of a list: pageNo 1-based, pageSize default 30; past the end an empty list. */
        public <T> List<T> page(List<T> all) {
            int size = Math.max(1, Math.min(1000, i("pageSize", 30))), no = Math.max(1, i("pageNo", 1));
            int from = (no - 1) * size;
            return from >= all.size() ? new ArrayList<T>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
        }
    }
}
