/*
 * Encodes recording quality levels as 0 to 7 and then 10 for 2K, so the values 8 and 9 are unused.
 */
package com.obvalio.provider.IPC.Device.Bean.VAVADocBean;

/**
 * 录像清晰度
 * **/
public class VAVA_VIDEO_QUALITY {
    public static final int VAVA_VIDEO_QUALITY_BEST = 0x0000;//最好
    public static final int VAVA_VIDEO_QUALITY_HIGH = 0x0001;//高
    public static final int VAVA_VIDEO_QUALITY_RENEWAL = 0x0002;//普通
    public static final int VAVA_VIDEO_QUALITY_AUTO = 0x0003;//自动
    public static final int VAVA_VIDEO_QUALITY_AUTO_BEST = 0x0004;//自动+最好
    public static final int VAVA_VIDEO_QUALITY_AUTO_HIGH = 0x0005;//自动+高
    public static final int VAVA_VIDEO_QUALITY_AUTO_RENEWAL = 0x0006;//自动+普通
    public static final int VAVA_VIDEO_QUALITY_AUTO_2K = 0x0007;
    /**
     * 0x000a is 10, which skips 8 and 9, so a check for a range of 0 to 7 would leave this level
     * out.
     */
    public static final int VAVA_VIDEO_QUALITY_2K = 0x000a;// 2K超清
}
