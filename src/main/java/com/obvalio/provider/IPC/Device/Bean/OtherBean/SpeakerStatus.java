/*
 * Two int constants for the speaker state: 0 is closed and 1 is open.
 */
package com.obvalio.provider.IPC.Device.Bean.OtherBean;

public class SpeakerStatus {
   public static final int CLOSE_SPEAKER=0;
    public static final int OPEN_SPEAKER=1;
}
