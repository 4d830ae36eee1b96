/*
 * Numbers the three reasons a recording stops, from 0 to 2.
 */
package com.obvalio.provider.IPC.Device.Bean.VAVADocBean;

/**
 * 停止录像种类
 * **/
public class VAVA_REC_STOP_TYPE {
    public static final int VAVA_REC_STOP_NAMAL = 0x0000;//正常停止
    public static final int VAVA_REC_STOP_ALARM = 0x0001;//警动停止
    public static final int VAVA_REC_STOP_TIMEOUT = 0x0002;//超时停止
}
