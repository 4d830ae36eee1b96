/*
 * Wraps one list of device serials. The no-argument constructor leaves it null until
 * setDeviecSnSet is called, and the oddly spelled accessors read and write the same deviceSnSet
 * field.
 */
package com.obvalio.provider.MBase.API.Common.Body;

import java.util.List;

public class BodyBindCloudCamera {
    private List<String> deviceSnSet;

    public BodyBindCloudCamera() {
    }

    public BodyBindCloudCamera(List<String> deviceSnSet) {
        this.deviceSnSet = deviceSnSet;
    }

    public List<String> getDeviecSnSet() {
        return deviceSnSet;
    }

    public void setDeviecSnSet(List<String> deviceSnSet) {
        this.deviceSnSet = deviceSnSet;
    }
}
