/*
 * Describes one stored video clip and implements Parcelable so it can be passed between Android
 * components. The Parcel constructor reads fields in exactly the order writeToParcel writes them.
 * isSelect and tiggerType are not part of that stream, so a recreated object has false and null
 * for them. getHHmm derives a display time from mediaRecordStartTime through DateUtils.
 */
package com.obvalio.provider.MBase.API.Common.Response.Data;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.obvalio.commongroup.Utils.helper.DateUtils;

public class DataStoregeVideoInfo implements Parcelable {

    private String streamCode;
    private String mediaRecordStartTime;
    private String fileExpireTime;
    private String timeZone;
    private String coverImageSignedUrl;
    private float duration;
    private String deviceSN;
    private String createTime;
    private String modifyTime;
    private String id;
    private long mp4FileSize;
    /**
     * Held only in memory; it is not written to the parcel.
     */
    private boolean isSelect;

    /**
     * Boxed Integer, so it can be null, which is also its value on an object read back from a
     * parcel.
     */
    private Integer tiggerType;

    /**
     * Reads must match writeToParcel field for field; adding a field to one side without the other
     * shifts every later read.
     */
    protected DataStoregeVideoInfo(Parcel in) {
        streamCode = in.readString();
        mediaRecordStartTime = in.readString();
        fileExpireTime = in.readString();
        timeZone = in.readString();
        coverImageSignedUrl = in.readString();
        duration = in.readFloat();
        deviceSN = in.readString();
        createTime = in.readString();
        modifyTime = in.readString();
        id = in.readString();
        mp4FileSize = in.readLong();
    }

    /**
     * Required by Parcelable: Android calls createFromParcel to rebuild an instance and newArray
     * to size arrays of them.
     */
    public static final Creator<DataStoregeVideoInfo> CREATOR = new Creator<DataStoregeVideoInfo>() {
        @Override
        public DataStoregeVideoInfo createFromParcel(Parcel in) {
            return new DataStoregeVideoInfo(in);
        }

        @Override
        public DataStoregeVideoInfo[] newArray(int size) {
            return new DataStoregeVideoInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are carried in the parcel.
        return 0;
    }

    /**
     * Writes eleven fields in the order the Parcel constructor reads them; flags is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(streamCode);
        dest.writeString(mediaRecordStartTime);
        dest.writeString(fileExpireTime);
        dest.writeString(timeZone);
        dest.writeString(coverImageSignedUrl);
        dest.writeFloat(duration);
        dest.writeString(deviceSN);
        dest.writeString(createTime);
        dest.writeString(modifyTime);
        dest.writeString(id);
        dest.writeLong(mp4FileSize);
    }

    public String getStreamCode() {
        return streamCode;
    }

    public void setStreamCode(String streamCode) {
        this.streamCode = streamCode;
    }

    public String getMediaRecordStartTime() {
        return mediaRecordStartTime;
    }

    public void setMediaRecordStartTime(String mediaRecordStartTime) {
        this.mediaRecordStartTime = mediaRecordStartTime;
    }

    public String getFileExpireTime() {
        return fileExpireTime;
    }

    public void setFileExpireTime(String fileExpireTime) {
        this.fileExpireTime = fileExpireTime;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public String getCoverImageSignedUrl() {
        return coverImageSignedUrl;
    }

    public void setCoverImageSignedUrl(String coverImageSignedUrl) {
        this.coverImageSignedUrl = coverImageSignedUrl;
    }

    public float getDuration() {
        return duration;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }

    public String getDeviceSN() {
        return deviceSN;
    }

    public void setDeviceSN(String deviceSN) {
        this.deviceSN = deviceSN;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public long getMp4FileSize() {
        return mp4FileSize;
    }

    public void setMp4FileSize(long mp4FileSize) {
        this.mp4FileSize = mp4FileSize;
    }

    public Integer getTiggerType() {
        return tiggerType;
    }

    public void setTiggerType(Integer tiggerType) {
        this.tiggerType = tiggerType;
    }

    /**
     * Takes characters 11 to 15 of mediaRecordStartTime, which for a start time laid out as
     * yyyy-MM-dd HH:mm:ss is the HH:mm part. It drops the colon and passes the four digits to
     * DateUtils.formatTime, so 14:05 becomes 1405 before formatting. A null start time, one
     * shorter than 16 characters, or any exception from formatting yields "00:00".
     */
    public String getHHmm(Context context) {
        try {
            String format = DateUtils.formatTime(context, mediaRecordStartTime.substring(11,16).replace(":",""));
            return format;
        } catch (Exception ignored) {
        }
        return "00:00";
    }
}
