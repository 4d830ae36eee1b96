/*
 * Serializable pair of raw byte arrays for an ssid and a pass value; no text encoding is applied
 * here.
 */
package com.obvalio.provider.IPC.Device.Bean.OtherBean;

import java.io.Serializable;

public class StructAcSet implements Serializable {
    private static final long serialVersionUID = 10000000221L;
    public byte[] ssid;
    public byte[] pass;
}
