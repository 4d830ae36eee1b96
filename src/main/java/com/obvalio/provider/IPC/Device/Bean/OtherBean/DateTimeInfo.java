/*
 * Serializable record holding a date-time string and three public boolean flags, with a fixed
 * serialVersionUID.
 */
package com.obvalio.provider.IPC.Device.Bean.OtherBean;

import java.io.Serializable;

public class DateTimeInfo implements Serializable {
    private static final long serialVersionUID = 10000000911L;
    public String dateTime;
    public boolean isToday;
    public boolean hasFile;
    public boolean isChect;
}
