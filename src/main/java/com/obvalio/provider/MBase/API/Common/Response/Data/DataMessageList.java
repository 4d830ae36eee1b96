/*
 * Holds one page of notices as the server returns it. Each entry carries the device, its time and
 * text, the sharer's name and permission, and an extra object that describes a file. Apart from
 * the selection flags, the fields only have getters.
 */
package com.obvalio.provider.MBase.API.Common.Response.Data;

import java.util.List;

/**
 * One page of notices, newest first.
 */
public class DataMessageList {
    /**
     * Stays null when the reply carries no list.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One notice; every field except select is only read through getters.
     */
    public static class ListBean {
        private int noticeId;
        private int noticeType;      // 1 event video, 4 share
        private String deviceSn;
        private String parentDeviceSn;
        private String deviceName;
        private String deviceTime;   // yyyy-MM-dd HH:mm:ss
        private String title;
        private String content;
        private String sharerName;   // empty for the user's own devices
        private PermissionJson permissionJson;
        private ExtObject extObject;
        private boolean select;      // list selection, local only

        public int getNoticeId() {
            return noticeId;
        }

        public int getNoticeType() {
            return noticeType;
        }

        public String getDeviceSn() {
            return deviceSn;
        }

        public String getParentDeviceSn() {
            return parentDeviceSn;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public String getDeviceTime() {
            return deviceTime;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getSharerName() {
            return sharerName;
        }

        public PermissionJson getPermissionJson() {
            return permissionJson;
        }

        public ExtObject getExtObject() {
            return extObject;
        }

        public boolean isSelect() {
            return select;
        }

        /**
         * Changes only this local flag; nothing is sent.
         */
        public void setSelect(boolean select) {
            this.select = select;
        }
    }

    public static class PermissionJson {
        /**
         * A plain int, so a missing value reads as 0.
         */
        private int msgAndPlayback;

        public int getMsgAndPlayback() {
            return msgAndPlayback;
        }
    }

    public static class ExtObject {
        private String fileDate;
        private String fileName;
        /**
         * Boxed, so it stays null when absent, whereas duration falls back to 0.
         */
        private Integer fileType;
        private int duration;
        /**
         * A device name of the file's own, kept apart from the notice's deviceName.
         */
        private String deviceName;

        public String getFileDate() {
            return fileDate;
        }

        public String getFileName() {
            return fileName;
        }

        public Integer getFileType() {
            return fileType;
        }

        public int getDuration() {
            return duration;
        }

        public String getDeviceName() {
            return deviceName;
        }
    }
}
