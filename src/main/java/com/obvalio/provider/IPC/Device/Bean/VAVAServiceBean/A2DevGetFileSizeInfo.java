package com.obvalio.provider.IPC.Device.Bean.VAVAServiceBean;

import com.obvalio.provider.IPC.Device.base.CommandResponse;

/**
 * Size in bytes of a recording file on the station.
 */
public class A2DevGetFileSizeInfo extends CommandResponse {

    /**
     * A long, so sizes above Integer.MAX_VALUE (2,147,483,647 bytes) still fit.
     */
    private long filesize;

    public long getFilesize() {
        return filesize;
    }
}
