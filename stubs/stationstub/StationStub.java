// Stand-in for a base station, the far end of the P2P link (see com.p2p.pppp_api.PPCS_APIs), for
// development and tests: registered by its DID, it answers each app command once on channel 0
// (12-byte header + JSON, ints little-endian), keeps what the app sets, and sends live video on
// channel 1, playback on channel 2 and pictures on channel 3. Not a station: just enough for the app.
package stationstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.p2p.pppp_api.PPCS_APIs.Link;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

public class StationStub {
    static final int TAG_CMD = 0xEB000003, TAG_IMG = 0xEB000005;
    static final int TAG_LIVE_VIDEO = 0xEB000011, TAG_LIVE_AUDIO = 0xEB000022, TAG_PLAY_VIDEO = 0xEB000009;
    static final int FRAME = 1000, PLAY_FRAMES = 30, FPS = 15;
    private static final Map<String, StationStub> stations = new ConcurrentHashMap<>();
    private static byte[] picture;

    public final String did, sn;
    /** False: the station takes commands and answers none. */
    public volatile boolean answering = true;
    /** Commands this station doesn't support: each is answered CMD_NOSUPPORT (errno 16). */
    public final java.util.Set<Integer> unsupported = ConcurrentHashMap.newKeySet();
    private final JsonObject info;
    private final Map<Integer, JsonObject> cameras = new TreeMap<>();
    private final Map<Integer, JsonObject> plans = new TreeMap<>();
    private JsonObject scenario = o("currentmode", 1, "modelist", modes(), "planlist", new JsonArray());
    private final List<String[]> recordings = new ArrayList<>(); // channel, date, file, type
    private final List<String> snapshots = new ArrayList<>();
    /** The commands taken from the app, in order. */
    public final List<Integer> commands = java.util.Collections.synchronizedList(new ArrayList<>());
    private static final String[] ALARM_MODE = {"alarmmode", "pirsens", "pirwait", "rectime"};
    /** The last firmware update (407's answer): type 11 station / 12 camera, a VAVA_UPDATE_STATUS, per cent done. */
    private JsonObject update = o("type", 11, "channel", 0, "status", 0, "progress", 0);
    private volatile boolean updating;

    private StationStub(String did, String sn, String hardver) {
        this.did = did;
        this.sn = sn;
        int h = sn.hashCode();
        info = o("sn", sn, "hardver", hardver, "mac", String.format("02:00:%02X:%02X:%02X:%02X", h >>> 24, h >> 16 & 255, h >> 8 & 255, h & 255),
                "softver", "1.0.0", "f_appversionout", number("1.0.0"), "alarmlink", 1, "ntp", 0, "timezoom", 9999,
                "region", "", "data", "", "ntp_describe", "", "sdstatus", 1, "totolsize", 30000, "usedsize", 10000,
                "freesize", 20000, "nasstatus", 0, "nas_ip", "", "nas_path", "", "alarmrecord", 30, "alarmmodeenable", "0");
    }

    /** Puts a VA-GW02 station on line for the app to reach by its DID (the server stand-in's did.didCode). */
    public static StationStub register(String did, String sn) {
        return register(did, sn, "VA-GW02");
    }

    /** Puts a station of this model (hardver: VA-GW01, VA-GW02 or VA-GW04) on line. */
    public static StationStub register(String did, String sn, String hardver) {
        StationStub s = new StationStub(did, sn, hardver);
        stations.put(did, s);
        s.report();
        return s;
    }

    public static StationStub find(String did) {
        return did == null ? null : stations.get(did);
    }

    public static void clear() {
        stations.clear();
    }

    public synchronized StationStub addCamera(int channel, String cameraSn) {
        JsonObject c = cameraDefaults(channel);
        c.addProperty("id", cameraSn);
        cameras.put(channel, c);
        report();
        return this;
    }

    /** A recording of a camera: date yyyyMMdd, file HHmmss_x. */
    public synchronized StationStub addRecording(int channel, String date, String file) {
        recordings.add(new String[]{"" + channel, date, file, "1"});
        return this;
    }

