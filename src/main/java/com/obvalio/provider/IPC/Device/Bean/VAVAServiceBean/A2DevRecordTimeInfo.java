/*
 * Holds an int alarmrecord and a String result; unlike the CommandResponse beans, it keeps its own
 * result field, which starts as null.
 */
package com.obvalio.provider.IPC.Device.Bean.VAVAServiceBean;

public class A2DevRecordTimeInfo {

    private int alarmrecord;
    private String result;

    public int getAlarmrecord() {
        return alarmrecord;
    }

    public void setAlarmrecord(int alarmrecord) {
        this.alarmrecord = alarmrecord;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
