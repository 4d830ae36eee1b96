/*
 * Bean of two unread counters, each 0 until set, with plain accessors and no bounds checks.
 */
package com.obvalio.provider.MBase.API.Common.Response.Data;

public class DataMessageCount {
    private int unreadCount;
    private int unreadTypeCount;

    public int getUnreadCount() {
        return this.unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public int getUnreadTypeCount() {
        return this.unreadTypeCount;
    }

    public void setUnreadTypeCount(int unreadTypeCount) {
        this.unreadTypeCount = unreadTypeCount;
    }
}
