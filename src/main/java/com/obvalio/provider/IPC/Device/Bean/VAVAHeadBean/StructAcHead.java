/*
 * Groups four public int fields in a Serializable object with a fixed serialVersionUID.
 */
package com.obvalio.provider.IPC.Device.Bean.VAVAHeadBean;

import java.io.Serializable;

public class StructAcHead implements Serializable {
    private static final long serialVersionUID = 10000000222L;
    public int tag;
    public int cmdtype;
    public int result;
    public int lenght;

}
