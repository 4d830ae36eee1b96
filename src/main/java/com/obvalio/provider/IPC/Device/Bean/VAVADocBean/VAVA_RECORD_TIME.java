/*
 * Offers three recording lengths whose values are the seconds themselves: 10, 20 and 30.
 */
package com.obvalio.provider.IPC.Device.Bean.VAVADocBean;

public class VAVA_RECORD_TIME {
    public static final int VAVA_RECORD_TIME_10 = 10;//10秒
    public static final int VAVA_RECORD_TIME_20 = 20;
    public static final int VAVA_RECORD_TIME_30 = 30;
}
