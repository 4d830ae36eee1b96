/*
 * Holds one camera's scenario settings, a channel with notification and alarm values, and can be
 * sent in an Android Parcel. writeToParcel writes the three ints, and the Parcel constructor reads
 * them back in the same order; CREATOR uses that constructor to rebuild instances.
 * DevScenarioModeInfo keeps lists of these and copies them through the three-argument constructor.
 */
package com.obvalio.provider.IPC.Device.Bean.VAVAServiceBean;

import android.os.Parcel;
import android.os.Parcelable;

public class DevScenarioCameraInfo implements Parcelable {

    private int channel;
    private int notification;
    private int alarm;

    public DevScenarioCameraInfo() {
    }

    public DevScenarioCameraInfo(int channel, int notification, int alarm) {
        this.channel = channel;
        this.notification = notification;
        this.alarm = alarm;
    }

    /**
     * This must read channel, notification and alarm in exactly the order writeToParcel writes
     * them, because swapping two reads would silently exchange their values.
     */
    protected DevScenarioCameraInfo(Parcel in) {
        channel = in.readInt();
        notification = in.readInt();
        alarm = in.readInt();
    }

    /**
     * Android's Parcelable mechanism looks up this static field by name to recreate objects and
     * arrays of this type.
     */
    public static final Creator<DevScenarioCameraInfo> CREATOR = new Creator<DevScenarioCameraInfo>() {
        @Override
        public DevScenarioCameraInfo createFromParcel(Parcel in) {
            return new DevScenarioCameraInfo(in);
        }

        @Override
        public DevScenarioCameraInfo[] newArray(int size) {
            return new DevScenarioCameraInfo[size];
        }
    };

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public int getNotification() {
        return notification;
    }

    public void setNotification(int notification) {
        this.notification = notification;
    }

    public int getAlarm() {
        return alarm;
    }

    public void setAlarm(int alarm) {
        this.alarm = alarm;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the flattened form holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(channel);
        dest.writeInt(notification);
        dest.writeInt(alarm);
    }
}
