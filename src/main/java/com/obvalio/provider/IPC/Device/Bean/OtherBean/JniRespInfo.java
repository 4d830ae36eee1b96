/*
 * Wraps a response made of an event code and a nested holder of two raw strings. The sample shows
 * retData carrying JSON object text, and nothing here parses it.
 */
package com.obvalio.provider.IPC.Device.Bean.OtherBean;

public class JniRespInfo {

    private RecvDataBean RecvData;
    private int nEventCode;

    public RecvDataBean getRecvData() {
        return RecvData;
    }

    public void setRecvData(RecvDataBean RecvData) {
        this.RecvData = RecvData;
    }

    public int getNEventCode() {
        return nEventCode;
    }

    public void setNEventCode(int nEventCode) {
        this.nEventCode = nEventCode;
    }

    /**
     * Keeps the payload as unparsed strings, so any JSON inside retData must be decoded elsewhere.
     */
    public static class RecvDataBean {
        /**
         * retData : {"result":0,"session":456}
         * retData2 :
         */

        private String retData;
        private String retData2;

        public String getRetData() {
            return retData;
        }

        public void setRetData(String retData) {
            this.retData = retData;
        }

        public String getRetData2() {
            return retData2;
        }

        public void setRetData2(String retData2) {
            this.retData2 = retData2;
        }
    }
}
