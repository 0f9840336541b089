/*
 * Backend replacement (a stand-in for the app's real server, not the real one): api.md §1.C and §1.I — face
 * image upload and the file store (/files/<name>), app version check with its APK download, feedback.
 */
package backend;

import backend.Store.Feedback;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static backend.Backend.fail;
import static backend.Backend.ok;
import static backend.Store.map;

final class FileApi {
    static void register(Backend b) throws IOException {
        final Store s = b.store;
        b.route("/api/file/add-faceFile", r -> {
            String part = r.files.containsKey("file") ? "file" : r.files.isEmpty() ? null : r.files.keySet().iterator().next();
            if (part == null || r.files.get(part).length == 0) return fail("未收到文件");
            String fn = r.fileNames.get(part), ext = fn.substring(fn.lastIndexOf('.') + 1).toLowerCase().replaceAll("[^a-z0-9]", "");
            if (!fn.contains(".") || ext.isEmpty() || ext.length() > 4) ext = "jpg";
            return ok(Store.abs(r.base, s.putFile(s.id("u") + "." + ext, r.files.get(part))), "上传成功");
        });
        b.prefix("/files/", r -> {
            String name = r.ex.getRequestURI().getPath().substring(7);
            byte[] data = s.file(name);
            if (data == null) return Backend.error(404, "not_found", "No file " + name);
            String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
            return new Backend.Raw(200, ext.equals("png") ? "image/png" : ext.equals("jpg") || ext.equals("jpeg") ? "image/jpeg"
                    : ext.equals("apk") ? "application/vnd.android.package-archive" : "application/octet-stream", data);
        });
        if (s.version != null) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // The download is a zip that holds only a README.txt line naming the version. It is
            // served with the APK content type, but unlike a real release file it is not an
            // installable Android package.
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                zip.putNextEntry(new ZipEntry("README.txt"));
                zip.write(("Stand-in APK " + s.version.version + " served by the backend replacement.\n").getBytes(StandardCharsets.UTF_8));
            }
            s.putFile(s.version.file, bytes.toByteArray());
        }
        b.route("/ss/face/getVersionNew", r -> {
            Store.Version v = s.version;
            if (v == null || !v.type.equals(r.s("type", "1"))) return map("flag", false, "msg", "没有版本信息");
            return map("flag", true, "msg", "ok", "data", map("id", v.id, "version", v.version, "type", v.type,
                    "url", r.base + "/files/" + v.file, "isNewRecord", false));
        });
        b.route("/api/v1/question/ask", r -> {
            if (Store.blank(r.s("content"))) return fail("请输入反馈内容");
            Feedback f = new Feedback();
            f.id = s.id("q");
            f.empId = r.emp.id;
            f.title = r.s("title");
            f.type = r.s("type");
            f.content = r.s("content");
            f.createTime = Store.now();
            s.feedbacks.add(f);
            return ok(f.id, "提交成功");
        });
    }
}
