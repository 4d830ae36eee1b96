/*
 * Releases audio frames from a FrameRateCounter's back queue one at a time, and only while the
 * counter reports paused. Each frame's data, timestamp and format go to a DataCallback. A frame is
 * polled in one pass and delivered in a later pass in which the counter is still paused; a local
 * keeps it between passes. P2PMediaVideoThread sets paused before each video frame it sends, which
 * is the condition this loop waits for when both are given the same counter.
 */
package com.obvalio.provider.IPC.Device.HandThread;

import com.obvalio.commongroup.Utils.media.FrameInfo;
import com.obvalio.commongroup.Utils.media.FrameRateCounter;
import com.obvalio.commongroup.Utils.log.LogTags;
import com.obvalio.commongroup.Utils.log.Logger;
import com.obvalio.provider.IPC.callback.IpcCallbacks.DataCallback;

/**
 * 回放的线程
 *
 */
public class P2PMediaAudioThread extends Thread {
    private volatile boolean running = true;
    private DataCallback listener;
    private FrameRateCounter dataManager;

    public P2PMediaAudioThread(DataCallback listener, FrameRateCounter dataManager) {
        super("P2PThreadDecMediaAudio");
        this.listener = listener;
        this.dataManager = dataManager;
    }

    @Override
    public void run() {
        super.run();
        Logger.debug("****** ThreadStart P2PThreadDecMediaAudio ******" + this.getId(), LogTags.levelP2p);
        FrameInfo frameInfo = null;
        while (running) {
            try {
                // Precedence groups this as (dataManager non-null and queue non-empty) || frame
                // held, so a held frame keeps the loop working after the queue drains.
                if (dataManager != null && dataManager.getBackCount() > 0 || frameInfo != null) {
                    // While the counter is not paused, frames stay queued and the loop spins
                    // without sleeping.
                    if (dataManager.isPaused()) {
                        if (frameInfo == null) {
                            frameInfo = dataManager.pollBack();
                            continue;
                        } else {
                            long timestamp = frameInfo.getTimestamp();
                            byte[] data = frameInfo.getData();
                            if (listener == null) {
                                Logger.debug("****** P2PThreadDecMediaAudio ****** Listener is null", LogTags.levelP2p);
                                shutdown();
                                return;
                            } else {
                                listener.onData(data, timestamp, frameInfo.getFormat());
                            }
                            // Clearing the held frame lets the next paused pass poll a new one.
                            frameInfo = null;
                        }
                    }

                } else {
                    Thread.sleep(33);
                }
            } catch (Exception e) {
                // Every exception, including an interrupt during sleep, ends the thread through
                // shutdown, which also empties the back queue.
                shutdown();
            }
        }
        Logger.debug("****** ThreadEnd P2PThreadDecMediaAudio ******" + this.getId(), LogTags.levelP2p);
    }

    public void shutdown() {
        this.running = false;
        dataManager.clearBack();
        this.listener = null;
        Logger.debug("****** P2PThreadDecMediaAudio ****** interrupt", LogTags.levelP2p);
        interrupt();
    }
}
