package com.obvalio.provider.IPC.Device.base;

import com.obvalio.provider.IPC.Device.Bean.VAVAServiceBean.A2_P2P_ERRCODE_TYPE;

/**
 * Base of every parsed station reply: its command, its error number (JSON "errno", 0 = success),
 * and the station and request it answers, which the app fills in itself.
 */
public class CommandResponse {
    private int cmdCode;
    /**
     * A reply without "errno" parses as 0, which counts as success.
     */
    private int errno;
    /**
     * transient keeps Gson from reading these from the reply JSON; the parser sets them after
     * parsing.
     */
    private transient String serialNumber;
    private transient int requestId;

    public int getCmdCode() {
        return cmdCode;
    }

    public void setCmdCode(int cmdCode) {
        this.cmdCode = cmdCode;
    }

    public int getErrno() {
        return errno;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public int getRequestId() {
        return requestId;
    }

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    public boolean isSuccessResponse() {
        return errno == A2_P2P_ERRCODE_TYPE.VAVA_ERR_CODE_SUCCESS;
    }

    /**
     * False while more pages of the same reply are due; a one-part reply is always complete.
     */
    public boolean isDataEnd() {
        // Paged replies override this; everything else is complete in one part.
        return true;
    }
}
