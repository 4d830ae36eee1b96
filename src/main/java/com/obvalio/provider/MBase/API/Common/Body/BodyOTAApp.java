/*
 * Holds imei and version strings taken from the constructor, plus a region string, all in public
 * fields.
 */
package com.obvalio.provider.MBase.API.Common.Body;

public class BodyOTAApp {

    public BodyOTAApp(String imei, String region, String version) {
        this.imei = imei;
        this.region = "abc";
        this.version = version;
    }

    /**
     * imei : abc
     * region : abc
     * version : 1.12
     */

    public String imei;
    public String region;
    public String version;
}
