/*
 * Holds a serial and a version string taken from the constructor, plus a region string, all in
 * public fields.
 */
package com.obvalio.provider.MBase.API.Common.Body;

public class BodyOTAFrimware {

    public BodyOTAFrimware(String sn, String region, String version) {
        this.sn = sn;
        this.region = "abc";
        this.version = version;
    }

    /**
     * region : abc
     * version : 1.12
     * sn : HDBbaa0000
     */

    public String sn;
    public String region;
    public String version;
}
