/*
 * Holds five int settings for one channel on top of a CommandResponse. Each setter stores its
 * value with no range check, and each getter returns it unchanged.
 */
package com.obvalio.provider.IPC.Device.Bean.VAVAServiceBean;

import com.obvalio.provider.IPC.Device.base.CommandResponse;

public class A2DevAlarmModeInfo extends CommandResponse {

    private int channel;
    private int alarmmode;
    private int pirsens;
    /**
     * No unit is applied here; pirwait and rectime are stored as exactly the int that was set.
     */
    private int pirwait;
    private int rectime;

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public int getAlarmmode() {
        return alarmmode;
    }

    public void setAlarmmode(int alarmmode) {
        this.alarmmode = alarmmode;
    }

    public int getPirsens() {
        return pirsens;
    }

    public void setPirsens(int pirsens) {
        this.pirsens = pirsens;
    }

    public int getPirwait() {
        return pirwait;
    }

    public void setPirwait(int pirwait) {
        this.pirwait = pirwait;
    }

    public int getRectime() {
        return rectime;
    }

    public void setRectime(int rectime) {
        this.rectime = rectime;
    }
}
