/*
 * Describes one page query for one device: a start and an end timestamp as strings, a page size
 * and a last notice id. The caller supplies the timestamps, serial and last id, and the
 * constructor fills in the page size. Every field has a getter and setter, and none is
 * range-checked.
 */
package com.obvalio.provider.MBase.API.Common.Body;

import com.obvalio.provider.MBase.config.OtherConstants;

public class BodyMessageList {
    private String startAddTimestamp;
    private String endAddTimestamp;
    private String deviceSn;
    private int pageSize;
    private int lastNoticeId;


    public BodyMessageList(String startAddTimestamp, String endAddTimestamp, String deviceSn, int lastNoticeId) {
        this.startAddTimestamp = startAddTimestamp;
        this.endAddTimestamp = endAddTimestamp;
        this.deviceSn = deviceSn;
        // The page size is not a constructor argument. It is read from OtherConstants at
        // construction time, so each instance keeps the value current then, and only setPageSize
        // can change it afterwards.
        this.pageSize = OtherConstants.Companion.getListPageSize();
        // Passed straight through with no check, so 0 or a negative id is stored as given.
        this.lastNoticeId = lastNoticeId;
    }


    public String getStartAddTimestamp() {
        return startAddTimestamp;
    }

    public void setStartAddTimestamp(String startAddTimestamp) {
        this.startAddTimestamp = startAddTimestamp;
    }

    public String getEndAddTimestamp() {
        return endAddTimestamp;
    }

    public void setEndAddTimestamp(String endAddTimestamp) {
        this.endAddTimestamp = endAddTimestamp;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getLastNoticeId() {
        return lastNoticeId;
    }

    public void setLastNoticeId(int lastNoticeId) {
        this.lastNoticeId = lastNoticeId;
    }
}
