/*
 * Names the four arming states as int codes 0 to 3; the last two split the scheduled state by
 * whether the time window is active.
 */
package com.obvalio.provider.IPC.Device.Bean.VAVADocBean;

public class VAVA_ARMING_STATUS {
    public static final int VAVA_ARMING_STATUS_DISABLE = 0x0000;//布防关闭
    public static final int VAVA_ARMING_STATUS_ENABLE = 0x0001;//布防使能
    public static final int VAVA_ARMING_STATUS_ONTIME_ON = 0x0002;//定时布防开,在定时布防时间区间内
    public static final int VAVA_ARMING_STATUS_ONTIME_OFF = 0x0003;//定时布防开,不在定时布防时间区间内

}
