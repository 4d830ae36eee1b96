/*
 * Tells gateway (0x000b, 11) and camera (0x000c, 12) upgrades apart.
 */
package com.obvalio.provider.IPC.Device.Bean.VAVADocBean;

/**
 * 升级类型
 * **/
public class VAVA_UPDATE_TYPE {
    public static final int VAVA_UPDATE_TYPE_GATEWAY = 0x000b;//网关
    public static final int VAVA_UPDATE_TYPE_CAMERA = 0x000c;//摄像头
}
