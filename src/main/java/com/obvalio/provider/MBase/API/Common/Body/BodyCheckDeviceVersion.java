/*
 * Holds a list of device entries, each pairing a device serial with a version name. The outer
 * object stores the list reference it receives. Entries are built with both strings and can be
 * edited through setters.
 */
package com.obvalio.provider.MBase.API.Common.Body;

import java.util.List;

public class BodyCheckDeviceVersion {
    /**
     * deviceSnList : [{"deviceSn":"HDBRIpc01","versionName":"V1.1.01"}]
     */

    private List<DeviceSnListBean> deviceSnList;

    public BodyCheckDeviceVersion(List<DeviceSnListBean> deviceSnList) {
        this.deviceSnList = deviceSnList;
    }

    public List<DeviceSnListBean> getDeviceSnList() {
        return deviceSnList;
    }

    public void setDeviceSnList(List<DeviceSnListBean> deviceSnList) {
        this.deviceSnList = deviceSnList;
    }

    /**
     * versionName is kept as plain text, so any comparison or parsing of versions happens outside
     * this class.
     */
    public static class DeviceSnListBean {
        /**
         * deviceSn : HDBRIpc01
         * versionName : V1.1.01
         */
        private String deviceSn;
        private String versionName;

        public DeviceSnListBean(String deviceSn, String versionName) {
            this.deviceSn = deviceSn;
            this.versionName = versionName;
        }

        public String getDeviceSn() {
            return deviceSn;
        }

        public void setDeviceSn(String deviceSn) {
            this.deviceSn = deviceSn;
        }

        public String getVersionName() {
            return versionName;
        }

        public void setVersionName(String versionName) {
            this.versionName = versionName;
        }
    }
}
