/*
 * Marks a camera as offline (0) or online (1).
 */
package com.obvalio.provider.IPC.Device.Bean.VAVADocBean;

public class VAVA_CAMERA_STATUS {
    public static final int xMP2P_CAMERA_STATUS_OFFLINE = 0x0000;
    public static final int xMP2P_CAMERA_STATUS_ONLINE = 0x0001;
}
