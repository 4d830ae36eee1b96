/*
 * Encodes motion sensitivity as 1 to 3, with 1 the highest; no constant has the value 0.
 */
package com.obvalio.provider.IPC.Device.Bean.VAVADocBean;

public class VAVA_PIR_SENSITIVITY {
    public static final int  xMP2P_PIR_SENSITIVITY_HIGH  = 0x0001;// 高
    public static final int  xMP2P_PIR_SENSITIVITY_MIDDLE  = 0x0002;// 中
    public static final int  xMP2P_PIR_SENSITIVITY_LOW  = 0x0003;// 低
}
