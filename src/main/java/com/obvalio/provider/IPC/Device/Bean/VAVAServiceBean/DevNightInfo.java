/*
 * Carries a channel number with its irmode and ledlevel values as a CommandResponse, and its
 * accessors store and return each int unchanged.
 */
package com.obvalio.provider.IPC.Device.Bean.VAVAServiceBean;

import com.obvalio.provider.IPC.Device.base.CommandResponse;

public class DevNightInfo extends CommandResponse {

    private int channel;
    /**
     * Both settings read as 0 when never set.
     */
    private int irmode;
    private int ledlevel;

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public int getIrmode() {
        return irmode;
    }

    public void setIrmode(int irmode) {
        this.irmode = irmode;
    }

    public int getLedlevel() {
        return ledlevel;
    }

    public void setLedlevel(int ledlevel) {
        this.ledlevel = ledlevel;
    }
}
