// Part of the cloud server stand-in: stations, cameras, per-user camera settings, shares.
package cloudserver;

import cloudserver.CloudServer.Auth;
import cloudserver.CloudServer.Camera;
import cloudserver.CloudServer.Fail;
import cloudserver.CloudServer.Pending;
import cloudserver.CloudServer.Req;
import cloudserver.CloudServer.Share;
import cloudserver.CloudServer.Station;
import cloudserver.CloudServer.User;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static cloudserver.CloudServer.fail;
import static cloudserver.CloudServer.map;
import static cloudserver.CloudServer.time;

class DeviceApi {

    static void register(CloudServer s) {
        s.route("/ipc/device/camera/list-for-index", Auth.USER, r -> {
            List<Object> st = new ArrayList<>(), cams = new ArrayList<>();
            for (Object[] v : visible(s, r.user)) {
                Station station = (Station) v[0];
                Share sh = (Share) v[1];
                JsonObject rep = s.reports.getOrDefault(station.sn, new JsonObject());
                JsonObject repCams = rep.has("cameras") ? rep.getAsJsonObject("cameras") : new JsonObject();
                Map<String, Object> m = stationItem(s, station, sh);
                m.put("stationOnline", "1");
                m.put("bindId", station.bindId);
                m.put("addTime", time(station.addTime));
                m.put("shareTime", sh == null ? null : time(sh.time));
                // A station's P2P id is derived from its serial number; the P2P link runs on this machine.
                m.put("did", map("didCode", "DID-" + station.sn, "initCode", "127.0.0.1", "crcKey", ""));
                m.put("statusObject", reported(rep, map("upstatus", 0, "timestamp", System.currentTimeMillis()),
                        "sdstatus", "freesize", "usedsize", "totolsize", "nasstatus"));
                m.put("attrObject", reported(rep, map("sn", station.sn),
                        "mac", "softver", "hardver", "f_appversionout", "nas_ip", "nas_path", "currentmode", "modelist"));
                m.put("permissionObject", map("realtimeVideo", sh == null ? 1 : sh.realtimeVideo, "msgAndPlayback", sh == null ? 1 : sh.msgAndPlayback));
                st.add(m);
                for (Camera c : camerasOf(s, station, sh)) {
                    Map<String, Object> cm = cameraItem(c, sh);
                    cm.put("stationSn", c.stationSn);
                    cm.put("stationOnline", "1");
                    cm.put("bindId", c.bindId);
                    cm.put("addTime", time(c.addTime));
                    cm.put("sharerName", sh == null ? "" : CloudServer.nameOf(s.users.get(sh.owner)));
                    cm.put("shareTime", sh == null ? null : time(sh.time));
                    cm.put("statusObject", status(c));
                    cm.put("attrObject", reported(repCams.has(c.sn) ? repCams.getAsJsonObject(c.sn) : new JsonObject(), map("channel", c.channel),
                            "softver", "hardver", "f_firmnum", "f_appversionout"));
                    int[] set = settings(s, r.user, c.sn);
                    cm.put("settingsObject", map("voiceSwitch", set[0], "mailSwitch", set[1], "pushSwitch", set[2]));
                    cams.add(cm);
                }
            }
            return map("intervalSeconds", 5, "stationList", st, "cameraList", cams);
        });
        s.route("/ipc/device/camera/list-sn-status", Auth.USER, r -> {
            List<Object> out = new ArrayList<>();
            for (String sn : CloudServer.splitList(r.s("sn"))) {
                Camera c = s.cameras.get(sn);
                if (c != null && s.canSee(r.user, c)) out.add(map("deviceSn", sn, "statusObject", status(c)));
            }
            return map("snList", out);
        });
        s.route("/ipc/device/camera/list-for-my-devices", Auth.USER, r -> {
            List<Object> out = new ArrayList<>();
            for (Object[] v : visible(s, r.user)) {
                Share sh = (Share) v[1];
                Map<String, Object> m = stationItem(s, (Station) v[0], sh);
                List<Object> cams = new ArrayList<>();
                for (Camera c : camerasOf(s, (Station) v[0], sh)) cams.add(cameraItem(c, sh));
                m.put("cameraList", cams);
                out.add(m);
            }
            return map("stationList", out);
        });
        s.route("/ipc/device/station/check-bind-status", Auth.USER, r -> {
            checkStationFree(s, r.user, r.need("stationSn"));
            return null;
        });
        // A serial is known once its station is on line: the station stand-in registers the DID this server hands out.
        s.route("/ipc/device/station/is_exist_by_sn", Auth.USER, r -> {
            if (stationstub.StationStub.find("DID-" + r.need("sn")) == null) throw fail("404", "No station has this serial number");
            return null;
        });
        s.route("/ipc/device/station/add", Auth.USER, r -> {
            String sn = r.need("stationSn");
            checkStationFree(s, r.user, sn);
            Station st = new Station();
            st.sn = sn;
            st.owner = r.user.id;
            st.name = r.s("stationName") == null || r.s("stationName").trim().isEmpty() ? sn : r.s("stationName").trim();
            st.bindId = String.valueOf(++s.seq);
            st.addTime = System.currentTimeMillis();
            s.stations.put(sn, st);
            return null;
        });
        s.route("/ipc/device/station/list-bind-station", Auth.USER, r -> {
            List<Object> out = new ArrayList<>();
            for (Station st : s.stations.values()) {
                if (st.owner.equals(r.user.id)) out.add(map("deviceSn", st.sn, "deviceName", st.name, "cameraTotal", camerasOf(s, st, null).size()));
            }
            return out;
        });
        s.route("/ipc/device/camera/check-bind-status", Auth.USER, r -> {
            String cam = r.need("cameraSn");
            Station st = s.ownStation(r.user, r.need("stationSn"));
            int channel = r.i("channel", 0);
            if (s.cameras.containsKey(cam)) throw fail("403", "This camera is already bound");
            for (Camera c : camerasOf(s, st, null)) if (c.channel == channel) throw fail("403", "Channel " + channel + " of this station is in use");
            Pending p = new Pending();
            p.userId = r.user.id;
            p.stationSn = st.sn;
            p.channel = channel;
            s.pending.put(cam, p);
            return null;
        });
        s.route("/ipc/device/camera/set", Auth.USER, r -> {
            String sn = r.need("cameraSn");
            String name = r.s("cameraName", "name");
            Camera c = s.cameras.get(sn);
            Pending p = s.pending.get(sn);
            if (c == null && name != null && p != null && p.userId.equals(r.user.id)) {
                s.addCamera(p.stationSn, sn, p.channel, name.trim());
                c = s.cameras.get(sn);
            }
            if (c == null || !s.canSee(r.user, c)) throw fail("404", "Camera " + sn + " is not bound");
            if (name != null) {
                if (name.trim().isEmpty()) throw fail("400", "cameraName is required");
                s.ownCamera(r.user, sn).name = name.trim();
            }
            int[] set = settings(s, r.user, sn);
            set[0] = r.i("voiceSwitch", set[0]);
            set[1] = r.i("mailSwitch", set[1]);
            set[2] = r.i("pushSwitch", set[2]);
            return null;
        });
        s.route("/ipc/device/station/set", Auth.USER, r -> {
            Station st = s.ownStation(r.user, r.need("stationSn"));
            st.name = r.need("stationName", "name");
            return null;
        });
        s.route("/ipc/device/camera/remove", Auth.USER, r -> {
            removeCamera(s, s.ownCamera(r.user, r.need("cameraSn")));
            return null;
        });
        s.route("/ipc/device/station/remove", Auth.USER, r -> {
            Station st = s.ownStation(r.user, r.need("stationSn"));
            for (Camera c : camerasOf(s, st, null)) removeCamera(s, c);
            s.shares.removeIf(sh -> sh.stationSn.equals(st.sn));
            s.pending.values().removeIf(p -> p.stationSn.equals(st.sn));
            s.stations.remove(st.sn);
            return null;
        });
        // No per-station session keys are provisioned here; an empty list makes the app use its default key.
        s.route("/ipc/p2p/get-session-key", Auth.USER, r -> {
            Station st = s.stations.get(r.need("stationSn"));
            if (st != null && !st.owner.equals(r.user.id) && s.shareOf(r.user.id, st.sn) == null) throw fail("403", "No access to this station");
            return new ArrayList<>();
        });
        // The speaker volume levels a camera can be set to: a name and the volume sent to the camera.
        s.route("/ipc/device/camera/list-speaker-volume", Auth.USER, r -> java.util.Arrays.asList(
                map("name", "Low", "volume", 30), map("name", "Medium", "volume", 60), map("name", "High", "volume", 90)));

        // ---- shares ----
        s.route("/ipc/device/share/list-invite", Auth.USER, r -> {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Share sh : s.shares) {
                User u = s.users.get(sh.receiver);
                if (sh.owner.equals(r.user.id) && u != null) out.put(u.id, map("receiverId", u.id, "receiverMail", u.email, "receiverName", CloudServer.nameOf(u)));
            }
            return map("inviteList", new ArrayList<>(out.values()));
        });
        s.route("/ipc/device/share/check-receiver-mail", Auth.USER, r -> {
            receiverByMail(s, r.user, r.need("receiverMail"));
            return null;
        });
        s.route("/ipc/device/camera/list-for-share", Auth.USER, r -> {
            String receiver = r.s("receiverId");
            List<Object> out = new ArrayList<>();
            for (Station st : s.stations.values()) {
                if (!st.owner.equals(r.user.id)) continue;
                Share sh = receiver == null ? null : s.shareOf(receiver, st.sn);
                List<Object> cams = new ArrayList<>();
                for (Camera c : camerasOf(s, st, null)) {
                    cams.add(map("cameraSn", c.sn, "cameraName", c.name, "channel", c.channel, "bindId", c.bindId, "addTime", time(c.addTime),
                            "shareFlag", sh != null && sh.cameras.contains(c.sn) ? 1 : 0));
                }
                out.add(map("stationSn", st.sn, "stationName", st.name, "bindId", st.bindId, "addTime", time(st.addTime), "shareFlag", sh == null ? 0 : 1,
                        "permissionObject", map("realtimeVideo", sh == null ? 0 : sh.realtimeVideo, "msgAndPlayback", sh == null ? 0 : sh.msgAndPlayback),
                        "cameraList", cams));
            }
            return map("stationList", out);
        });
        s.route("/ipc/device/share/add", Auth.USER, r -> {
            User receiver = receiverByMail(s, r.user, r.need("receiverMail"));
            applyShares(s, r, receiver, false);
            return null;
        });
        s.route("/ipc/device/share/edit", Auth.USER, r -> {
            User receiver = s.users.get(r.need("receiverId"));
            if (receiver == null) throw fail("404", "This account is not registered");
            applyShares(s, r, receiver, true);
            return null;
        });
        s.route("/ipc/device/share/remove-invite", Auth.USER, r -> {
            String who = r.need("receiverId", "receiverMail");
            User receiver = s.users.containsKey(who) ? s.users.get(who) : s.userByMail(who);
            if (receiver == null) throw fail("404", "This account is not registered");
            s.shares.removeIf(sh -> sh.owner.equals(r.user.id) && sh.receiver.equals(receiver.id));
            return null;
        });
        s.route("/ipc/device/share/remove-device", Auth.USER, r -> {
            String stationSn = r.s("stationSn"), cameraSn = r.s("cameraSn");
            boolean byStation = stationSn != null && !stationSn.isEmpty();
            if (!byStation && (cameraSn == null || cameraSn.isEmpty())) throw fail("400", "stationSn or cameraSn is required");
            Camera c = byStation ? null : s.cameras.get(cameraSn);
            Share sh = s.shareOf(r.user.id, byStation ? stationSn : c == null ? "" : c.stationSn);
            if (sh == null || (!byStation && !sh.cameras.remove(cameraSn))) throw fail("404", "This device is not shared with you");
            if (byStation || sh.cameras.isEmpty()) s.shares.remove(sh);
            return null;
        });
    }

    /** The user's own stations, then the stations shared to them: pairs of {Station, Share or null}. */
    static List<Object[]> visible(CloudServer s, User u) {
        List<Object[]> out = new ArrayList<>();
        for (Station st : s.stations.values()) if (st.owner.equals(u.id)) out.add(new Object[]{st, null});
        for (Share sh : s.shares) if (sh.receiver.equals(u.id) && s.stations.containsKey(sh.stationSn)) out.add(new Object[]{s.stations.get(sh.stationSn), sh});
        return out;
    }

    static List<Camera> camerasOf(CloudServer s, Station st, Share sh) {
        List<Camera> out = new ArrayList<>();
        for (Camera c : s.cameras.values()) if (c.stationSn.equals(st.sn) && (sh == null || sh.cameras.contains(c.sn))) out.add(c);
        return out;
    }

    static Map<String, Object> stationItem(CloudServer s, Station st, Share sh) {
        return map("stationSn", st.sn, "stationName", st.name, "shareFlag", sh == null ? 0 : 1, "sharerName", sh == null ? "" : CloudServer.nameOf(s.users.get(sh.owner)));
    }

    static Map<String, Object> cameraItem(Camera c, Share sh) {
        return map("cameraSn", c.sn, "cameraName", c.name, "channel", c.channel, "shareFlag", sh == null ? 0 : 1);
    }

    static Map<String, Object> status(Camera c) {
        return map("online", 1, "upstatus", 0, "channel", c.channel, "timestamp", System.currentTimeMillis());
    }

    /** The map with those of the keys that the station reported, as it reported them. */
    static Map<String, Object> reported(JsonObject report, Map<String, Object> m, String... keys) {
        for (String k : keys) if (report.has(k)) m.put(k, report.get(k));
        return m;
    }

    /** voiceSwitch, mailSwitch, pushSwitch of one user for one camera (defaults 0, 0, 1). */
    static int[] settings(CloudServer s, User u, String cameraSn) {
        return s.settings.computeIfAbsent(u.id + "|" + cameraSn, k -> new int[]{0, 0, 1});
    }

    static void checkStationFree(CloudServer s, User u, String sn) throws Fail {
        Station st = s.stations.get(sn);
        if (st != null) throw fail("403", st.owner.equals(u.id) ? "You have already added this station" : "This station is bound to another account");
    }

    static void removeCamera(CloudServer s, Camera c) {
        s.cameras.remove(c.sn);
        s.settings.keySet().removeIf(k -> k.endsWith("|" + c.sn));
        for (Share sh : s.shares) sh.cameras.remove(c.sn);
        for (CloudServer.Service sv : s.services.values()) sv.devices.remove(c.sn);
    }

    static User receiverByMail(CloudServer s, User owner, String mail) throws Fail {
        User u = s.userByMail(mail);
        if (u == null) throw fail("404", "This account is not registered");
        if (u.id.equals(owner.id)) throw fail("400", "You cannot share devices with yourself");
        return u;
    }

    /** Shares each listed station (with the listed cameras) to the receiver; replace=true first drops all earlier shares to them. */
    static void applyShares(CloudServer s, Req r, User receiver, boolean replace) throws Fail {
        List<Share> added = new ArrayList<>();
        for (JsonElement e : r.arr("deviceList")) {
            JsonObject d = e.getAsJsonObject();
            Station st = s.ownStation(r.user, d.has("stationSn") ? d.get("stationSn").getAsString() : "");
            Share sh = new Share();
            sh.owner = r.user.id;
            sh.receiver = receiver.id;
            sh.stationSn = st.sn;
            sh.time = System.currentTimeMillis();
            for (String cam : CloudServer.splitList(d.has("cameraSns") ? d.get("cameraSns").getAsString() : "")) {
                Camera c = s.cameras.get(cam);
                if (c == null || !c.stationSn.equals(st.sn)) throw fail("404", "Camera " + cam + " is not on station " + st.sn);
                sh.cameras.add(cam);
            }
            JsonObject perm = d.has("permissionObject") && d.get("permissionObject").isJsonObject() ? d.getAsJsonObject("permissionObject") : new JsonObject();
            sh.realtimeVideo = perm.has("realtimeVideo") ? perm.get("realtimeVideo").getAsInt() : 0;
            sh.msgAndPlayback = perm.has("msgAndPlayback") ? perm.get("msgAndPlayback").getAsInt() : 0;
            added.add(sh);
        }
        if (added.isEmpty() && !replace) throw fail("400", "deviceList is required");
        List<String> before = new ArrayList<>();
        for (Share sh : s.shares) if (sh.owner.equals(r.user.id) && sh.receiver.equals(receiver.id)) before.add(sh.stationSn);
        s.shares.removeIf(sh -> sh.owner.equals(r.user.id) && sh.receiver.equals(receiver.id) && (replace || containsStation(added, sh.stationSn)));
        s.shares.addAll(added);
        for (Share sh : added) {
            if (before.contains(sh.stationSn)) continue;
            Station st = s.stations.get(sh.stationSn);
            s.newMessage(receiver.id, 4, st.sn, sh.time, "Device shared", CloudServer.nameOf(r.user) + " shared " + st.name + " with you",
                    map("deviceName", st.name));
        }
    }

    static boolean containsStation(List<Share> list, String sn) {
        for (Share sh : list) if (sh.stationSn.equals(sn)) return true;
        return false;
    }
}
