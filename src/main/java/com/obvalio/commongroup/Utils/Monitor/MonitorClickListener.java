package com.obvalio.commongroup.Utils.Monitor;

/**
 * Callbacks of ScaleView: a tap on the video, and the zoom factor after a pinch.
 */
public interface MonitorClickListener {

    void OnMonitorClick();

    /**
     * scale is already clamped to the 1 to 4 range when this is called.
     */
    void OnZoom(float scale);
}
