/*
 * Encodes memory card states as 0 to 5 in one sequence, although the constants use two different
 * name prefixes.
 */
package com.obvalio.provider.IPC.Device.Bean.VAVADocBean;

public class VAVA_SD_STATUS {
    public static final int xMP2P_SD_STATUS_NOCRAD = 0x0000;// 没有卡
    public static final int xMP2P_SD_STATUS_HAVECRAD = 0x0001;//有卡
    public static final int xMP2P_SD_STATUS_BADCRAD = 0x0002;//坏卡
    public static final int xMP2P_SD_STATUS_NEEDFROMAT = 0x0003;//需要格式化
    public static final int VAVA_SD_STATUS_FULL = 0x0004;//SD卡已满
    public static final int VAVA_SD_STATUS_READONLY = 0x0005;//SD卡只读
}
