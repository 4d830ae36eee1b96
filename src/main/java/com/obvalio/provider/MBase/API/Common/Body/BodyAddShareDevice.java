/*
 * Holds one receiver mail address and a list of per-station share entries. Each DeviceListBean
 * pairs a station serial, one PermissionObjectBean and a camera serial string. Each
 * PermissionObjectBean carries two int permission values. Every value is set by a constructor and
 * can be replaced later through its setter. Nothing is validated or copied, so null, empty or
 * duplicate entries pass through as given.
 */
package com.obvalio.provider.MBase.API.Common.Body;

import java.util.List;

public class BodyAddShareDevice {
    private String receiverMail;
    private List<DeviceListBean> deviceList;

    public BodyAddShareDevice(String receiverMail, List<DeviceListBean> deviceList) {
        this.receiverMail = receiverMail;
        // Only the list reference is stored, so later changes the caller makes to the same list
        // show through getDeviceList.
        this.deviceList = deviceList;
    }

    public String getReceiverMail() {
        return receiverMail;
    }

    public void setReceiverMail(String receiverMail) {
        this.receiverMail = receiverMail;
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
         * This is a single String despite the plural name; nothing in this class splits, trims or
         * checks it.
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
         * Both permission values are plain ints with no range check, so any int, including a
         * negative one, is kept exactly as passed.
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
