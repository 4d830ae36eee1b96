// Part of the cloud server stand-in: cloud storage plans, services, orders, videos; app and firmware updates.
// Orders are never paid by the server itself: billing is outside it (see CloudServer.markOrderPaid).
package cloudserver;

import cloudserver.CloudServer.Auth;
import cloudserver.CloudServer.Blob;
import cloudserver.CloudServer.Camera;
import cloudserver.CloudServer.Fail;
import cloudserver.CloudServer.Order;
import cloudserver.CloudServer.Plan;
import cloudserver.CloudServer.Release;
import cloudserver.CloudServer.Req;
import cloudserver.CloudServer.Service;
import cloudserver.CloudServer.Share;
import cloudserver.CloudServer.Station;
import cloudserver.CloudServer.User;
import cloudserver.CloudServer.Video;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeSet;

import static cloudserver.CloudServer.fail;
import static cloudserver.CloudServer.map;
import static cloudserver.CloudServer.time;

class StorageApi {

    static void register(CloudServer s) {
        plan(s, "1", "Basic 7-day", "7 days of cloud video for 1 camera", "2.99", 1, 1, 7);
        plan(s, "2", "Standard 30-day", "30 days of cloud video for 1 camera", "4.99", 1, 1, 30);
        plan(s, "3", "Family 30-day yearly", "30 days of cloud video for up to 4 cameras", "49.99", 4, 12, 30);

        s.route("/ipc/storage/camera/management/info", Auth.USER, r -> {
            Service sv = serviceOf(s, r.user);
            List<Object> devices = ownCameras(s, r.user, sv, false);
            if (sv == null) return map("serviceStatus", 0, "cameraCount", 0, "availableCount", 0, "deviceVoList", devices, "isAlert", false, "trial", 0);
            long left = sv.expire - System.currentTimeMillis();
            int days = (int) Math.max(0, (left + CloudServer.DAY - 1) / CloudServer.DAY);
            return map("serviceStatus", left > 0 ? 1 : 2, "storagePeriod", sv.period, "cameraCount", sv.cameraCount, "daysRemaining", days,
                    "serviceId", String.valueOf(sv.id), "effectiveMonths", sv.months, "deviceVoList", devices,
                    "availableCount", Math.max(0, sv.cameraCount - sv.devices.size()), "expireTime", time(sv.expire), "isAlert", days <= 7, "trial", 0);
        });
        s.route("/ipc/storage/service/info", Auth.USER, r -> {
            Service sv = serviceOf(s, r.user);
            if (sv == null) return map("serviceStatus", 0);
            boolean active = sv.expire > System.currentTimeMillis();
            return map("serviceStatus", active ? 1 : 2, "storagePeriod", sv.period, "cameraCount", sv.cameraCount,
                    "isAlert", sv.expire - System.currentTimeMillis() <= 7 * CloudServer.DAY ? 1 : 0, "expireTime", time(sv.expire), "serviceId", sv.id);
        });
        s.route("/ipc/storage/camera/unbind/list", Auth.USER, r -> ownCameras(s, r.user, serviceOf(s, r.user), true));
        s.route("/ipc/storage/camera/bind", Auth.USER, r -> {
            Service sv = serviceOf(s, r.user);
            if (sv == null || sv.expire < System.currentTimeMillis()) throw fail("404", "No active cloud service");
            List<String> sns = new ArrayList<>();
            for (JsonElement e : r.arr("deviceSnSet")) sns.add(s.ownCamera(r.user, e.getAsString()).sn);
            if (sv.devices.size() + sns.stream().filter(sn -> !sv.devices.contains(sn)).count() > sv.cameraCount)
                throw fail("403", "Your plan covers " + sv.cameraCount + " camera(s)");
            sv.devices.addAll(sns);
            return null;
        });
        s.route("/ipc/storage/camera/unbind", Auth.USER, r -> {
            Service sv = serviceOf(s, r.user);
            String sn = s.ownCamera(r.user, r.need("deviceSn")).sn;
            if (sv == null || !sv.devices.remove(sn)) throw fail("404", "Camera " + sn + " is not on your cloud plan");
            return null;
        });
        s.route("/ipc/storage/service/purchase/list", Auth.USER, r -> page(s, r, new ArrayList<>(s.plans.values())));
        s.route("/ipc/storage/service/renew/list", Auth.USER, r -> page(s, r, renewPlans(s, serviceById(s, r.user, r.i("serviceId", 0)))));
        s.route("/ipc/storage/service/purchase", Auth.USER, r -> {
            Plan p = planOf(s, r);
            Service sv = serviceOf(s, r.user);
            if (sv != null && sv.expire > System.currentTimeMillis()) throw fail("403", "You already have a cloud service, please renew it instead");
            return newOrder(s, r.user, p, "purchase", 0);
        });
        s.route("/ipc/storage/service/renew", Auth.USER, r -> {
            Plan p = planOf(s, r);
            Service sv = serviceOf(s, r.user);
            if (sv == null) throw fail("404", "You have no cloud service to renew");
            if (!renewPlans(s, sv).contains(p)) throw fail("400", "This plan cannot renew your service");
            return newOrder(s, r.user, p, "renew", sv.id);
        });
        s.route("/mi/storage/pay/paypalOrder", Auth.USER, r -> {
            Order o = s.orders.get(r.need("orderNo"));
            if (o == null || !o.userId.equals(r.user.id)) throw fail("404", "Order not found");
            if (o.paid) throw fail("403", "This order is already paid");
            if (o.paymentId == null) o.paymentId = "PAY" + CloudServer.randomHex(8).toUpperCase();
            return map("orderNo", o.no, "paymentId", o.paymentId, "productionIdentifier", s.plans.get(o.planId).sku);
        });
        s.route("/mi/storage/pay/checkByPayId", Auth.USER, r -> {
            String pay = r.need("paymentId", "payId");
            for (Order o : s.orders.values()) {
                if (pay.equals(o.paymentId) && o.userId.equals(r.user.id))
                    return map("orderNo", o.no, "paymentId", o.paymentId, "payStatus", o.paid ? 1 : 0, "payTime", time(o.payTime));
            }
            throw fail("404", "Payment not found");
        });
        s.route("/mi/storage/pay/page", Auth.USER, r -> {
            List<Object> out = new ArrayList<>();
            List<Order> all = new ArrayList<>(s.orders.values());
            all.sort((a, b) -> Long.compare(b.payTime, a.payTime));
            for (Order o : all) {
                if (!o.paid || !o.userId.equals(r.user.id)) continue;
                Plan p = s.plans.get(o.planId);
                out.add(map("orderNo", o.no, "payTime", String.valueOf(o.payTime), "price", o.price, "cameraCount", p.cameraCount,
                        "effectiveMonths", p.months, "storagePeriod", p.period, "storageServiceName", p.name));
            }
            return CloudServer.page(out, r.i("currentPage", 1), r.i("pageSize", 0));
        });

        // ---- cloud videos ----
        s.route("/ipc/storage/video/list", Auth.USER, r -> {
            Camera c = camera(s, r.user, r.need("deviceSn"));
            String date = r.need("date"), anchor = r.s("mediaRecordStartTime");
            long off = r.offset();
            List<Video> rows = new ArrayList<>();
            for (Video v : s.videos.values()) {
                String start = CloudServer.fmt(v.start, off, "yyyy-MM-dd HH:mm:ss");
                if (v.cameraSn.equals(c.sn) && start.startsWith(date) && (anchor == null || anchor.isEmpty() || start.compareTo(anchor) <= 0)) rows.add(v);
            }
            rows.sort((a, b) -> Long.compare(b.start, a.start));
            Service sv = serviceOf(s, s.users.get(s.stations.get(c.stationSn).owner));
            List<Object> out = new ArrayList<>();
            for (Video v : CloudServer.page(rows, r.i("page", 1), r.i("size", 20))) {
                out.add(map("id", v.id, "streamCode", v.streamCode, "deviceSN", v.cameraSn, "mediaRecordStartTime", CloudServer.fmt(v.start, off, "yyyy-MM-dd HH:mm:ss"),
                        "duration", v.duration, "mp4FileSize", s.blobs.get(v.fileId).data.length, "coverImageSignedUrl", CloudServer.blobUrl(r.base, v.coverId),
                        "fileExpireTime", sv == null ? null : time(v.start + sv.period * CloudServer.DAY), "timeZone", TimeZone.getTimeZone(zoneId(off)).getID(),
                        "createTime", time(v.created), "modifyTime", time(v.created), "tiggerType", v.trigger));
            }
            return out;
        });
        s.route("/ipc/storage/video/dailyNum", Auth.USER, r -> {
            Camera c = camera(s, r.user, r.need("deviceSn"));
            TreeSet<String> days = new TreeSet<>();
            for (Video v : s.videos.values()) if (v.cameraSn.equals(c.sn)) days.add(CloudServer.fmt(v.start, r.offset(), "yyyy-MM-dd"));
            return map("daysWithData", new ArrayList<>(days));
        });
        CloudServer.Handler url = r -> {
            Video v = s.videos.get(r.need("streamCode"));
            if (v == null || !v.cameraSn.equals(r.need("deviceSn"))) throw fail("404", "Video not found");
            camera(s, r.user, v.cameraSn);
            return map("signedUrl", CloudServer.blobUrl(r.base, v.fileId));
        };
        s.route("/ipc/storage/video/signed/play/url", Auth.USER, url);
        s.route("/ipc/storage/video/signed/download/url", Auth.USER, url);
        s.route("/ipc/storage/video/delete", Auth.USER, r -> {
            List<Video> del = new ArrayList<>();
            for (JsonElement e : r.arr("streamCodes")) {
                Video v = s.videos.get(e.getAsString());
                if (v == null) throw fail("404", "Video not found");
                s.ownCamera(r.user, v.cameraSn);
                del.add(v);
            }
            if (del.isEmpty()) throw fail("400", "streamCodes is required");
            for (Video v : del) {
                s.videos.remove(v.streamCode);
                s.blobs.remove(v.fileId);
                if (v.coverId != null) s.blobs.remove(v.coverId);
            }
            return null;
        });

        // ---- updates ----
        s.route("/app/ota/upgrade/task/latest/rule", Auth.CLIENT, r -> {
            Release rel = s.appRelease;
            boolean newer = rel != null && CloudServer.compareVersions(rel.version, r.need("version")) > 0;
            Map<String, Object> m = releaseItem(s, r, newer ? rel : null);
            m.put("upgradeMethod", newer ? (rel.force ? "A101" : "A100") : "A102");
            return m;
        });
        s.route("/ipc/device/upgrade/check-version", Auth.USER, r -> {
            Map<String, Map<String, Object>> out = new LinkedHashMap<>();
            for (JsonElement e : r.arr("deviceSnList")) {
                JsonObject d = e.getAsJsonObject();
                String sn = d.has("deviceSn") ? d.get("deviceSn").getAsString() : "";
                Release rel = s.firmware.get(sn);
                if (rel == null || CloudServer.compareVersions(rel.version, d.has("versionName") ? d.get("versionName").getAsString() : "") <= 0) continue;
                Camera c = s.cameras.get(sn);
                Station st = s.stations.get(c != null ? c.stationSn : sn);
                if (st == null || (!st.owner.equals(r.user.id) && s.shareOf(r.user.id, st.sn) == null)) continue;
                Map<String, Object> station = out.computeIfAbsent(st.sn, k -> map("stationSn", k, "method", 0, "cameraFirmList", new ArrayList<>()));
                Map<String, Object> item = c != null ? map("cameraSn", sn) : station;
                item.putAll(releaseItem(s, r, rel));
                item.put("method", rel.force ? 2 : 1);
                item.put("flow", 0);
                item.put("minElectricity", 0);
                item.put("taskId", "T-" + sn + "-" + rel.version);
                if (c != null) cameraList(station).add(item);
            }
            return map("stationFirmList", new ArrayList<>(out.values()));
        });
    }

