/*
 * Holds a receiver id and a list of per-station share entries, each pairing a station serial, one
 * PermissionObjectBean and a camera serial string. The nested types are separate classes from the
 * like-named ones in BodyAddShareDevice, so instances of one cannot be passed where the other is
 * expected. All values come from constructors, may be replaced through setters, and are stored
 * without copying or checks.
 */
package com.obvalio.provider.MBase.API.Common.Body;

import java.util.List;

public class BodyEditShareDevice {
    private String receiverId;
    private List<DeviceListBean> deviceList;

    public BodyEditShareDevice(String receiverId, List<DeviceListBean> deviceList) {
        this.receiverId = receiverId;
        // The list is kept by reference; entries added to the caller's list later are visible here
        // too.
        this.deviceList = deviceList;
    }

    public String getReceiverId() {
        return receiverId;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }

    public List<DeviceListBean> getDeviceList() {
        return deviceList;
    }

    public void setDeviceList(List<DeviceListBean> deviceList) {
        this.deviceList = deviceList;
    }

    public static class DeviceListBean {
        private String stationSn;
        private PermissionObjectBean permissionObject;
        /**
         * This is one String rather than a list; this class never splits or checks it.
         */
        private String cameraSns;

        public DeviceListBean(String stationSn, PermissionObjectBean permissionObject, String cameraSns) {
            this.stationSn = stationSn;
            this.permissionObject = permissionObject;
            this.cameraSns = cameraSns;
        }

        public String getStationSn() {
            return stationSn;
        }

        public void setStationSn(String stationSn) {
            this.stationSn = stationSn;
        }

        public PermissionObjectBean getPermissionObject() {
            return permissionObject;
        }

        public void setPermissionObject(PermissionObjectBean permissionObject) {
            this.permissionObject = permissionObject;
        }

        public String getCameraSns() {
            return cameraSns;
        }

        public void setCameraSns(String cameraSns) {
            this.cameraSns = cameraSns;
        }

        /**
         * Both values are unchecked ints; the sample above shows 0 for each.
         */
        public static class PermissionObjectBean {
            /**
             * realtimeVideo : 0
             * msgAndPlayback : 0
             */

            private int realtimeVideo;
            private int msgAndPlayback;

            public PermissionObjectBean(int realtimeVideo, int msgAndPlayback) {
                this.realtimeVideo = realtimeVideo;
                this.msgAndPlayback = msgAndPlayback;
            }

            public int getRealtimeVideo() {
                return realtimeVideo;
            }

            public void setRealtimeVideo(int realtimeVideo) {
                this.realtimeVideo = realtimeVideo;
            }

            public int getMsgAndPlayback() {
                return msgAndPlayback;
            }

            public void setMsgAndPlayback(int msgAndPlayback) {
                this.msgAndPlayback = msgAndPlayback;
            }
        }
    }
}
