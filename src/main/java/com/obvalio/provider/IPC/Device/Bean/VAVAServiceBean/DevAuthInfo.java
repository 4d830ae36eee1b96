/*
 * Carries an authorization reply on top of CommandResponse: an error-info string and a release
 * date kept as raw text with no parsing or validation, both null until set.
 */
package com.obvalio.provider.IPC.Device.Bean.VAVAServiceBean;

import com.obvalio.provider.IPC.Device.base.CommandResponse;

/**
 * 设备授权信息
 */
public class DevAuthInfo extends CommandResponse {


    private String errinfo;
    private String releasedate;

    public String getErrinfo() {
        return errinfo;
    }

    public void setErrinfo(String errinfo) {
        this.errinfo = errinfo;
    }

    public String getReleasedate() {
        return releasedate;
    }

    public void setReleasedate(String releasedate) {
        this.releasedate = releasedate;
    }
}
