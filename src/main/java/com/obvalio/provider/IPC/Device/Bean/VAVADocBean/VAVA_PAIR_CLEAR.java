/*
 * Chooses whether a clear affects one channel (0) or all pairings (1).
 */
package com.obvalio.provider.IPC.Device.Bean.VAVADocBean;

public class VAVA_PAIR_CLEAR {
    public static final int XxMP2P_CLEAR_MATH_CHANNEL = 0x0000;// 通道匹配
    public static final int xMP2P_CLEAR_MATH_ALL = 0x0001;//全部匹配
}
