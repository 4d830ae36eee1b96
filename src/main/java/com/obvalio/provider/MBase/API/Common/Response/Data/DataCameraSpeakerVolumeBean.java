package com.obvalio.provider.MBase.API.Common.Response.Data;

/**
 * One speaker volume level a camera can be set to: its name and the volume sent to the camera.
 */
public class DataCameraSpeakerVolumeBean {
    /**
     * Display only; volume, not name, is what the camera gets.
     */
    public String name;
    public int volume;
}
