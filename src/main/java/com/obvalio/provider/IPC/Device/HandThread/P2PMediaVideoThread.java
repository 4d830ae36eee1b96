/*
 * Takes video frames from a FrameRateCounter's front queue and passes each whole FrameInfo, with
 * its timestamp, to a StreamCallback. Like the media audio thread, it polls a frame in one pass
 * and sends it in the next, keeping it in a local in between. Before each send it marks the
 * counter paused, and after each send it increments the counter's mode field. shutdown stops the
 * loop, empties the front queue and drops the listener.
 */
package com.obvalio.provider.IPC.Device.HandThread;

import com.obvalio.commongroup.Utils.media.FrameInfo;
import com.obvalio.commongroup.Utils.media.FrameRateCounter;
import com.obvalio.commongroup.Utils.log.LogTags;
import com.obvalio.commongroup.Utils.log.Logger;
import com.obvalio.provider.IPC.callback.IpcCallbacks.StreamCallback;

/**
 * 输出视频帧的线程
 *
 */
public class P2PMediaVideoThread extends Thread {
    private volatile boolean running = true;
    private StreamCallback listener;
    private FrameRateCounter dataManager;

    public P2PMediaVideoThread(StreamCallback listener, FrameRateCounter dataManager) {
        super("P2PThreadDecMediaVideo");
        this.listener = listener;
        this.dataManager = dataManager;
    }

    @Override
    public void run() {
        super.run();
        Logger.debug("****** ThreadStart P2PThreadDecMediaVideo ******" + this.getId(), LogTags.levelP2p);
        FrameInfo frameInfo = null;
        while (running) {
            try {
                // Precedence groups this as (dataManager non-null and front queue non-empty) ||
                // frame held. A held frame is therefore sent even after the queue is empty.
                if (dataManager != null && dataManager.getFrontCount() > 0 || frameInfo != null) {
                        if (frameInfo == null) {
                            frameInfo = dataManager.pollFront();
                            continue;
                        } else {
                            long timestamp = frameInfo.getTimestamp();
                            frameInfo.getData();
                            // Set before the callback runs. This is the state P2PMediaAudioThread
                            // waits for before it releases an audio frame.
                            dataManager.setPaused(true);
                            if (listener == null) {
                                Logger.debug("****** P2PThreadDecMediaVideo ****** Listener is null", LogTags.levelP2p);
                                shutdown();
                                return;
                            } else {
                                listener.onFrame(frameInfo, timestamp);
                            }
                            frameInfo = null;
                            // Counts frames the callback has taken. A frame dropped because the
                            // listener is null returns early and is not counted.
                            dataManager.mode++;
                        }
                } else {
                    // Waits 33 ms between checks while there is nothing queued or held.
                    Thread.sleep(33);
                }
            } catch (Exception e) {
                shutdown();
            }
        }
        Logger.debug("****** ThreadEnd P2PThreadDecMediaVideo ******" + this.getId(), LogTags.levelP2p);
    }

    public void shutdown() {
        this.running = false;
        dataManager.clearFront();
        this.listener = null;
        Logger.debug("****** P2PThreadDecMediaVideo ****** interrupt", LogTags.levelP2p);
        interrupt();
    }
}
