/*
 * Gives the two buzzer sound patterns the values 1 and 2.
 */
package com.obvalio.provider.IPC.Device.Bean.VAVADocBean;

public class VAVA_BUZZER_TYPE {

    public static final int VAVA_BUZZER_TYPE_OPEN = 1;//长鸣
    public static final int VAVA_BUZZER_TYPE_INTERVAL = 2;//间断
}
