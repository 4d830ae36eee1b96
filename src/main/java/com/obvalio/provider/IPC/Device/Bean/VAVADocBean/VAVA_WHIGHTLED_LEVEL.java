/*
 * Maps light levels low, middle and high to 0, 1 and 2.
 */
package com.obvalio.provider.IPC.Device.Bean.VAVADocBean;

public class VAVA_WHIGHTLED_LEVEL {

    public static final int VAVA_WHIGHTLED_LEVEL_LOW = 0;//低
    public static final int VAVA_WHIGHTLED_LEVEL_MIDDLE = 1;//中
    public static final int VAVA_WHIGHTLED_LEVEL_HIGH = 2;//高
}
