/*
 * Wraps one list of day strings behind a getter and setter; the same list reference is stored and
 * handed back, and it is null until set.
 */
package com.obvalio.provider.MBase.API.Common.Response.Data;

import java.util.List;

public class DataCloudCameraDailyNum {
    private List<String> daysWithData;

    public List<String> getDaysWithData() {
        return this.daysWithData;
    }

    public void setDaysWithData(List<String> daysWithData) {
        this.daysWithData = daysWithData;
    }
}
