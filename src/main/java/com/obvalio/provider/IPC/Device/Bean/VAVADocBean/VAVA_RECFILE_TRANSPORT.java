/*
 * Picks normal (0) or fast (1) transfer of recorded files.
 */
package com.obvalio.provider.IPC.Device.Bean.VAVADocBean;

public class VAVA_RECFILE_TRANSPORT {
    public static final int VAVA_RECFILE_TRANSPORT_NORMA = 0x0000;//普通传输
    public static final int VAVA_RECFILE_TRANSPORT_FAST = 0x0001;//快速传输
}
