/*
 * Holds a timed scenario plan: a mode id and mode name with start time, end time and days strings.
 * The fields go through a Parcel in the order modeid, modename, starttime, endtime, days, and
 * writeToParcel and the Parcel constructor must keep that order in step. clone gives
 * DevScenarioInfo.clone a field-by-field copy.
 */
package com.obvalio.provider.IPC.Device.Bean.VAVAServiceBean;

import android.os.Parcel;
import android.os.Parcelable;

public class DevScenarioTimeTaskInfo implements Parcelable {

    private int modeid;
    private String modename;
    private String starttime;
    private String endtime;
    private String days;

    /**
     * Fields read as 0 and null until set, because no constructor takes the values.
     */
    public DevScenarioTimeTaskInfo() {
    }

    protected DevScenarioTimeTaskInfo(Parcel in) {
        modeid = in.readInt();
        modename = in.readString();
        starttime = in.readString();
        endtime = in.readString();
        days = in.readString();
    }

    /**
     * Entries are rebuilt through the protected Parcel constructor, and newArray only allocates an
     * array of the given size filled with nulls.
     */
    public static final Creator<DevScenarioTimeTaskInfo> CREATOR = new Creator<DevScenarioTimeTaskInfo>() {
        @Override
        public DevScenarioTimeTaskInfo createFromParcel(Parcel in) {
            return new DevScenarioTimeTaskInfo(in);
        }

        @Override
        public DevScenarioTimeTaskInfo[] newArray(int size) {
            return new DevScenarioTimeTaskInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(modeid);
        dest.writeString(modename);
        dest.writeString(starttime);
        // endtime is written and read as stored, with no mapping between 000000 and 235959, unlike
        // DevPlanInfo.ArminglistBean.
        dest.writeString(endtime);
        dest.writeString(days);
    }
    public int getModeid() {
        return modeid;
    }

    public void setModeid(int modeid) {
        this.modeid = modeid;
    }

    public String getModename() {
        return modename;
    }

    public void setModename(String modename) {
        this.modename = modename;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public DevScenarioTimeTaskInfo clone() {
        // Copying the string references is enough because Java strings are immutable, so the copy
        // and the original cannot affect each other through these fields.
        DevScenarioTimeTaskInfo devScenarioInfo = new DevScenarioTimeTaskInfo();
        devScenarioInfo.modeid = this.modeid;
        devScenarioInfo.modename = this.modename;
        devScenarioInfo.starttime = this.starttime;
        devScenarioInfo.endtime = this.endtime;
        devScenarioInfo.days = this.days;
        return devScenarioInfo;
    }
}
