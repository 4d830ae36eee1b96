// Stand-in for the app's cloud server (accounts, devices, shares, messages, cloud storage, OTA),
// run locally for development and tests: plain JDK HTTP server + Gson, all state in memory.
package cloudserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CloudServer {
    static final long TOKEN_SECONDS = 7200;
    static final long DAY = 24L * 3600 * 1000;
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final SecureRandom RANDOM = new SecureRandom();

    // ---- state ----
    static class User { String id, email, password, firstName = "", lastName = "", pushToken, device; int uid; long createTime; }
    static class Token { String value, userId, refresh; boolean user; long expiresAt; }
    static class Code { String code; long expiresAt; }
    static class Station { String sn, owner, name, bindId; long addTime; }
    static class Camera { String sn, stationSn, name, bindId; int channel; long addTime; }
    static class Pending { String userId, stationSn; int channel; }
    static class Share { String owner, receiver, stationSn; Set<String> cameras = new LinkedHashSet<>(); int realtimeVideo, msgAndPlayback; long time; }
    static class Msg { int id, type; String userId, deviceSn, parentSn, deviceName, title, content, sharer; Map<String, Object> perm, ext; long time; boolean read; }
    static class Blob { byte[] data; String type; }
    static class Plan { String id, name, desc, price, sku; int cameraCount, months, period; }
    static class Service { int id, cameraCount, months, period; String userId, planId; long expire; Set<String> devices = new LinkedHashSet<>(); }
    static class Order { String no, userId, planId, type, price, paymentId; int serviceId; boolean paid; long createTime, payTime; }
    static class Video { String id, streamCode, cameraSn, fileId, coverId; float duration; long start, created; Integer trigger; }
    static class Release { String version, fileId, hints; boolean force; }

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Token> tokens = new HashMap<>();
    final Map<String, Token> refreshTokens = new HashMap<>();
    final Map<String, Code> codes = new HashMap<>();
    final Map<String, String> lastCodes = new HashMap<>();
    final Map<String, Station> stations = new LinkedHashMap<>();
    final Map<String, Camera> cameras = new LinkedHashMap<>();
    final Map<String, Pending> pending = new HashMap<>();
    final Map<String, int[]> settings = new HashMap<>();
    final List<Share> shares = new ArrayList<>();
    final List<Msg> messages = new ArrayList<>();
    final Map<String, Blob> blobs = new HashMap<>();
    final List<Map<String, Object>> feedback = new ArrayList<>();
    final List<Object> logs = new ArrayList<>();
    final Map<String, Plan> plans = new LinkedHashMap<>();
    final Map<Integer, Service> services = new LinkedHashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Map<String, Video> videos = new LinkedHashMap<>();
    final Map<String, Release> firmware = new HashMap<>();
    /** What each station last reported of itself and its cameras ("cameras", by serial), by its serial. */
    final Map<String, JsonObject> reports = new HashMap<>();
    Release appRelease;
    int seq = 1000;

    // ---- routing ----
    enum Auth { NONE, CLIENT, USER }
    interface Handler { Object handle(Req r) throws Fail; }
    static class Route { Auth auth; Handler h; Route(Auth a, Handler h) { this.auth = a; this.h = h; } }
    static class Fail extends Exception {
        final String code;
        Fail(String code, String msg) { super(msg); this.code = code; }
    }
    static Fail fail(String code, String msg) { return new Fail(code, msg); }

    final Map<String, Route> routes = new HashMap<>();
    private HttpServer http;
    private ExecutorService pool;

    void route(String path, Auth auth, Handler h) { routes.put(path, new Route(auth, h)); }

    /** The server last started; stations on this machine report to it. */
    static volatile CloudServer current;

    public static CloudServer start(int port) throws IOException {
        CloudServer s = current = new CloudServer();
        AccountApi.register(s);
        DeviceApi.register(s);
        MessageApi.register(s);
        StorageApi.register(s);
        // Binds the loopback address only, so unlike a cloud server reached over the network, only
        // clients on this machine can connect.
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.http.createContext("/", s::serve);
        s.pool = Executors.newFixedThreadPool(4);
        s.http.setExecutor(s.pool);
        s.http.start();
        log("listening on http://127.0.0.1:" + s.port() + "/");
        return s;
    }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
    }

    static void log(String s) { System.out.println("[CloudServer] " + s); }

    // ---- request ----
    static class Req {
        String path, base;
        Map<String, String> query = new HashMap<>();
        Map<String, String> headers = new HashMap<>();
        byte[] body;
        JsonObject json = new JsonObject();
        User user;

        String s(String... keys) {
            for (String k : keys) {
                JsonElement e = json.get(k);
                if (e != null && !e.isJsonNull()) return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            return null;
        }

        String need(String... keys) throws Fail {
            String v = s(keys);
            if (v == null || v.trim().isEmpty()) throw fail("400", keys[0] + " is required");
            return v.trim();
        }

        int i(String key, int def) throws Fail {
            String v = s(key);
            if (v == null || v.isEmpty()) return def;
            try { return (int) Double.parseDouble(v); } catch (NumberFormatException e) { throw fail("400", key + " must be a number"); }
        }

        boolean has(String key) { return json.has(key) && !json.get(key).isJsonNull(); }

        JsonArray arr(String key) {
            JsonElement e = json.get(key);
            return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        }

        long offset() {
            String v = s("offset");
            if (v == null) v = headers.get("timezone");
            try { return v == null || v.isEmpty() ? 0 : (long) Double.parseDouble(v); } catch (NumberFormatException e) { return 0; }
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (ex.getRequestMethod().equals("GET") && path.startsWith("/files/")) { serveBlob(ex, path.substring(7)); return; }
            Route route = routes.get(path);
            if (route == null || !ex.getRequestMethod().equals("POST")) { send(ex, 404, "text/plain", ("no route " + path).getBytes(StandardCharsets.UTF_8)); return; }
            Req r = new Req();
            r.path = path;
            r.base = "http://" + ex.getRequestHeaders().getFirst("Host");
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) for (String pair : raw.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                r.query.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
            for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) r.headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
            r.body = readAll(ex.getRequestBody());
            String ctype = r.headers.getOrDefault("content-type", "");
            Map<String, Object> reply = new LinkedHashMap<>();
            try {
                if (!ctype.startsWith("multipart/") && r.body.length > 0) {
                    JsonElement e;
                    try { e = JsonParser.parseString(new String(r.body, StandardCharsets.UTF_8)); } catch (RuntimeException pe) { throw fail("400", "Malformed JSON body"); }
                    if (e.isJsonObject()) r.json = e.getAsJsonObject();
                }
                Object data;
                synchronized (this) {
                    authorize(r, route.auth);
                    data = route.h.handle(r);
                }
                reply.put("stateCode", "200");
                reply.put("stateMsg", "OK");
                reply.put("data", data);
            } catch (Fail f) {
                reply.put("stateCode", f.code);
                reply.put("stateMsg", f.getMessage());
            }
            send(ex, 200, "application/json; charset=UTF-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void authorize(Req r, Auth auth) throws Fail {
        Token t = tokens.get(r.query.get("access_token"));
        if (t != null && t.expiresAt < System.currentTimeMillis()) { tokens.remove(t.value); t = null; }
        if (t != null && t.user) r.user = users.get(t.userId);
        if (auth == Auth.CLIENT && t == null) throw fail("4011", "Access token is invalid or expired");
        if (auth == Auth.USER && r.user == null) throw fail("4011", "Login has expired, please log in again");
    }

    private void serveBlob(HttpExchange ex, String id) throws IOException {
        Blob b;
        synchronized (this) { b = blobs.get(id); }
        if (b == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        else send(ex, 200, b.type, b.data);
        ex.close();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) try (OutputStream os = ex.getResponseBody()) { os.write(body); }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    // ---- helpers ----
    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static String fmt(long ms, long offset, String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(ms + offset));
    }

    static String time(long ms) { return ms == 0 ? null : fmt(ms, TimeZone.getDefault().getOffset(ms), "yyyy-MM-dd HH:mm:ss"); }

    static String md5(byte[] b) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(b)) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (Exception e) { throw new IllegalStateException(e); }
    }

    static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static List<String> splitList(String s) {
        List<String> out = new ArrayList<>();
        if (s != null) for (String p : s.replace("[", "").replace("]", "").split(",")) if (!p.trim().isEmpty()) out.add(p.trim());
        return out;
    }

    static <T> List<T> page(List<T> all, int page, int size) {
        if (size <= 0) return all;
        int from = Math.max(0, (Math.max(page, 1) - 1) * size);
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** Compares dotted versions numerically ("V1.2.10" > "1.2.9"). */
    static int compareVersions(String a, String b) {
        String[] x = a.replaceAll("[^0-9.]", "").split("\\."), y = (b == null ? "" : b).replaceAll("[^0-9.]", "").split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length && !x[i].isEmpty() ? Long.parseLong(x[i]) : 0, q = i < y.length && !y[i].isEmpty() ? Long.parseLong(y[i]) : 0;
            if (p != q) return p < q ? -1 : 1;
        }
        return 0;
    }

    String putBlob(byte[] data, String type) {
        Blob b = new Blob();
        b.data = data;
        b.type = type;
        String id = randomHex(16);
        blobs.put(id, b);
        return id;
    }

    static String blobUrl(String base, String id) { return id == null ? null : base + "/files/" + id; }

    User userByMail(String mail) {
        for (User u : users.values()) if (u.email.equalsIgnoreCase(mail == null ? "" : mail.trim())) return u;
        return null;
    }

    static String nameOf(User u) {
        if (u == null) return "";
        String n = (u.firstName + " " + u.lastName).trim();
        return n.isEmpty() ? u.email : n;
    }

    Share shareOf(String receiver, String stationSn) {
        for (Share s : shares) if (s.receiver.equals(receiver) && s.stationSn.equals(stationSn)) return s;
        return null;
    }

    /** The user owns the camera's station, or it is shared to them. */
    boolean canSee(User u, Camera c) {
        Station st = stations.get(c.stationSn);
        if (st == null) return false;
        if (st.owner.equals(u.id)) return true;
        Share s = shareOf(u.id, st.sn);
        return s != null && s.cameras.contains(c.sn);
    }

    Station ownStation(User u, String sn) throws Fail {
        Station st = stations.get(sn);
        if (st == null) throw fail("404", "Station " + sn + " is not bound");
        if (!st.owner.equals(u.id)) throw fail("403", "Only the owner of the station can do this");
        return st;
    }

    Camera ownCamera(User u, String sn) throws Fail {
        Camera c = cameras.get(sn);
        if (c == null) throw fail("404", "Camera " + sn + " is not bound");
        ownStation(u, c.stationSn);
        return c;
    }

    Msg newMessage(String userId, int type, String deviceSn, long time, String title, String content, Map<String, Object> ext) {
        Msg m = new Msg();
        m.id = ++seq;
        m.userId = userId;
        m.type = type;
        m.deviceSn = deviceSn;
        m.time = time;
        m.title = title;
        m.content = content;
        m.ext = ext;
        m.parentSn = "";
        m.deviceName = deviceSn;
        m.sharer = "";
        Camera c = cameras.get(deviceSn);
        Station st = stations.get(c != null ? c.stationSn : deviceSn);
        if (c != null) { m.parentSn = c.stationSn; m.deviceName = c.name; }
        else if (st != null) m.deviceName = st.name;
        if (st != null && !st.owner.equals(userId)) {
            m.sharer = nameOf(users.get(st.owner));
            Share s = shareOf(userId, st.sn);
            if (s != null) m.perm = map("realtimeVideo", s.realtimeVideo, "msgAndPlayback", s.msgAndPlayback);
        }
        messages.add(m);
        return m;
    }

    // ---- test hooks ----

    /** Last verification code mailed to this address (the server logs mails instead of sending them). */
    public synchronized String lastCode(String mail) { return lastCodes.get(mail.trim().toLowerCase()); }

    /** The account signs in with its password on another phone: a remembered login elsewhere is then refused (105006). */
    public synchronized void loginElsewhere(String mail) { userByMail(mail).device = "another-device"; }

    /** Adds a notice for the user with this mail; device name, station and sharer come from the bound devices. Returns its noticeId. */
    public synchronized int addMessage(String mail, int noticeType, String deviceSn, long timeMs, String title, String content, Map<String, Object> extObject) {
        User u = userByMail(mail);
        if (u == null) throw new IllegalArgumentException("no user " + mail);
        return newMessage(u.id, noticeType, deviceSn, timeMs, title, content, extObject).id;
    }

    /** What a station reports when a camera joins it: binds the camera to the station. */
    public synchronized void addCamera(String stationSn, String cameraSn, int channel, String name) {
        if (!stations.containsKey(stationSn)) throw new IllegalArgumentException("no station " + stationSn);
        Camera c = new Camera();
        c.sn = cameraSn;
        c.stationSn = stationSn;
        c.channel = channel;
        c.name = name;
        c.bindId = String.valueOf(++seq);
        c.addTime = System.currentTimeMillis();
        cameras.put(cameraSn, c);
        pending.remove(cameraSn);
    }

    /** What a station on line reports when a camera pairs with it: the camera joins the station's owner's list. */
    public static void stationReportsCamera(String stationSn, String cameraSn, int channel, String name) {
        CloudServer s = current;
        if (s == null) return;
        synchronized (s) {
            if (s.stations.containsKey(stationSn)) s.addCamera(stationSn, cameraSn, channel, name == null || name.trim().isEmpty() ? cameraSn : name.trim());
        }
    }

    /** What a station on line reports of itself and its cameras; the server keeps it when the station goes off line. */
    public static void stationReports(String stationSn, JsonObject report) {
        CloudServer s = current;
        if (s == null) return;
        synchronized (s) {
            s.reports.put(stationSn, report);
        }
    }

    /** What a camera's cloud upload would store: one recording. Returns its streamCode. */
    public synchronized String addVideo(String cameraSn, long startMs, float durationSec, byte[] mp4, byte[] jpegCover, Integer triggerType) {
        if (!cameras.containsKey(cameraSn)) throw new IllegalArgumentException("no camera " + cameraSn);
        Video v = new Video();
        v.id = String.valueOf(++seq);
        v.streamCode = "SC" + randomHex(8);
        v.cameraSn = cameraSn;
        v.start = startMs;
        v.duration = durationSec;
        v.fileId = putBlob(mp4, "video/mp4");
        v.coverId = jpegCover == null ? null : putBlob(jpegCover, "image/jpeg");
        v.trigger = triggerType;
        v.created = System.currentTimeMillis();
        videos.put(v.streamCode, v);
        return v.streamCode;
    }

    /** What the billing service would report: the order is paid, and its cloud service is created or extended. */
    public synchronized void markOrderPaid(String orderNo) { StorageApi.pay(this, orderNo); }

    /** Publishes an app release; older app versions are told to update. */
    public synchronized void setAppRelease(String versionName, byte[] apk, String hints, boolean force) {
        appRelease = release(versionName, apk, "application/vnd.android.package-archive", hints, force);
    }

    /** Publishes a firmware for one station or camera serial. */
    public synchronized void setFirmware(String deviceSn, String versionName, byte[] file, String hints, boolean force) {
        firmware.put(deviceSn, release(versionName, file, "application/octet-stream", hints, force));
    }

    private Release release(String version, byte[] file, String type, String hints, boolean force) {
        Release r = new Release();
        r.version = version;
        r.fileId = file == null ? null : putBlob(file, type);
        r.hints = hints;
        r.force = force;
        return r;
    }

    /** Feedback rows stored so far (content, deviceInfo, imgUrls, email, userId, createTime). */
    public synchronized List<Map<String, Object>> feedback() { return new ArrayList<>(feedback); }
}
