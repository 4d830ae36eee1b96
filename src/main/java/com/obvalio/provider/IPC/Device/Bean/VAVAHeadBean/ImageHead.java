/*
 * Carries an image header as public fields with no methods, so callers read and write them
 * directly.
 */
package com.obvalio.provider.IPC.Device.Bean.VAVAHeadBean;

import java.io.Serializable;

public class ImageHead implements Serializable {
    private static final long serialVersionUID = 1000001119L;
    public int sync_code;
    public int channel;
    public int type;
    public String date;
    public int size;
    public String file;
    public int result;
}
