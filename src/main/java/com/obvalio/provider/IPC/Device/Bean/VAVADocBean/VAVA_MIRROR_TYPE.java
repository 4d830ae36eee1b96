/*
 * Encodes picture flip settings as 0 to 3. The value of BOTH (3) equals HORIZONTALLY (1) OR
 * VERTICALLY (2).
 */
package com.obvalio.provider.IPC.Device.Bean.VAVADocBean;

public class VAVA_MIRROR_TYPE {
    public static final int VAVA_MIRROR_TYPE_NORMAL = 0x0000;//正常
    public static final int VAVA_MIRROR_TYPE_HORIZONTALLY = 0x0001;//水平翻转,左右方向翻转
    public static final int VAVA_MIRROR_TYPE_VERTICALLY = 0x0002;//垂直翻转,上下方向翻转
    public static final int VAVA_MIRROR_TYPE_BOTH = 0x0003;//水平+垂直翻转
}
