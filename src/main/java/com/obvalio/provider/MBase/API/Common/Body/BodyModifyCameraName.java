/*
 * Request body with one camera's serial and the new name it should get.
 */
package com.obvalio.provider.MBase.API.Common.Body;

/**
 * Request body renaming one camera.
 */
public class BodyModifyCameraName {
    private String cameraSn;
    private String cameraName;

    public BodyModifyCameraName(String cameraSn, String cameraName) {
        this.cameraSn = cameraSn;
        this.cameraName = cameraName;
    }
}
