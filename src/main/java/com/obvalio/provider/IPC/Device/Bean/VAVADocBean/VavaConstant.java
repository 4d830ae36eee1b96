/*
 * Encodes the three alarm modes, power saving, continuous monitoring and custom, as 0 to 2.
 */
package com.obvalio.provider.IPC.Device.Bean.VAVADocBean;

public class VavaConstant {


    public static final int VAVA_ALARMMODE_POWERSAVE = 0;//省电模式
    public static final int VAVA_ALARMMODE_MONITOR = 1;//24小时监控模式
    public static final int VAVA_ALARMMODE_CUSTOM = 2;//自定义模式
}
