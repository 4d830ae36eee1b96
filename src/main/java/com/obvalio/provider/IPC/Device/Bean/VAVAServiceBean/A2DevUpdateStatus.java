package com.obvalio.provider.IPC.Device.Bean.VAVAServiceBean;

import com.obvalio.provider.IPC.Device.base.CommandResponse;

/**
 * Firmware update status of the station (type 11) or a camera (type 12), asked for or pushed.
 */
public class A2DevUpdateStatus extends CommandResponse {

    private int type;

    public int getType() {
        return type;
    }
}
