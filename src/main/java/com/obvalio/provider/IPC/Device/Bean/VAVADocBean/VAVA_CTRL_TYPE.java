/*
 * Maps disabled to 0 and enabled to 1.
 */
package com.obvalio.provider.IPC.Device.Bean.VAVADocBean;

public class VAVA_CTRL_TYPE {

    public static final int VAVA_CTRL_DISABLE = 0;//禁用
    public static final int VAVA_CTRL_ENABLE = 1;//启用
}
