/*
 * Holds the device-list reply as nested read-only beans: a list of stations, each with its serial,
 * name, share state and sharer, and each holding a list of cameras with serial, name, channel and
 * share flag. Nothing here sets a field, so the values come from outside the class and are only
 * read through the getters.
 */
package com.obvalio.provider.MBase.API.Common.Response.Data;

import java.util.List;

/**
 * The user's stations, own and shared, each with its cameras.
 */
public class DataMyDevices {
    /**
     * Stays null until filled, so callers that loop over it must allow for a missing list.
     */
    private List<StationListBean> stationList;

    public List<StationListBean> getStationList() {
        return stationList;
    }

    public static class StationListBean {
        private String stationSn;
        private String stationName;
        private int shareFlag;   // 0 own, 1 shared to the user
        private String sharerName;
        private List<CameraListBean> cameraList;

        public String getStationSn() {
            return stationSn;
        }

        public String getStationName() {
            return stationName;
        }

        public int getShareFlag() {
            return shareFlag;
        }

        public String getSharerName() {
            return sharerName;
        }

        /**
         * Returns the list itself, not a copy, so a caller's changes are seen by every later
         * reader.
         */
        public List<CameraListBean> getCameraList() {
            return cameraList;
        }

        public static class CameraListBean {
            private String cameraSn;
            private String cameraName;
            private int channel;
            private int shareFlag;

            public String getCameraSn() {
                return cameraSn;
            }

            public String getCameraName() {
                return cameraName;
            }

            public int getChannel() {
                return channel;
            }

            public int getShareFlag() {
                return shareFlag;
            }
        }
    }
}
