// Part of the cloud server stand-in: notices, push tokens, feedback with image upload, client logs.
package cloudserver;

import cloudserver.CloudServer.Auth;
import cloudserver.CloudServer.Msg;
import cloudserver.CloudServer.Req;

import com.google.gson.JsonElement;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static cloudserver.CloudServer.fail;
import static cloudserver.CloudServer.map;

/**
 * Registers routes over the server's message list, feedback and log lists and each user's push
 * token; all of them need a signed-in user except logs/item. The notice page walks messages newest
 * first and keeps only the caller's. It filters them by type, by device or parent device, by
 * add-time range and by local day, returns only ids below lastNoticeId when that is set, and marks
 * each notice it returns as read. The counts give unread type-1 messages and unread messages of
 * the requested types. The upload route splits the multipart body with multipart and indexOf,
 * stores the file part as a JPEG blob when its first two bytes are FF D8 and as a PNG otherwise,
 * and returns the blob's URL.
 */
class MessageApi {

    static void register(CloudServer s) {
        CloudServer.Handler count = r -> {
            Set<Integer> types = ints(r, "typeList");
            int unread = 0, unreadTypes = 0;
            for (Msg m : s.messages) {
                if (!m.userId.equals(r.user.id) || m.read) continue;
                if (m.type == 1) unread++;
                if (types.contains(m.type)) unreadTypes++;
            }
            return map("unreadCount", unread, "unreadTypeCount", unreadTypes);
        };
        s.route("/ipc/msg/notice/count", Auth.USER, count);
        s.route("/ipc/msg/notice/v3/count", Auth.USER, count);
        s.route("/ipc/msg/notice/v4/page", Auth.USER, r -> {
            Set<Integer> types = ints(r, "typeList");
            List<String> devices = CloudServer.splitList(r.s("deviceSn"));
            String date = r.s("date");
            long offset = r.offset();
            long from = r.s("startAddTimestamp") == null || r.s("startAddTimestamp").isEmpty() ? Long.MIN_VALUE : Long.parseLong(r.s("startAddTimestamp"));
            long to = r.s("endAddTimestamp") == null || r.s("endAddTimestamp").isEmpty() ? Long.MAX_VALUE : Long.parseLong(r.s("endAddTimestamp"));
            int last = r.i("lastNoticeId", 0), size = r.i("pageSize", 20);
            List<Object> out = new ArrayList<>();
            for (int i = s.messages.size() - 1; i >= 0 && out.size() < size; i--) {
                Msg m = s.messages.get(i);
                if (!m.userId.equals(r.user.id) || (last > 0 && m.id >= last) || m.time < from || m.time > to) continue;
                if (!types.isEmpty() && !types.contains(m.type)) continue;
                if (!devices.isEmpty() && !devices.contains(m.deviceSn) && !devices.contains(m.parentSn)) continue;
                if (date != null && !date.isEmpty() && !CloudServer.fmt(m.time, offset, "yyyyMMdd").equals(date)) continue;
                m.read = true;
                out.add(map("noticeId", m.id, "noticeType", m.type, "deviceSn", m.deviceSn, "parentDeviceSn", m.parentSn, "deviceName", m.deviceName,
                        "deviceTime", CloudServer.fmt(m.time, offset, "yyyy-MM-dd HH:mm:ss"), "title", m.title, "content", m.content,
                        "sharerName", m.sharer, "permissionJson", m.perm, "extObject", m.ext));
            }
            return map("list", out);
        });
        s.route("/ipc/msg/notice/v4/condition", Auth.USER, r -> {
            String month = r.need("date");
            long offset = r.offset();
            Set<String> days = new TreeSet<>();
            Map<String, Object> devices = new LinkedHashMap<>();
            for (Msg m : s.messages) {
                if (!m.userId.equals(r.user.id) || m.type != 1) continue;
                String day = CloudServer.fmt(m.time, offset, "yyyyMMdd");
                if (!day.startsWith(month)) continue;
                days.add(day);
                devices.put(m.deviceSn, map("deviceSn", m.deviceSn, "deviceName", m.deviceName));
            }
            return map("dateSet", new ArrayList<>(days), "deviceList", new ArrayList<>(devices.values()));
        });
        s.route("/ipc/msg/notice/remove", Auth.USER, r -> {
            if (r.has("noticeIds")) {
                List<String> ids = CloudServer.splitList(r.s("noticeIds"));
                s.messages.removeIf(m -> m.userId.equals(r.user.id) && ids.contains(String.valueOf(m.id)));
            } else {
                String device = r.need("deviceSn"), fileDate = r.need("fileDate");
                Set<String> names = new HashSet<>();
                for (JsonElement e : r.arr("fileNames")) names.add(e.getAsString());
                s.messages.removeIf(m -> m.userId.equals(r.user.id) && m.type == 1 && device.equals(m.deviceSn) && m.ext != null
                        && fileDate.equals(String.valueOf(m.ext.get("fileDate"))) && (names.isEmpty() || names.contains(String.valueOf(m.ext.get("fileName")))));
            }
            return null;
        });
        s.route("/ipc/msg/push/report-token", Auth.USER, r -> {
            r.user.pushToken = r.s("pushToken");
            return null;
        });
        s.route("/file/upload/single", Auth.USER, r -> {
            Map<String, byte[]> parts = multipart(r);
            byte[] file = parts.get("file");
            if (file == null || file.length == 0) throw fail("400", "file is required");
            String type = file.length > 3 && (file[0] & 0xff) == 0xff && (file[1] & 0xff) == 0xd8 ? "image/jpeg" : "image/png";
            String id = s.putBlob(file, type);
            s.logs.add(map("upload", id, "userId", r.user.id, "filename", text(parts.get("filename")), "md5", text(parts.get("md5")), "size", file.length));
            return map("imageUri", CloudServer.blobUrl(r.base, id));
        });
        s.route("/feedback/submit", Auth.USER, r -> {
            String content = r.need("content");
            List<String> images = new ArrayList<>();
            for (JsonElement e : r.arr("imgUrls")) images.add(e.getAsString());
            s.feedback.add(map("userId", r.user.id, "content", content, "deviceInfo", r.s("deviceInfo"), "imgUrls", images,
                    "email", r.s("email"), "createTime", System.currentTimeMillis()));
            CloudServer.log("feedback from " + r.user.email + ": " + content);
            return null;
        });
        s.route("/logs/item", Auth.NONE, r -> {
            s.logs.add(CloudServer.GSON.fromJson(r.json, Map.class));
            return null;
        });
    }

    static Set<Integer> ints(Req r, String key) {
        Set<Integer> out = new HashSet<>();
        for (JsonElement e : r.arr(key)) out.add(e.getAsInt());
        return out;
    }

    static String text(byte[] b) { return b == null ? null : new String(b, StandardCharsets.UTF_8); }

    private static final Pattern NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");

    /** Parts of a multipart/form-data body by name. */
    static Map<String, byte[]> multipart(Req r) throws CloudServer.Fail {
        String ct = r.headers.getOrDefault("content-type", "");
        int at = ct.indexOf("boundary=");
        if (at < 0) throw fail("400", "multipart/form-data body expected");
        String boundary = ct.substring(at + 9).split(";")[0].replace("\"", "").trim();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1), body = r.body;
        Map<String, byte[]> parts = new HashMap<>();
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            Matcher m = NAME.matcher(head);
            int end = next - 2;
            if (m.find() && end >= headEnd + 4) {
                byte[] data = new byte[end - headEnd - 4];
                System.arraycopy(body, headEnd + 4, data, 0, data.length);
                parts.put(m.group(1), data);
            }
            pos = next;
        }
        return parts;
    }

    static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }
}
