package com.obvalio.provider.IPC.Device.base;

import com.obvalio.provider.MBase.config.OtherConstants;

/**
 * One command for a station. reconnect: track the reply and time the request out; relay: hold it
 * while the station is offline and send it once connected. The short form is tracked, not held.
 */
public class ConnectConfig {
    public final int requestId;
    public final String stationSn;
    public final int cmdCode;
    public final String jsonData;
    public final boolean reconnect;
    public final boolean relay;
    public final int timeout = OtherConstants.Companion.getDeviceTimeoutMs();

    public ConnectConfig(int requestId, String stationSn, int cmdCode, String jsonData) {
        this(requestId, stationSn, cmdCode, jsonData, true, false);
    }

    public ConnectConfig(int requestId, String stationSn, int cmdCode, String jsonData, boolean reconnect, boolean relay) {
        this.requestId = requestId;
        this.stationSn = stationSn;
        this.cmdCode = cmdCode;
        this.jsonData = jsonData;
        this.reconnect = reconnect;
        this.relay = relay;
    }
}
