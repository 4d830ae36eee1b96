/*
 * Describes one scenario mode, a name and an id with a list of per-camera settings, and supports
 * both Parcel transfer and copying. writeToParcel writes the name, the id and the camera list in
 * that order, and the Parcel constructor reads them back in the same order, using
 * DevScenarioCameraInfo.CREATOR for the list. DevScenarioInfo.clone calls clone here for each
 * mode.
 */
package com.obvalio.provider.IPC.Device.Bean.VAVAServiceBean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class DevScenarioModeInfo implements Parcelable {
    private String name;
    private int id;
    private List<DevScenarioCameraInfo> cameras;

    public DevScenarioModeInfo() {
    }

    /**
     * Sets only the id; the name and the camera list stay null.
     */
    public DevScenarioModeInfo(int id) {
        this.id = id;
    }

    protected DevScenarioModeInfo(Parcel in) {
        name = in.readString();
        id = in.readInt();
        // createTypedArrayList returns null when writeTypedList was given null, so a null camera
        // list stays null across a Parcel.
        cameras = in.createTypedArrayList(DevScenarioCameraInfo.CREATOR);
    }

    public static final Creator<DevScenarioModeInfo> CREATOR = new Creator<DevScenarioModeInfo>() {
        @Override
        public DevScenarioModeInfo createFromParcel(Parcel in) {
            return new DevScenarioModeInfo(in);
        }

        @Override
        public DevScenarioModeInfo[] newArray(int size) {
            return new DevScenarioModeInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(id);
        // The camera list must be the last value written, matching its position in the Parcel
        // constructor.
        dest.writeTypedList(cameras);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<DevScenarioCameraInfo> getCameras() {
        return cameras;
    }

    public void setCameras(List<DevScenarioCameraInfo> cameras) {
        this.cameras = cameras;
    }

    @Override
    public DevScenarioModeInfo clone() {
        DevScenarioModeInfo devScenarioModeInfo = new DevScenarioModeInfo();
        devScenarioModeInfo.id = this.id;
        devScenarioModeInfo.name = this.name;
        // The copy keeps cameras null when the source list is null or empty, unlike
        // DevScenarioInfo.clone, so callers must handle a null list in both cases.
        if (cameras != null && cameras.size() > 0) {
            devScenarioModeInfo.cameras = new ArrayList<>();
            for (DevScenarioCameraInfo c : cameras) {
                // Each camera is rebuilt from its three getters, so the copy gets its own
                // DevScenarioCameraInfo objects, and editing them leaves the original's cameras as
                // they were.
                devScenarioModeInfo.cameras.add(new DevScenarioCameraInfo(c.getChannel(), c.getNotification(), c.getAlarm()));
            }
        }
        return devScenarioModeInfo;
    }
}
