/*
 * Carries a snapshot notice from a station: Gson fills channel, dirname and filename from the
 * packet JSON, which is why they have only getters. stationSN has a setter because P2PMessageParse
 * adds the serial after parsing.
 */
package com.obvalio.provider.IPC.Device.Bean.OtherBean;

/**
 * A snapshot the station took and stored as dirname/filename.
 */
public class SnapshotInfo {
    private String stationSN;
    private int channel;
    private String dirname;
    private String filename;

    public String getStationSN() {
        return stationSN;
    }

    public void setStationSN(String stationSN) {
        this.stationSN = stationSN;
    }

    public int getChannel() {
        return channel;
    }

    public String getDirname() {
        return dirname;
    }

    public String getFilename() {
        return filename;
    }
}
