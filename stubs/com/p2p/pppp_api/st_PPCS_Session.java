// Stand-in for the native PPCS library's session info (see PPCS_APIs): the fields the app logs.
package com.p2p.pppp_api;

public class st_PPCS_Session {
    public int skt;
    public String remoteIP;
    public int remotePort;
    public String myLocalIP;
    public int myLocalPort;
    public String myWanIP;
    public int myWanPort;
    public int connectTime;
    public String did;
    public int corD;
    public int mode;
}
