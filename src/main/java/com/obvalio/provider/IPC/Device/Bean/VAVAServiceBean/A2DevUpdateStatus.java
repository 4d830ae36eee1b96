package com.obvalio.provider.IPC.Device.Bean.VAVAServiceBean;

import com.obvalio.provider.IPC.Device.base.CommandResponse;

/**
 * Firmware update status of the station (type 11) or a camera (type 12, on channel), asked for or
 * pushed: status is a VAVA_UPDATE_STATUS value, progress the per cent done of its current step.
 */
public class A2DevUpdateStatus extends CommandResponse {

    /**
     * Only with 12 does channel name a camera.
     */
    private int type;
    private int channel;
    private int status;
    /**
     * Per step, so it can drop back toward 0 when status moves on to the next step.
     */
    private int progress;

    public int getType() {
        return type;
    }

    public int getChannel() {
        return channel;
    }

    public int getStatus() {
        return status;
    }

    public int getProgress() {
        return progress;
    }
}
