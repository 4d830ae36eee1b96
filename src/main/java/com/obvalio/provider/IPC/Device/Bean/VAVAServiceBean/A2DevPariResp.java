/*
 * Holds a result string and a list of channel entries.
 */
package com.obvalio.provider.IPC.Device.Bean.VAVAServiceBean;

import java.util.List;

public class A2DevPariResp {
    public String result;
    public List<PairinfoBean> pairinfo;


    /**
     * Returns true only if pairinfo is non-null and some entry has the given channel with status
     * 1; a null or empty list gives false.
     */
    public boolean constants (int channel) {
        if (pairinfo != null) {
            for (PairinfoBean info : pairinfo) {
                if (info.channel == channel && info.status==1) {
                    return true;
                }
            }
        }
        return false;
    }
    public static class PairinfoBean {
        public int channel;
        public String sn;

        public int status;
    }
}
