/*
 * Two int constants for the microphone state: 0 is closed and 1 is open.
 */
package com.obvalio.provider.IPC.Device.Bean.OtherBean;

public class MicStatus {
    public static final int CLOSE_MIC=0;
    public static final int OPEN_MIC=1;
}
