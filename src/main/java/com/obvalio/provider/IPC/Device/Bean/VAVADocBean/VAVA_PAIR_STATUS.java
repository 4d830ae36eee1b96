/*
 * Flags whether a pairing slot is free (0) or used (1).
 */
package com.obvalio.provider.IPC.Device.Bean.VAVADocBean;

public class VAVA_PAIR_STATUS {
    public static final int VAVA_PAIR_NONE = 0x0000;
    public static final int VAVA_PAIR_USED = 0x0001;
}