    /** Serves one app session until it closes. */
    public void accept(Link link) {
        new Thread(() -> {
            Session s = new Session(link);
            try {
                for (byte[] p; (p = link.take()) != null; ) {
                    if (p.length < 12 || !answering) continue;
                    ByteBuffer b = ByteBuffer.wrap(p).order(ByteOrder.LITTLE_ENDIAN);
                    String body = new String(p, 12, p.length - 12, StandardCharsets.UTF_8).trim();
                    handle(s, b.getInt(4), body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            s.live = s.play = null;
        }, "StationStub-" + sn).start();
    }

    private synchronized void handle(Session s, int cmd, JsonObject q) throws Exception {
        commands.add(cmd);
        int ch = q.has("channel") ? q.get("channel").getAsInt() : 0;
        JsonObject r = new JsonObject();
        switch (unsupported.contains(cmd) ? -1 : cmd) {
            case 0:
                r = o("errinfo", "", "releasedate", "20200101");
                break;
            case 1:
            case 3:
                r = o("channel", ch, "videocodec", 0, "videores", camera(ch).get("videores"), "videoframerate", FPS, "videobitrate", 512,
                        "videonum", 1, "audiocodec", 1, "audiorate", 8000, "audiobitper", 16, "audiochannel", 1, "audioframerate", 25);
                s.reply(cmd, r);
                s.live = new Streamer(s, 1, TAG_LIVE_VIDEO, TAG_LIVE_AUDIO, -1);
                return;
            case 2:
            case 4:
                s.live = null;
                break;
            case 100:
                JsonArray list = new JsonArray();
                for (JsonObject c : cameras.values()) list.add(o("channel", c.get("channel"), "online", 1, "id", c.get("id")));
                r = info.deepCopy();
                r.add("cameralist", list);
                r.addProperty("cameranum", cameras.size());
                break;
            case 101:
                r = camera(ch).deepCopy();
                break;
            case 205:
                r = o("channel", ch, "irmode", camera(ch).get("irmode"), "ledlevel", camera(ch).get("ledlevel"));
                break;
            case 206:
                camera(ch).add("irmode", q.get("irmode"));
                if (q.has("ledlevel")) camera(ch).add("ledlevel", q.get("ledlevel"));
                break;
            case 204:
                camera(ch).add("mirrormode", q.get("mirrormode"));
                break;
            case 210:
                camera(ch).add("pirsensitivity", q.get("sensitivity"));
                break;
            case 230:
                camera(ch).add("speakervol", q.get("speakervol"));
                break;
            case 202:
                camera(ch).add("videores", q.get("videoquality"));
                break;
            case 302:
                camera(ch).add("m_res", q.get("quality"));
                break;
            case 9: case 10:
                camera(ch).addProperty("micstatus", cmd == 9 ? 1 : 0);
                break;
            case 11: case 12:
                camera(ch).addProperty("speakerstatus", cmd == 11 ? 1 : 0);
                break;
            case 237:
                r = o("channel", ch);
                for (String k : ALARM_MODE) r.add(k, camera(ch).get(k));
                break;
            case 238:
                for (String k : ALARM_MODE) camera(ch).add(k, q.get(k));
                break;
            case 216:
                JsonObject c = camera(ch);
                for (String k : new String[]{"startx", "starty", "endx", "endy"}) c.add("md_" + k, q.get(k));
                c.add("md_enable", q.get("enable"));
                c.add("pirsensitivity", q.get("sensitivity"));
                break;
            case 222:
                camera(ch).add("pd_enable", q.get("enable"));
                break;
            case 217:
                r = plans.containsKey(ch) ? plans.get(ch).deepCopy() : o("channel", ch, "type", 0, "arminglist", new JsonArray());
                break;
            case 218:
                plans.put(ch, q);
                break;
            case 239:
                r = scenario.deepCopy();
                break;
            case 240:
                scenario = q;
                scenario.remove("errno");
                scenario.remove("cmdCode");
                break;
            case 304:
                info.add("alarmrecord", q.get("alarmrecord"));
                break;
            case 404:
                info.add("freesize", info.get("totolsize"));
                info.addProperty("usedsize", 0);
                info.addProperty("sdstatus", 1);
                break;
            case 508:
                info.add("nas_ip", q.get("nas_ip"));
                info.add("nas_path", q.get("nas_path"));
                info.addProperty("nasstatus", q.get("nas_ctrl").getAsInt() == 1 ? 2 : 0);
                break;
            case 307:
                JsonArray dates = new JsonArray();
                List<String> seen = new ArrayList<>();
                for (String[] f : recordings) {
                    if (Integer.parseInt(f[0]) == ch && !seen.contains(f[1])) {
                        seen.add(f[1]);
                        dates.add(o("date", f[1]));
                    }
                }
                r = o("datelist", dates, "endflag", 1);
                break;
            case 308:
                String date = q.get("date").getAsString();
                JsonArray files = new JsonArray();
                for (String[] f : recordings) {
                    if (Integer.parseInt(f[0]) == ch && f[1].equals(date)) files.add(o("file", f[2], "channel", ch, "type", 1, "time", PLAY_FRAMES / FPS));
                }
                r = o("date", date, "filenum", files.size(), "filelist", files, "endflag", 1);
                break;
            case 311:
                String file = q.get("filename").getAsString();
                s.picture(ch, snapshots.contains(file) ? 4 : 1, q.get("dirname").getAsString(), file);
                Thread.sleep(500);
                break;
            case 313:
                for (JsonElement d : q.getAsJsonArray("dirlist")) {
                    JsonObject dir = d.getAsJsonObject();
                    for (JsonElement f : dir.getAsJsonArray("filelist")) {
                        removeRecordings(dir.get("channel").getAsInt(), dir.get("dirname").getAsString(), f.getAsJsonObject().get("filename").getAsString());
                    }
                }
                break;
            case 321:
                for (JsonObject cam : cameras.values()) {
                    if (cam.get("id").getAsString().equals(q.get("sn").getAsString())) {
                        removeRecordings(cam.get("channel").getAsInt(), q.get("date").getAsString(), null);
                    }
                }
                break;
            case 314:
                r = o("filesize", FRAME * PLAY_FRAMES);
                break;
            case 315:
                r = o("filesize", FRAME * PLAY_FRAMES, "token", 1, "channel", ch);
                s.reply(cmd, r);
                s.play = new Streamer(s, 2, TAG_PLAY_VIDEO, 0, PLAY_FRAMES);
                return;
            case 316:
                int ctrl = q.get("ctrl").getAsInt();
                if (s.play != null) s.play.paused = ctrl == 1;
                if (ctrl == 2) s.play = null;
                break;
            case 317:
                String name = new SimpleDateFormat("HHmmss").format(new Date()) + "_s";
                snapshots.add(name);
                s.reply(cmd, r);
                s.reply(0x25F, o("channel", ch, "dirname", new SimpleDateFormat("yyyyMMdd").format(new Date()), "filename", name));
                return;
            case 328:
                info.add("alarmlink", q.get("alarmlink"));
                break;
            case 402:
                info.addProperty("ntp", (int) (q.get("zone").getAsDouble() / 3600));
                info.add("ntp_describe", q.get("describe"));
                info.addProperty("timezoom", 9999);
                break;
            case 415:
                info.add("region", q.get("region"));
                info.add("data", q.get("data"));
                info.addProperty("timezoom", 0);
                break;
            case 406:
                addCamera(ch, q.get("sn").getAsString());
                cloudserver.CloudServer.stationReportsCamera(sn, q.get("sn").getAsString(), ch, q.has("cameraName") ? q.get("cameraName").getAsString() : null);
                break;
            case 407:
                r = update.deepCopy();
                break;
            case 411:
                if (updating) {
                    r = o("errno", 28, "result", "fail");
                    break;
                }
                updating = true;
                update = o("type", q.get("type").getAsInt(), "channel", ch, "status", 1, "progress", 0);
                s.reply(cmd, r);
                new Thread(() -> runUpdate(s, q), "StationStub-update-" + sn).start();
                return;
            case 409:
                JsonObject reset = cameraDefaults(ch);
                reset.add("id", camera(ch).get("id"));
                cameras.put(ch, reset);
                break;
            case 5: case 6: case 7: case 8: case 13: case 14: case 105: case 319: case 320:
                break;
            default:
                r = o("errno", 16, "result", "fail");
        }
        report();
        s.reply(cmd, r);
    }

    /**
     * A firmware update as the station runs it: fetches the file from its url (download progress
     * pushed as UPGRATE_STATUS 608), installs it and then runs the new version; a file it can't
     * fetch ends the update with a download error.
     */
    private void runUpdate(Session s, JsonObject q) {
        int status = 3;
        try {
            byte[] file;
            try (java.io.InputStream in = new java.net.URL(q.get("url").getAsString()).openStream()) {
                file = in.readAllBytes();
            }
            for (int p = 0; p <= 100; p += 25) push(s, 2, p);
            push(s, 16, 100);
            // The update only records the new version on the station or camera. The fetched bytes
            // are neither installed nor checked beyond being non-empty, unlike a real station.
            synchronized (this) {
                JsonObject device = q.get("type").getAsInt() == 12 ? camera(q.get("channel").getAsInt()) : info;
                device.add("softver", q.get("version"));
                device.addProperty("f_appversionout", number(q.get("version").getAsString()));
                report();
            }
            status = file.length > 0 ? 17 : 18;
        } catch (Exception e) {
            System.out.println("[StationStub] " + sn + " could not fetch the firmware: " + e);
        }
        push(s, status, 100);
        updating = false;
    }

    private void push(Session s, int status, int progress) {
        synchronized (this) {
            update.addProperty("status", status);
            update.addProperty("progress", progress);
            s.reply(0x260, update.deepCopy());
        }
        try {
            Thread.sleep(100);
        } catch (InterruptedException ignored) {
        }
    }

    private JsonObject camera(int ch) {
        if (!cameras.containsKey(ch)) addCamera(ch, sn + "-" + ch);
        return cameras.get(ch);
    }

    /** The station's own modes: 0 disarmed, 1 schedule, 2 home, 3 away; the app names them. */
    private static JsonArray modes() {
        JsonArray list = new JsonArray();
        for (int id = 0; id < 4; id++) list.add(o("id", id, "name", "", "cameras", new JsonArray()));
        return list;
    }

    private static JsonObject cameraDefaults(int ch) {
        return o("channel", ch, "type", 1, "hardver", "VA-HS02", "f_firmnum", "VA-HS02", "softver", "1.0.0", "f_appversionout", number("1.0.0"), "irmode", 1, "pd_enable", 0,
                "mirrormode", 0, "md_enable", 1, "pirsensitivity", 2, "md_startx", 0, "md_starty", 0, "md_endx", 100,
                "md_endy", 100, "alarmmodeenable", "0", "ledlevel", 1, "m_res", 0, "micstatus", 1, "speakerstatus", 1,
                "speakervol", 60, "alarmmode", 1, "pirsens", 2, "pirwait", 10, "rectime", 30, "videores", 1);
    }

    /** The number form of a dotted version, two digits a part: "2.0.1" is "20001". */
    static String number(String version) {
        StringBuilder b = new StringBuilder();
        for (String p : version.split("\\.")) b.append(String.format("%02d", Integer.parseInt(p.replaceAll("\\D", ""))));
        return String.valueOf(Long.parseLong(b.toString()));
    }

    /** Tells the server stand-in, when one runs in this JVM, what the station and its cameras (by serial) are now. */
    private synchronized void report() {
        JsonObject r = info.deepCopy(), list = new JsonObject();
        for (JsonObject c : cameras.values()) list.add(c.get("id").getAsString(), c.deepCopy());
        r.add("cameras", list);
        r.add("currentmode", scenario.get("currentmode"));
        r.add("modelist", scenario.get("modelist"));
        cloudserver.CloudServer.stationReports(sn, r);
    }

    private void removeRecordings(int ch, String date, String file) {
        for (Iterator<String[]> it = recordings.iterator(); it.hasNext(); ) {
            String[] f = it.next();
            if (Integer.parseInt(f[0]) == ch && f[1].equals(date) && (file == null || f[2].equals(file))) it.remove();
        }
    }

    static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement) j.add((String) kv[i], (JsonElement) v);
            else if (v instanceof Number) j.addProperty((String) kv[i], (Number) v);
            else j.addProperty((String) kv[i], (String) v);
        }
        return j;
    }

