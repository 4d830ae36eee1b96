package com.obvalio.provider.IPC.callback;

import com.obvalio.commongroup.Utils.media.FrameInfo;

/**
 * Listeners of the station's media streams and of one-shot results.
 */
public class IpcCallbacks {

    /** Video frames, a stream's error code, and once a second its bytes, frames received, frames decoded and resolution. */
    public interface StreamCallback {
        void onFrame(FrameInfo frameInfo, long timestamp);

        void onCode(int code);

        void onResolution(int bytes, int framesReceived, int framesDecoded, int resolution);
    }

    /** Audio data with its timestamp and format. */
    public interface DataCallback {
        void onData(byte[] data, long timestamp, int format);
    }

    /**
     * Untyped. DeviceUpgradeManager, for example, passes a DataOTADevice or an ApiException here,
     * and either may be null.
     */
    public interface ResultCallback {
        void onResult(Object result);

        void onError(Object error);
    }
}