    @SuppressWarnings("unchecked")
    static List<Object> cameraList(Map<String, Object> station) { return (List<Object>) station.get("cameraFirmList"); }

    static void plan(CloudServer s, String id, String name, String desc, String price, int cameras, int months, int period) {
        Plan p = new Plan();
        p.id = id;
        p.name = name;
        p.desc = desc;
        p.price = price;
        p.cameraCount = cameras;
        p.months = months;
        p.period = period;
        p.sku = "cloud_" + period + "d_" + cameras + "c_" + months + "m";
        s.plans.put(id, p);
    }

    static List<Object> page(CloudServer s, Req r, List<Plan> plans) throws Fail {
        List<Object> out = new ArrayList<>();
        for (Plan p : CloudServer.page(plans, r.i("currentPage", 1), r.i("pageSize", 0))) {
            out.add(map("id", p.id, "storageServiceName", p.name, "description", p.desc, "price", p.price, "cameraCount", p.cameraCount,
                    "effectiveMonths", p.months, "storagePeriod", p.period, "isNew", 0, "isLimitedTime", 0, "isOff", 0, "off", 0, "isFree", 0,
                    "sku", p.sku, "productionIdentifier", p.sku, "storageServiceStatus", 1));
        }
        return out;
    }

    /** Renewing keeps the service's terms: plans with the same camera count and storage period. */
    static List<Plan> renewPlans(CloudServer s, Service sv) {
        List<Plan> out = new ArrayList<>();
        for (Plan p : s.plans.values()) if (p.cameraCount == sv.cameraCount && p.period == sv.period) out.add(p);
        return out;
    }