    /** The picture sent as a recording's or snapshot's key frame. */
    static synchronized byte[] picture() throws Exception {
        if (picture == null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // One all-black 64x36 JPEG is made on first use and sent for every recording and
            // snapshot picture. A real station sends what its camera captured.
            ImageIO.write(new BufferedImage(64, 36, BufferedImage.TYPE_INT_RGB), "jpg", out);
            picture = out.toByteArray();
        }
        return picture;
    }

    /** One app session: its link and its running streams. */
    static class Session {
        final Link link;
        volatile Streamer live, play;

        Session(Link link) {
            this.link = link;
        }

        void reply(int cmd, JsonObject r) {
            if (!r.has("errno")) {
                r.addProperty("errno", 0);
                r.addProperty("result", "ok");
            }
            byte[] body = r.toString().getBytes(StandardCharsets.UTF_8);
            link.send(0, ByteBuffer.allocate(12 + body.length).order(ByteOrder.LITTLE_ENDIAN)
                    .putInt(TAG_CMD).putInt(cmd).putInt(body.length).put(body).array());
        }

        void picture(int ch, int type, String date, String file) throws Exception {
            byte[] img = StationStub.picture();
            ByteBuffer b = ByteBuffer.allocate(40 + img.length).order(ByteOrder.LITTLE_ENDIAN)
                    .putInt(TAG_IMG).putInt(ch).putInt(type).putInt(img.length).putInt(0);
            b.put(java.util.Arrays.copyOf(date.getBytes(StandardCharsets.US_ASCII), 9));
            b.put(java.util.Arrays.copyOf(file.getBytes(StandardCharsets.US_ASCII), 11));
            link.send(3, b.put(img).array());
        }
    }

