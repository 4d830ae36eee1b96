/*
 * Holds fixed identifier strings for station and camera variants as public constants; the class
 * has no state or methods.
 */
package com.obvalio.provider.IPC.Device.Bean.OtherBean;

public class Firm_Number {
    public static final String Station_Number = "P020201";
    public static final String Station_Number_Pro = "64XI7D";
    public static final String Camera_Master = "P020101";
    public static final String Camera_Master_Pro = "64XIJE";
    public static final String Camera_Dsp = "P020102";
}
