/*
 * Holds one camera serial, set by the constructor and replaceable through setCameraSn; null is
 * accepted.
 */
package com.obvalio.provider.MBase.API.Common.Body;

public class BodyRemoveCamera {
    private String cameraSn;

    public BodyRemoveCamera(String cameraSn) {
        this.cameraSn = cameraSn;
    }

    public String getCameraSn() {
        return cameraSn;
    }

    public void setCameraSn(String cameraSn) {
        this.cameraSn = cameraSn;
    }
}
