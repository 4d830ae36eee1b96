/*
 * Holds one firmware description entirely as public String fields, including numeric-looking
 * values such as fileSize, method and flow, so callers must parse them themselves.
 */
package com.obvalio.provider.MBase.API.Common.Response.Data;

public class DataOTAFirmware {

    public String filename;
    public String versionName;
    public String fileUrl;
    public String fileSize;
    public String md5;
    public String upgradeHints;
    public String method;
    public String flow;
    public String taskId;
    public String minElectricity;
    public String desc;
    public String flowName;
    public String upgradeMethod;
    public String versionId;
}
