/*
 * Models a list of stations, each holding cameras and a permission object, with a shareFlag on the
 * station and on every camera. StationListBean keeps the two levels in step: setSeleceAll pushes
 * one value down to every camera, setStationShareFlag pulls the station value up from the cameras,
 * and getSeleceAll reports whether no camera is unshared. getSeleceAll never reads the station
 * flag, so after editing single cameras, call setStationShareFlag to keep it current.
 */
package com.obvalio.provider.MBase.API.Common.Response.Data;

import java.util.List;

/**************************************************
 * 获得我的分享的设备列表信息
 **************************************************/
public class DataMyShareDevices {
    /**
     * Null until setStationList runs; the getter returns this same list, so edits made through it
     * change this object.
     */
    private List<StationListBean> stationList;

    public List<StationListBean> getStationList() {
        return this.stationList;
    }

    public void setStationList(List<StationListBean> stationList) {
        this.stationList = stationList;
    }

    /**
     * One station; its shareFlag and the cameras' flags are separate ints that only the methods
     * below reconcile.
     */
    public static class StationListBean {
        private String addTime;
        private String bindId;
        private List<CameraListBean> cameraList;
        private PermissionObjectBean permissionObject;
        private int shareFlag;   //0 未分享  1 分享
        private String stationName;
        private String stationSn;

        /**
         * Returns false for a null or empty camera list; otherwise true only if no camera has
         * shareFlag 0. Example: flags [1,1] give true, [1,0] give false, and a flag of 2 counts as
         * shared.
         */
        public boolean getSeleceAll() {
            if (cameraList != null && cameraList.size() > 0) {
                for (CameraListBean cameraListBean : cameraList) {
                    if (cameraListBean.shareFlag == 0) { //有一个没有分享那么就是没有全部选中
                        return false;
                    }
                }
                return true;
            }

            return false;
        }

        /**
         * Sets the station flag to 1 or 0 and copies that value onto every camera, so afterwards
         * getSeleceAll equals isAll for a non-empty list. cameraList must be non-null, as size()
         * is called on it without a check.
         */
        public void setSeleceAll(boolean isAll) {

            if (isAll) {
                shareFlag = 1;
            } else {
                shareFlag = 0;
            }

            for (int i = 0; i < cameraList.size(); i++) {
                CameraListBean cameraListBean = cameraList.get(i);
                cameraListBean.shareFlag = shareFlag;
                cameraList.set(i, cameraListBean);
            }
        }

        //根据  cameraList  设置站的   shareFlag
        public void setStationShareFlag() {
            // The station becomes 1 as soon as any camera has flag 1, and 0 otherwise, including
            // for an empty list; e.g. [0,1,0] gives 1. Unlike getSeleceAll, which needs every
            // camera, this needs just one. cameraList must be non-null.
            for (CameraListBean cameraListBean : cameraList) {
                if (cameraListBean.shareFlag == 1) {
                    shareFlag = 1;
                    return;
                }
            }
            shareFlag = 0;
        }

        public String getBindId() {
            return this.bindId;
        }

        public void setBindId(String bindId) {
            this.bindId = bindId;
        }

        public String getStationSn() {
            return this.stationSn;
        }

        public void setStationSn(String stationSn) {
            this.stationSn = stationSn;
        }

        public String getStationName() {
            return this.stationName;
        }

        public void setStationName(String stationName) {
            this.stationName = stationName;
        }

        public String getAddTime() {
            return addTime;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public int getShareFlag() {
            return this.shareFlag;
        }

        /**
         * Writes the station flag alone; cameras keep their own flags, so getSeleceAll is
         * unaffected.
         */
        public void setShareFlag(int shareFlag) {
            this.shareFlag = shareFlag;
        }

        public PermissionObjectBean getPermissionObject() {
            return this.permissionObject;
        }

        public void setPermissionObject(PermissionObjectBean permissionObject) {
            this.permissionObject = permissionObject;
        }

        public List<CameraListBean> getCameraList() {
            return cameraList;
        }

        /**
         * Replaces the list without recomputing shareFlag; call setStationShareFlag afterwards if
         * the station flag must follow the new cameras.
         */
        public void setCameraList(List<CameraListBean> cameraList) {
            this.cameraList = cameraList;
        }

        /**
         * Permission settings for a station as two ints; nothing here checks their values.
         */
        public static class PermissionObjectBean {
            private int msgAndPlayback;
            private int realtimeVideo; //实时视频权限

            public int getRealtimeVideo() {
                return realtimeVideo;
            }

            public void setRealtimeVideo(int realtimeVideo) {
                this.realtimeVideo = realtimeVideo;
            }

            public int getMsgAndPlayback() {
                return this.msgAndPlayback;
            }

            public void setMsgAndPlayback(int msgAndPlayback) {
                this.msgAndPlayback = msgAndPlayback;
            }
        }

        /**
         * One camera of a station; its shareFlag is what getSeleceAll and setStationShareFlag read
         * and setSeleceAll writes.
         */
        public static class CameraListBean {
            private String addTime;
            private String bindId;
            private String cameraName;
            private String cameraSn;
            private int channel;
            private int shareFlag; //0 未分享  1 分享

            public String getBindId() {
                return this.bindId;
            }

            public void setBindId(String bindId) {
                this.bindId = bindId;
            }

            public String getCameraSn() {
                return this.cameraSn;
            }

            public void setCameraSn(String cameraSn) {
                this.cameraSn = cameraSn;
            }

            public String getCameraName() {
                return this.cameraName;
            }

            public void setCameraName(String cameraName) {
                this.cameraName = cameraName;
            }

            public int getChannel() {
                return this.channel;
            }

            public void setChannel(int channel) {
                this.channel = channel;
            }

            public String getAddTime() {
                return addTime;
            }

            public void setAddTime(String addTime) {
                this.addTime = addTime;
            }

            public int getShareFlag() {
                return this.shareFlag;
            }

            public void setShareFlag(int shareFlag) {
                this.shareFlag = shareFlag;
            }
        }
    }
}