    static Service serviceOf(CloudServer s, User u) {
        Service found = null;
        for (Service sv : s.services.values()) if (sv.userId.equals(u.id)) found = sv;
        return found;
    }

    static Service serviceById(CloudServer s, User u, int id) throws Fail {
        Service sv = s.services.get(id);
        if (sv == null || !sv.userId.equals(u.id)) throw fail("404", "Cloud service not found");
        return sv;
    }

    static Plan planOf(CloudServer s, Req r) throws Fail {
        Plan p = s.plans.get(r.need("serviceId"));
        if (p == null) throw fail("404", "Plan not found");
        return p;
    }

    static List<Object> ownCameras(CloudServer s, User u, Service sv, boolean unboundOnly) {
        List<Object> out = new ArrayList<>();
        for (Camera c : s.cameras.values()) {
            boolean bound = sv != null && sv.devices.contains(c.sn);
            if (s.stations.get(c.stationSn).owner.equals(u.id) && !(unboundOnly && bound)) out.add(map("select", bound ? 1 : 0, "deviceSn", c.sn, "deviceName", c.name));
        }
        return out;
    }

    static Map<String, Object> newOrder(CloudServer s, User u, Plan p, String type, int serviceId) {
        Order o = new Order();
        o.no = "CS" + CloudServer.fmt(System.currentTimeMillis(), 0, "yyyyMMddHHmmss") + (++s.seq);
        o.userId = u.id;
        o.planId = p.id;
        o.type = type;
        o.serviceId = serviceId;
        o.price = p.price;
        o.createTime = System.currentTimeMillis();
        s.orders.put(o.no, o);
        return map("orderNo", o.no, "productionIdentifier", p.sku);
    }

