/*
 * Describes an arming plan for one channel as a type plus a list of ArminglistBean entries. Each
 * entry has an enable flag and start time, end time and days strings. Only the end time is
 * transformed, between the value that is stored and the value that callers see.
 */
package com.obvalio.provider.IPC.Device.Bean.VAVAServiceBean;

import com.obvalio.provider.IPC.Device.base.CommandResponse;

import java.util.List;

public class DevPlanInfo extends CommandResponse {

    private int channel;

    private int type;

    /**
     * This is null until set. The getter returns the stored list itself, so changes made through
     * it alter this object.
     */
    private List<ArminglistBean> arminglist;

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<ArminglistBean> getArminglist() {
        return arminglist;
    }

    public void setArminglist(List<ArminglistBean> arminglist) {
        this.arminglist = arminglist;
    }

    public static class ArminglistBean {
        private int enable;
        private String starttime;
        private String endtime;
        private String days;

        public ArminglistBean(int enable, String starttime, String endtime, String days) {
            this.enable = enable;
            this.starttime = starttime;
            // The value goes through setEndtime, so the 000000 mapping also applies at
            // construction, while starttime is stored as given.
            setEndtime(endtime);
            this.days = days;
        }

        public int getEnable() {
            return enable;
        }

        public void setEnable(int enable) {
            this.enable = enable;
        }

        public String getStarttime() {
            return starttime;
        }

        public void setStarttime(String starttime) {
            this.starttime = starttime;
        }

        // an end time stored as 235959 is reported as 000000
        public String getEndtime() {
            // Example: setEndtime("000000") stores "235959" and this returns "000000".
            // setEndtime("235959") also reads back as "000000", so afterwards the two inputs
            // cannot be told apart.
            if ("235959".equals(endtime)) return "000000";
            return endtime;
        }

        // an end time of 000000 is stored as 235959
        public void setEndtime(String time) {
            // Null and every other string are stored unchanged. equals is called on the literal,
            // so a null time does not throw.
            if ("000000".equals(time)) {
                this.endtime = "235959";
            } else {
                this.endtime = time;
            }
        }

        public String getDays() {
            return days;
        }

        public void setDays(String days) {
            this.days = days;
        }
    }
}
