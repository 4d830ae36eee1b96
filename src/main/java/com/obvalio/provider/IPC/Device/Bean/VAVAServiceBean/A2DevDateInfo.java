package com.obvalio.provider.IPC.Device.Bean.VAVAServiceBean;

import com.obvalio.provider.IPC.Device.base.CommandResponse;

import java.util.List;

/**
 * One page of the days that have recordings; endflag 1 marks the last page.
 */
public class A2DevDateInfo extends CommandResponse {

    private List<DatelistBean> datelist;
    /**
     * 1 on the last page; any other value means more pages follow.
     */
    private int endflag;

    public List<DatelistBean> getDatelist() {
        return datelist;
    }

    public int getEndflag() {
        return endflag;
    }

    @Override
    public boolean isDataEnd() {
        // An error reply also ends the paging, so no further pages are expected after a failure.
        return !isSuccessResponse() || endflag == 1;
    }

    public static class DatelistBean {
        // yyyyMMdd
        private String date;

        public String getDate() {
            return date;
        }
    }
}
