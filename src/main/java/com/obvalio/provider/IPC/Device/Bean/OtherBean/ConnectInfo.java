/*
 * Records the connection state of one station by its device code, using the three type constants
 * declared here. A connected flag is derived from that type when the object is built.
 */
package com.obvalio.provider.IPC.Device.Bean.OtherBean;

public class ConnectInfo {

    public static final int CONNECT_TYPE_ONLINE = 0;
    public static final int CONNECT_TYPE_OFFLINE = 1;
    public static final int CONNECT_TYPE_CONNECTING = 2;
    private String stationDeviceCode;
    private int connectType;
    private boolean isConnect;

    public ConnectInfo(String stationDeviceCode, int connectType) {
        this.stationDeviceCode = stationDeviceCode;
        this.connectType = connectType;
        // Only CONNECT_TYPE_ONLINE (0) counts as connected. Offline (1), connecting (2) and any
        // other value all give isConnect false.
        if (connectType == CONNECT_TYPE_ONLINE) {
            isConnect = true;
        } else {
            isConnect = false;
        }
    }

    public String getStationDeviceCode() {
        return stationDeviceCode;
    }

    public void setStationDeviceCode(String stationDeviceCode) {
        this.stationDeviceCode = stationDeviceCode;
    }

    public int getConnectType() {
        return connectType;
    }

    /**
     * This setter leaves isConnect as the constructor computed it, so isConnect() keeps reporting
     * the type given at construction.
     */
    public void setConnectType(int connectType) {
        this.connectType = connectType;
    }

    public boolean isConnect() {
        return isConnect;
    }


    @Override
    public String toString() {
        return "ConnectInfo{" +
                "stationDeviceCode='" + stationDeviceCode + '\'' +
                ", isConnect=" + isConnect +
                ", connectType=" + connectType +
                '}';
    }
}