    /** Marks the order paid and creates (purchase) or extends (renew) the user's service. */
    static void pay(CloudServer s, String orderNo) {
        Order o = s.orders.get(orderNo);
        if (o == null || o.paid) throw new IllegalArgumentException("no unpaid order " + orderNo);
        Plan p = s.plans.get(o.planId);
        long now = System.currentTimeMillis();
        o.paid = true;
        o.payTime = now;
        Service sv = "renew".equals(o.type) ? s.services.get(o.serviceId) : null;
        if (sv == null) {
            sv = new Service();
            sv.id = ++s.seq;
            sv.userId = o.userId;
            sv.expire = now;
            s.services.put(sv.id, sv);
            for (Camera c : s.cameras.values()) {
                if (sv.devices.size() < p.cameraCount && s.stations.get(c.stationSn).owner.equals(o.userId)) sv.devices.add(c.sn);
            }
        }
        sv.planId = p.id;
        sv.cameraCount = p.cameraCount;
        sv.period = p.period;
        sv.months = p.months;
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        cal.setTimeInMillis(Math.max(now, sv.expire));
        cal.add(Calendar.MONTH, p.months);
        sv.expire = cal.getTimeInMillis();
        o.serviceId = sv.id;
        CloudServer.log("order " + orderNo + " paid; service " + sv.id + " runs to " + time(sv.expire));
    }

    /** A camera whose recordings the user may see: own, or shared with message and playback rights. */
    static Camera camera(CloudServer s, User u, String sn) throws Fail {
        Camera c = s.cameras.get(sn);
        if (c == null || !s.canSee(u, c)) throw fail("404", "Camera " + sn + " is not bound");
        Share sh = s.shareOf(u.id, c.stationSn);
        if (!s.stations.get(c.stationSn).owner.equals(u.id) && (sh == null || sh.msgAndPlayback != 1)) throw fail("403", "No playback permission for this camera");
        return c;
    }

    static Map<String, Object> releaseItem(CloudServer s, Req r, Release rel) {
        if (rel == null) return new LinkedHashMap<>();
        Blob b = rel.fileId == null ? null : s.blobs.get(rel.fileId);
        return map("versionName", rel.version, "fileUrl", CloudServer.blobUrl(r.base, rel.fileId), "fileSize", b == null ? 0 : b.data.length,
                "md5", b == null ? null : CloudServer.md5(b.data), "upgradeHints", rel.hints);
    }

    static String zoneId(long offset) {
        long min = Math.abs(offset) / 60000;
        return String.format("GMT%s%02d:%02d", offset < 0 ? "-" : "+", min / 60, min % 60);
    }
}
