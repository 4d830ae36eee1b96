package com.obvalio.provider.MBase.API.Common.Response.Data;

import java.util.List;

/**
 * Filter choices for one month of notices: the days that have notices and the devices.
 */
public class DataMessageFilter {
    /**
     * The days of the month that have notices; a day not listed has none.
     */
    private List<String> dateSet;
    /**
     * Null when the reply lacks it; the getters return the list itself, not a copy.
     */
    private List<DeviceListBean> deviceList;

    public List<String> getDateSet() {
        return dateSet;
    }

    public List<DeviceListBean> getDeviceList() {
        return deviceList;
    }

    /**
     * select is the applied choice, tempSelect the one pending in the picker; both are local only.
     */
    public static class DeviceListBean {
        private String deviceSn;
        private String deviceName;
        /**
         * Both are false unless set, so a freshly parsed list starts with nothing chosen.
         */
        private boolean select;
        private boolean tempSelect;

        public String getDeviceSn() {
            return deviceSn;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public boolean isTempSelect() {
            return tempSelect;
        }

        public void setTempSelect(boolean tempSelect) {
            this.tempSelect = tempSelect;
        }
    }
}
