package com.obvalio.provider.IPC.Device.base;

import com.obvalio.provider.MBase.config.OtherConstants;

/**
 * One command for a station, in the field names P2PManager reads: deviceId is the request id,
 * password the station serial, port the command code, username the JSON body. reconnect: track the
 * reply and time the request out; relay: hold it while the station is offline and send it once
 * connected. The short form is tracked, not held.
 */
public class ConnectConfig {
    /**
     * All fields are final, so a config cannot change once it is built.
     */
    public final int deviceId;
    public final String password;
    public final int port;
    public final String username;
    public final boolean reconnect;
    public final boolean relay;
    /**
     * Read from OtherConstants when each config is built, so each config takes the value current
     * at that moment.
     */
    public final int timeout = OtherConstants.Companion.getDeviceTimeoutMs();

    public ConnectConfig(int deviceId, String password, int port, String username) {
        // Short form: reconnect true, relay false.
        this(deviceId, password, port, username, true, false);
    }

    public ConnectConfig(int deviceId, String password, int port, String username, boolean reconnect, boolean relay) {
        this.deviceId = deviceId;
        this.password = password;
        this.port = port;
        this.username = username;
        this.reconnect = reconnect;
        this.relay = relay;
    }
}
