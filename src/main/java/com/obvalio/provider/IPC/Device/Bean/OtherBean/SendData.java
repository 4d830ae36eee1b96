/*
 * Carries a message text together with its station, a sync code and a command code, and can check
 * whether the message reports success.
 */
package com.obvalio.provider.IPC.Device.Bean.OtherBean;

import com.obvalio.commongroup.Utils.helper.JsonUtils;
import com.obvalio.provider.IPC.DB.Bean.Station;
import com.obvalio.provider.MBase.config.OtherConstants;

public class SendData {

    private Station mStation;
    private String mMessage;
    private int sync_code;
    private int cmdCode;

    public Station getStation() {
        return mStation;
    }

    public void setStation(Station station) {
        mStation = station;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public int getSync_code() {
        return sync_code;
    }

    public void setSync_code(int sync_code) {
        this.sync_code = sync_code;
    }

    public int getCmdCode() {
        return cmdCode;
    }

    public void setCmdCode(int cmdCode) {
        this.cmdCode = cmdCode;
    }
    /**
     * Reads the "result" key from the message JSON through JsonUtils and returns true only when it
     * equals OtherConstants' ok text. Any other value gives false, and so does a null result,
     * because equals is called on the constant.
     */
    public boolean isSuccessResponse(){
        String result = JsonUtils.getJsonValue(getMessage(),"result");
        if(OtherConstants.Companion.getOkText().equals(result)){
            return true;
        }else {
            return false;
        }
    }
}
