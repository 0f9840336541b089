/*
 * Backend replacement (a stand-in for the app's real server, not the real one): the in-memory data. Loaded at
 * start from seed.json (class path resource backend/seed.json, else the file stubs/server/backend/seed.json);
 * visit records are generated from the seed's "visitGen" parameters relative to today with a fixed Random seed,
 * so statistics always have data and runs repeat (today's records cover the whole opening day, 9:00-21:00, even
 * hours still to come, so a run gives the same figures at any time of day). Face images are small PNGs drawn per person on first fetch.
 */
package backend;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class Store {
    public static class E { public String id; }
    public static class Org extends E { public String orgName, orgPid, provid, cityid, areaid, createTime; }
    public static class Position extends E { public String position; public List<String> permissions = new ArrayList<>(); }
    public static class Account { public String loginName, mobile, password, empId; }
    public static class Emp extends E { public String name, mobileNo, orgId, postionId, parentEmpId, photo, pushDeviceId, createTime; public int sex, age; }
    public static class Device extends E { public String orgId, entryName, mac; }
    public static class Member extends E {
        public String orgId, name, birthday, mobileNo, photo, memberGroupId, labels, empId, empName, createBy, lastNoteCont, createTime;
        public int sex, age;
    }
    public static class Group extends E { public String groupName; }
    public static class Label extends E { public String tagLabel; public Integer sort, roleType; }
    public static class Note extends E { public String personId, noteCont, noteOpe, createTime; }
    public static class Follow { public String empId, memberId, createTime; }
    public static class Black extends E { public String orgId, name, birthday, mobileNo, photo, labels, createByName, createTime; public int sex, age; }
    public static class Dict extends E { public String type, label; }
    public static class Goal extends E { public String orderGoal; }
    public static class Notice { public String noticeEmpId, noticeEmpName, noticeEmpTel; }
    public static class Order extends E {
        public String orgId, empId, memberId, memberName, memberPhone, orderCont, orderGoal, orderTime, beforeTime,
                phoneSwitch, noteSwitch, weixinSwitch, createTime, time;
        public int day;
        public List<Notice> noticeList = new ArrayList<>();
    }
    public static class Visit extends E {
        public String orgId, entryId, personType, personId, faceUrl, createTime;
        public int sex, age;
        transient LocalDateTime t;
    }
    public static class Stranger extends E { public String photo, firstSeen; public int sex, age; }
    public static class Feedback extends E { public String empId, title, type, content, createTime; }
    public static class Version extends E { public String version, type, file; }
    public static class Gen { public int days = 28, seed = 1, minPerStore = 5, maxPerStore = 15, strangers = 50; public double memberShare = .25, employeeShare = .1, blackShare = .02, newStrangerShare = .35; }

    public static final DateTimeFormatter TF = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    public static final String MEMBER = "member", EMPLOYEE = "employee", BLACK = "black", STRANGER = "stranger";

    public String clientId = "c1", clientKey = "YOUR_CLIENT_ID", clientSecret = "YOUR_CLIENT_SECRET", defaultPassword = "123456";
    public List<Org> orgs = new ArrayList<>();
    public List<Position> positions = new ArrayList<>();
    public List<Account> accounts = new ArrayList<>();
    public List<Emp> emps = new ArrayList<>();
    public List<Device> devices = new ArrayList<>();
    public List<Member> members = new ArrayList<>();
    public List<Group> groups = new ArrayList<>();
    public List<Label> labels = new ArrayList<>();
    public List<Note> notes = new ArrayList<>(), blackNotes = new ArrayList<>();
    public List<Follow> follows = new ArrayList<>();
    public List<Black> blacks = new ArrayList<>();
    public List<Dict> dicts = new ArrayList<>();
    public List<Goal> goals = new ArrayList<>();
    public List<Order> orders = new ArrayList<>();
    public List<Stranger> strangers = new ArrayList<>();
    public List<Feedback> feedbacks = new ArrayList<>();
    public List<Visit> visits = new ArrayList<>();
    public Version version;
    public Gen visitGen = new Gen();
    transient Map<String, List<Visit>> byPerson = new HashMap<>();
    transient Map<String, byte[]> files = new HashMap<>();
    transient int seq = 1000;
    /** Called (under the store lock) with the data list of each capture on POST /ss/face/faceDetection (SocketStandIn pushes it). */
    public transient List<java.util.function.Consumer<List<Map<String, Object>>>> captureListeners = new java.util.concurrent.CopyOnWriteArrayList<>();

    public static Store load() throws IOException {
        InputStream in = Store.class.getClassLoader().getResourceAsStream("backend/seed.json");
        if (in == null) {
            String f = System.getProperty("backend.seed", "stubs/server/backend/seed.json");
            in = new FileInputStream(new File(f).exists() ? f : "backend/seed.json");
        }
        Store s;
        try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) { s = Backend.GSON.fromJson(r, Store.class); }
        s.init();
        return s;
    }

    void init() {
        LocalDate today = LocalDate.now();
        String old = fmt(today.minusDays(visitGen.days + 30).atTime(10, 0));
        for (Org o : orgs) if (o.createTime == null) o.createTime = old;
        for (Emp e : emps) { if (e.photo == null) e.photo = "/files/face-" + e.id + ".png"; if (e.createTime == null) e.createTime = old; }
        for (Black b : blacks) { if (b.photo == null) b.photo = "/files/face-" + b.id + ".png"; if (b.createTime == null) b.createTime = old; }
        for (int i = 0; i < members.size(); i++) {
            Member m = members.get(i);
            if (m.photo == null) m.photo = "/files/face-" + m.id + ".png";
            if (m.createTime == null) m.createTime = fmt(today.minusDays(visitGen.days + members.size() - i).atTime(10, i % 60));
        }
        for (Note n : notes) if (n.createTime == null) n.createTime = fmt(LocalDateTime.now().minusDays(3));
        for (Note n : blackNotes) if (n.createTime == null) n.createTime = fmt(LocalDateTime.now().minusDays(5));
        for (Order o : orders) {
            if (o.orderTime == null) o.orderTime = today.plusDays(o.day) + " " + (o.time != null ? o.time : "10:00") + ":00";
            if (o.createTime == null) o.createTime = fmt(LocalDateTime.now().minusDays(1));
        }
        for (Follow f : follows) if (f.createTime == null) f.createTime = old;
        Random rnd = new Random(visitGen.seed);
        for (int i = 0; i < visitGen.strangers; i++) stranger(rnd, today.minusDays(visitGen.days));
        for (int d = visitGen.days - 1; d >= 0; d--) {
            LocalDate day = today.minusDays(d);
            List<Visit> list = new ArrayList<>();
            for (Org o : orgs) {
                List<Device> devs = new ArrayList<>();
                for (Device dv : devices) if (o.id.equals(dv.orgId)) devs.add(dv);
                if (devs.isEmpty()) continue;
                List<Member> local = new ArrayList<>();
                for (Member m : members) if (o.id.equals(m.orgId)) local.add(m);
                List<Emp> staff = new ArrayList<>();
                for (Emp e : emps) if (o.id.equals(e.orgId)) staff.add(e);
                int n = visitGen.minPerStore + rnd.nextInt(visitGen.maxPerStore - visitGen.minPerStore + 1);
                if (day.getDayOfWeek().getValue() >= 6) n = n * 3 / 2;
                for (int k = 0; k < n; k++) {
                    double x = rnd.nextDouble();
                    Visit v = new Visit();
                    if (x < visitGen.employeeShare && !staff.isEmpty()) person(v, staff.get(rnd.nextInt(staff.size())));
                    else if ((x -= visitGen.employeeShare) < visitGen.blackShare && !blacks.isEmpty()) person(v, blacks.get(rnd.nextInt(blacks.size())));
                    else if (x - visitGen.blackShare < visitGen.memberShare && !members.isEmpty())
                        person(v, !local.isEmpty() && rnd.nextInt(10) < 7 ? local.get(rnd.nextInt(local.size())) : members.get(rnd.nextInt(members.size())));
                    else person(v, rnd.nextDouble() < visitGen.newStrangerShare ? stranger(rnd, day) : strangers.get(rnd.nextInt(strangers.size())));
                    v.orgId = o.id;
                    v.entryId = devs.get(rnd.nextInt(devs.size())).id;
                    v.t = day.atTime(9 + rnd.nextInt(7) + rnd.nextInt(6), rnd.nextInt(60), rnd.nextInt(60));
                    list.add(v);
                }
            }
            list.sort((a, b) -> a.t.compareTo(b.t));
            for (Visit v : list) addVisit(v);
        }
    }

    Stranger stranger(Random rnd, LocalDate seen) {
        Stranger s = new Stranger();
        s.id = id("s");
        s.sex = 1 + rnd.nextInt(2);
        s.age = 8 + rnd.nextInt(60);
        s.photo = "/files/face-" + s.id + ".png";
        s.firstSeen = seen.toString();
        strangers.add(s);
        return s;
    }

    /** Fills a visit's person fields from a member, employee, blacklisted person or stranger. */
    void person(Visit v, E p) {
        v.personId = p.id;
        if (p instanceof Member) { Member m = (Member) p; v.personType = MEMBER; v.faceUrl = m.photo; v.sex = m.sex; v.age = age(m.birthday, m.age); }
        else if (p instanceof Emp) { Emp e = (Emp) p; v.personType = EMPLOYEE; v.faceUrl = e.photo; v.sex = e.sex; v.age = e.age > 0 ? e.age : 30; }
        else if (p instanceof Black) { Black b = (Black) p; v.personType = BLACK; v.faceUrl = b.photo; v.sex = b.sex; v.age = age(b.birthday, b.age > 0 ? b.age : 35); }
        else { Stranger s = (Stranger) p; v.personType = STRANGER; v.faceUrl = s.photo; v.sex = s.sex; v.age = s.age; }
    }

    void addVisit(Visit v) {
        if (v.id == null) v.id = "v" + (visits.size() + 1);
        if (v.t == null) v.t = LocalDateTime.now().withNano(0);
        v.createTime = fmt(v.t);
        visits.add(v);
        byPerson.computeIfAbsent(v.personId, k -> new ArrayList<>()).add(v);
    }

    // ---- look-ups and derived values
    public static <T extends E> T find(Collection<T> list, String id) {
        if (id != null) for (T t : list) if (id.equals(t.id)) return t;
        return null;
    }

    public String id(String prefix) { return prefix + (++seq); }

    public List<Visit> visitsOf(String personId) {
        List<Visit> l = byPerson.get(personId);
        return l != null ? l : new ArrayList<Visit>();
    }

    public String orgName(String orgId) { Org o = find(orgs, orgId); return o != null ? o.orgName : ""; }

    /** The org and all its descendants. */
    public Set<String> subtree(String orgId) {
        Set<String> s = new HashSet<>();
        if (find(orgs, orgId) == null) return s;
        s.add(orgId);
        for (boolean grew = true; grew; ) {
            grew = false;
            for (Org o : orgs) if (o.orgPid != null && s.contains(o.orgPid) && s.add(o.id)) grew = true;
        }
        return s;
    }

    public String personName(String type, String id) {
        E p = person(type, id);
        return p instanceof Member ? ((Member) p).name : p instanceof Emp ? ((Emp) p).name : p instanceof Black ? ((Black) p).name : "";
    }

    public E person(String type, String id) {
        return MEMBER.equals(type) ? find(members, id) : EMPLOYEE.equals(type) ? find(emps, id) : BLACK.equals(type) ? find(blacks, id) : find(strangers, id);
    }

    public static String photo(E p) {
        return p instanceof Member ? ((Member) p).photo : p instanceof Emp ? ((Emp) p).photo : p instanceof Black ? ((Black) p).photo
                : p instanceof Stranger ? ((Stranger) p).photo : null;
    }

    public String entryName(String entryId) { Device d = find(devices, entryId); return d != null ? d.entryName : ""; }

    public Group group(String id) { return find(groups, id); }

    // ---- views: what the app's beans parse (nulls become "")
    public Map<String, Object> emp(Emp e, String base) {
        Position p = find(positions, e.postionId);
        Emp boss = find(emps, e.parentEmpId);
        return map("id", e.id, "name", e.name, "mobileNo", e.mobileNo, "positionName", p != null ? p.position : "", "sex", e.sex,
                "postionId", e.postionId, "photoAbs", abs(base, e.photo), "clientId", clientId, "orgId", e.orgId, "orgName", orgName(e.orgId),
                "parentEmpName", boss != null ? boss.name : "", "parentEmpId", boss != null ? boss.id : "", "age", e.age);
    }

    public Map<String, Object> member(Member m, String base) {
        List<Visit> vs = visitsOf(m.id);
        Group g = group(m.memberGroupId);
        return map("id", m.id, "name", m.name, "sex", m.sex, "mobileNo", m.mobileNo, "memberGroupName", g != null ? g.groupName : "",
                "photoAbs", abs(base, m.photo), "memberGroupId", g != null ? g.id : "", "empName", m.empName,
                "lastVisitDate", vs.isEmpty() ? "" : vs.get(vs.size() - 1).createTime, "visitNum", vs.size(), "orgId", m.orgId,
                "orgName", orgName(m.orgId), "age", age(m.birthday, m.age), "clientId", clientId, "labels", m.labels,
                "birthday", m.birthday, "lastNoteCont", m.lastNoteCont, "createTime", m.createTime);
    }

    public Map<String, Object> black(Black b, String base) {
        List<Visit> vs = BlackApi.visits(this, b);
        return map("id", b.id, "name", b.name, "sex", b.sex, "mobileNo", b.mobileNo, "photoAbs", abs(base, b.photo),
                "lastVisitDate", vs.isEmpty() ? "" : vs.get(vs.size() - 1).createTime, "visitNum", vs.size(), "orgId", b.orgId,
                "orgName", orgName(b.orgId), "age", age(b.birthday, b.age), "clientId", clientId, "labels", b.labels,
                "birthday", b.birthday, "createByName", b.createByName, "createTime", b.createTime);
    }

    public static Map<String, Object> note(Note n) {
        return map("id", n.id, "noteId", n.id, "noteOpe", n.noteOpe, "noteCont", n.noteCont, "createTime", n.createTime,
                "createDate", n.createTime == null ? "" : n.createTime.substring(0, 10), "createByName", n.noteOpe);
    }

    // ---- small helpers
    /** An ordered map from key/value pairs; null values become "". */
    public static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put((String) kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
        return m;
    }

    public static String abs(String base, String url) {
        return url == null || url.isEmpty() || url.startsWith("http") ? url : base + url;
    }

    public static String fmt(LocalDateTime t) { return t.format(TF); }

    public static String now() { return fmt(LocalDateTime.now().withNano(0)); }

    /** yyyy-MM-dd (first 10 chars of the text), or def when absent or malformed. */
    public static LocalDate date(String s, LocalDate def) {
        try { return s == null || s.trim().length() < 10 ? def : LocalDate.parse(s.trim().substring(0, 10)); } catch (RuntimeException e) { return def; }
    }

    public static int age(String birthday, int def) {
        LocalDate b = date(birthday, null);
        return b == null ? def : Math.max(0, Period.between(b, LocalDate.now()).getYears());
    }

    public static LocalDate monday(LocalDate d) { return d.with(DayOfWeek.MONDAY); }

    public static boolean blank(String s) { return s == null || s.trim().isEmpty(); }

    // ---- file store
    public String putFile(String name, byte[] data) { files.put(name, data); return "/files/" + name; }

    /** Stored bytes, or a face drawn for "face-<key>.png", or null. */
    public byte[] file(String name) {
        byte[] b = files.get(name);
        if (b == null && name.startsWith("face-") && name.endsWith(".png")) files.put(name, b = face(name));
        return b;
    }

    static byte[] face(String key) {
        System.setProperty("java.awt.headless", "true");
        int h = key.hashCode();
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0x808080 | (h & 0x7f7f7f)));
        g.fillRect(0, 0, 64, 64);
        g.setColor(new Color(0x201008 + ((h >>> 4) & 0x3f) * 0x010101));
        g.fillOval(14, 6, 36, 34);
        g.setColor(new Color(0xf0c8a0 - ((h >>> 12) & 0x1f) * 0x010101));
        g.fillOval(18, 13, 28, 36);
        g.setColor(Color.DARK_GRAY);
        g.fillOval(25, 27, 4, 4);
        g.fillOval(35, 27, 4, 4);
        g.drawArc(26, 33, 12, 8, 200, 140);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try { ImageIO.write(img, "png", out); } catch (IOException e) { throw new RuntimeException(e); }
        return out.toByteArray();
    }
}
