/*
 * Encodes the three infrared settings as 0 to 2, with auto as the middle value.
 */
package com.obvalio.provider.IPC.Device.Bean.VAVADocBean;

public class VAVA_IRLED_MODE {
    public static final int VAVA_IRLED_MODE_CLOSE = 0x0000;//红外开关,关闭
    public static final int VAVA_IRLED_MODE_AUTO = 0x0001;//红外开关,自动
    public static final int VAVA_IRLED_MODE_OPEN = 0x0002;//红外开关,开启
}
