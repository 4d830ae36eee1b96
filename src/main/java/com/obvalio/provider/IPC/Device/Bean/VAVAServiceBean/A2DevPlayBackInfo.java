/*
 * Adds three int values to a CommandResponse, each stored and returned unchanged with no checks.
 */
package com.obvalio.provider.IPC.Device.Bean.VAVAServiceBean;

import com.obvalio.provider.IPC.Device.base.CommandResponse;

public class A2DevPlayBackInfo extends CommandResponse {

    /**
     * filesize is an int, so values above Integer.MAX_VALUE cannot be held here.
     */
    private int filesize;
    private int token;
    private int channel;

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public int getToken() {
        return token;
    }

    public void setToken(int token) {
        this.token = token;
    }

    public int getFilesize() {
        return filesize;
    }

    public void setFilesize(int filesize) {
        this.filesize = filesize;
    }
}