    /** Frames on a channel at FPS, a key frame first (framenum 0), until replaced, stopped or all sent. */
    class Streamer extends Thread {
        final Session s;
        final int ch, videoTag, audioTag, frames;
        volatile boolean paused;

        Streamer(Session s, int ch, int videoTag, int audioTag, int frames) {
            this.s = s;
            this.ch = ch;
            this.videoTag = videoTag;
            this.audioTag = audioTag;
            this.frames = frames;
            start();
        }

        private boolean current() {
            return s.link.isOpen() && (ch == 1 ? s.live : s.play) == this;
        }

        @Override
        public void run() {
            for (int n = 0; frames < 0 || n < frames; ) {
                try {
                    Thread.sleep(1000 / FPS);
                } catch (InterruptedException e) {
                    return;
                }
                if (!current()) return;
                if (paused) continue;
                long t = ch == 1 ? System.currentTimeMillis() : n * 1000L / FPS;
                s.link.send(ch, frame(videoTag, n % FPS == 0 ? 1 : 0, n, t, FRAME));
                if (audioTag != 0) s.link.send(ch, frame(audioTag, 0, n, t, 320));
                n++;
            }
        }

        private byte[] frame(int tag, int frameType, int n, long t, int size) {
            ByteBuffer b = ByteBuffer.allocate(24 + size).order(ByteOrder.LITTLE_ENDIAN).putInt(tag)
                    .put((byte) 0).put((byte) frameType).put((byte) FPS).put((byte) 1).putInt(size)
                    .putInt((int) (t / 1000)).putInt((int) (t % 1000)).putInt(n);
            // Each video frame is a start code and one NAL header byte, then zeros up to size, so
            // a decoder gets frames of the right size and key or non-key type but no image, unlike
            // a real camera.
            if (tag == videoTag) b.put(new byte[]{0, 0, 0, 1, (byte) (frameType == 1 ? 0x65 : 0x41)});
            return b.array();
        }
    }
}
