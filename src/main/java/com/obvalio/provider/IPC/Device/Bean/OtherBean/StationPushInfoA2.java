/*
 * Models a station status record: the station serial, session, storage sizes, status codes and a
 * list of camera entries, each with its own codes. Lookups by camera serial walk the list in order
 * and take the first match. A change tag string is built lazily from selected fields, at station
 * level and for each camera, and compareEquals uses it to decide whether a new record differs.
 * equals, by contrast, matches on station serial alone.
 */
package com.obvalio.provider.IPC.Device.Bean.OtherBean;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.obvalio.provider.IPC.Device.Bean.VAVADocBean.VAVA_UPDATE_STATUS;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StationPushInfoA2 {
    /**
     * sn : 05AA997A522AC
     * session : 122879091
     * camera : 0
     * nasstatus : 1
     * upstatus : 0
     * totolsize : 0
     * usedsize : 0
     * freesize : 195054
     * nas_totolsize : 136603
     * nas_usedsize : 0
     * nas_freesize : 45816
     * sdstatus : 0
     * sendmode : 1
     * buzzer : 0
     * camerainfo : [{"sn":"05AA993A522A0","channel":0,"armingstatus":1,"armingtype":0,"online":0,"powermode":0,"upstatus":0}]
     */

    public String sn;
    public int session;
    public int camera;
    public int nasstatus;
    public int upstatus;
    public int totolsize;
    public int usedsize;
    public int freesize;
    public int nas_totolsize;
    public int nas_usedsize;
    public int nas_freesize;
    public int sdstatus;
    public int sendmode;
    public int buzzer;
    public List<CamerainfoBean> camerainfo;
    public String dataChangeTag;

    public boolean isUpgrading() {
        // Checks only the station's own upstatus through VAVA_UPDATE_STATUS; camera entries are
        // checked separately.
        return VAVA_UPDATE_STATUS.isUpgrading(upstatus);
    }

    /**
     * 摄像头是否升级中
     */
    public boolean isCameraUpgrading(String cameraSN) {
        // Throws if a camera entry has a null sn.
        if (camerainfo == null) {
            return false;
        }
        // Returns the state of the first camera whose sn matches. If none match, the result is
        // false rather than an error.
        for (CamerainfoBean cameraBean : camerainfo) {
            if (cameraBean.sn.equals(cameraSN)) {
                return cameraBean.isUpgrading();
            }
        }
        return false;
    }

    /**
     * Rebuilds and overwrites the cached tag from sn, session, camera, nasstatus, buzzer and each
     * camera's tag in list order. Storage sizes, upstatus, sdstatus and sendmode are left out, so
     * a change to those alone leaves the tag the same. Example: sn "A", session 5, camera 1,
     * nasstatus 0, buzzer 0 and no list give
     * "sn:A&session:5&camera:1&nasstatus:0&buzzer:0&cameralist:".
     */
    public void createDataChangeTag() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("sn:" + sn + "&");
        stringBuilder.append("session:" + session + "&");
        stringBuilder.append("camera:" + camera + "&");
        stringBuilder.append("nasstatus:" + nasstatus + "&");
        stringBuilder.append("buzzer:" + buzzer + "&");
        stringBuilder.append("cameralist:");
        // A null list still yields the "cameralist:" prefix, so a null list and an empty list give
        // the same tag.
        if (camerainfo != null) {
            for (int i = 0; i < camerainfo.size(); i++) {
                stringBuilder.append(camerainfo.get(i).getDataChangeTag());
            }
        }
        dataChangeTag = stringBuilder.toString();
    }

    public boolean hasData() {
        // A record counts as having data only when sn is non-empty; TextUtils.isEmpty treats null
        // and "" alike.
        if (TextUtils.isEmpty(sn)) {
            return false;
        } else {
            return true;
        }
    }

    public boolean hasCamera() {
        if (camerainfo == null || camerainfo.size() == 0) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Entries with a null or empty sn are skipped. A null deviceCode throws as soon as an entry
     * with a non-empty sn is reached.
     */
    public boolean hasCamera(String deviceCode) {
        if (camerainfo == null || camerainfo.size() == 0) {
            return false;
        } else {
            for (CamerainfoBean bean : camerainfo) {
                if (!TextUtils.isEmpty(bean.sn)) {
                    if (deviceCode.equals(bean.sn)) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    public CamerainfoBean getCameraByDeviceCode(String cameraDeviceCode) {
        // Unlike hasCamera, this handles a null code up front and returns null.
        if (cameraDeviceCode == null || camerainfo == null || camerainfo.size() == 0) {
            return null;
        } else {
            for (CamerainfoBean bean : camerainfo) {
                if (!TextUtils.isEmpty(bean.sn)) {
                    if (cameraDeviceCode.equals(bean.sn)) {
                        return bean;
                    }
                }
            }
            return null;
        }
    }

    /**
     * Keys are serials and values are upstatus codes, with the station entered first. A camera
     * whose sn repeats an earlier key overwrites it, and a null sn becomes a null key, which
     * HashMap allows.
     */
    public Map<String, Integer> getVersionUpgradingMap() {
        Map<String, Integer> map = new HashMap<>();
        map.put(sn, upstatus);
        if (camerainfo != null) {
            for (CamerainfoBean bean : camerainfo) {
                map.put(bean.sn, bean.upstatus);
            }
        }
        return map;
    }

    /**
     * Counts only entries with a non-empty sn, so the result can be less than camerainfo.size().
     */
    public int getEnableCameranum() {
        if (camerainfo == null) {
            return 0;
        } else {
            int count = 0;
            for (CamerainfoBean bean : camerainfo) {
                if (!TextUtils.isEmpty(bean.sn)) {
                    count++;
                }
            }
            return count;
        }
    }

    /**
     * The tag is cached after first use. After fields change, createDataChangeTag must be called
     * again, or the old tag is returned.
     */
    public String getDataChangeTag() {
        if (dataChangeTag == null) {
            createDataChangeTag();
        }
        return dataChangeTag;
    }

    /**
     * Two records compare equal when their tags match, so this checks the tagged fields rather
     * than identity. Either tag is built on demand if it has not been built yet.
     */
    public boolean compareEquals(StationPushInfoA2 newData) {
        if (newData == null) {
            return false;
        }
        String oldTag = getDataChangeTag();
        String newTag = newData.getDataChangeTag();
        return oldTag.equals(newTag);
    }

    /**
     * Only sn is compared. Any argument that is not a StationPushInfoA2, null included, falls back
     * to Object.equals, which returns false for it.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj == null || !(obj instanceof StationPushInfoA2)) {
            return super.equals(obj);
        }
        StationPushInfoA2 station2 = (StationPushInfoA2) obj;
        boolean isStationEqual = TextUtils.equals(sn, station2.sn);
        return isStationEqual;
    }

    /**
     * One camera entry of the station; its tag feeds into the station tag.
     */
    public static class CamerainfoBean {
        /**
         * sn : 05AA993A522A0
         * channel : 0
         * armingstatus : 1
         * armingtype : 0
         * online : 0
         * powermode : 0
         * upstatus : 0
         */

        public String sn;
        public int channel;
        public int armingstatus;
        public int armingtype;
        public int online;
        public int powermode;
        public int upstatus;
        public int wakeup;
        public int signal;
        public int video;
        public int lever;
        public int cloud;
        public String dataChangeTag;

        public void createDataChangeTag() {
            // Joins sn, channel, armingstatus, armingtype, online, video, powermode and upstatus,
            // each followed by "&"; wakeup, signal, lever and cloud are left out. Example: sn "C1"
            // with all codes 0 gives "C1&0&0&0&0&0&0&0&".
            dataChangeTag = sn + "&" + channel + "&" + armingstatus + "&" + armingtype + "&" + online + "&" + video + "&" + powermode + "&" + upstatus + "&";
        }

        public boolean isUpgrading() {
            return VAVA_UPDATE_STATUS.isUpgrading(upstatus);
        }

        public String getDataChangeTag() {
            // Camera tags are cached apart from the station tag. After a camera field changes,
            // that camera's tag must be rebuilt before the station tag, or the station tag keeps
            // the old text.
            if (dataChangeTag == null) {
                createDataChangeTag();
            }
            return dataChangeTag;
        }
    }
}
