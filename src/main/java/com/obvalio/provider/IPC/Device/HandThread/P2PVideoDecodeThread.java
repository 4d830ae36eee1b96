/*
 * Takes video frames from the front queue of a FrameRateCounter filled by a receive thread and
 * passes each one to StreamCallback.onFrame with its timestamp. For each frame it polls, it
 * increments dataManager.mode, which the receive thread reads and resets as the per-second decode
 * count. It sleeps one frame interval when the queue is empty and stops when onExit runs or the
 * listener is gone.
 */
package com.obvalio.provider.IPC.Device.HandThread;

import com.obvalio.commongroup.Utils.media.FrameInfo;
import com.obvalio.commongroup.Utils.media.FrameRateCounter;
import com.obvalio.commongroup.Utils.log.LogTags;
import com.obvalio.commongroup.Utils.log.Logger;
import com.obvalio.provider.IPC.callback.IpcCallbacks.StreamCallback;

/**
 * 子线程    获取FrameInfo数据，并发布到IpcCallbacks.StreamCallback
 */
public class P2PVideoDecodeThread extends Thread {

    private StreamCallback listener;
    private FrameRateCounter dataManager;

    public P2PVideoDecodeThread(StreamCallback listener, FrameRateCounter dataManager) {
        super("P2PThreadDecVideo");
        this.listener = listener;
        this.dataManager = dataManager;
    }

    private volatile boolean running = true;
    private volatile boolean paused = false;

    @Override
    public void run() {
        super.run();
        Logger.debug("****** ThreadStart P2PThreadDecVideo ****** " + this.getId(), LogTags.levelP2p);
        FrameInfo frameInfo;
        long time;
        paused = false;
        while (running) {
            try {
                // While paused, nothing is taken from the queue.
                if (paused) {
                    continue;
                }
                if (dataManager == null || dataManager.getFrontCount() <= 0) {
                    // Waits one frame period; for example, at 25 fps it waits 1000 / 25 = 40 ms.
                    Thread.sleep(1000 / dataManager.getFrontFps());
                    continue;
                }
                // Frames are taken only when the counter is enabled or its front queue reports
                // ready.
                if (!dataManager.isEnabled() && !dataManager.isFrontReady()) {
                    Logger.debug("****** P2PThreadDecVideo ****** isCanDecodeVideo", LogTags.levelP2p);
                    continue;
                }
                Logger.debug("avDataManager.getVideoDataCount() = " + dataManager.getFrontCount() + "\n" + "Fps:" + dataManager.getFrontFps(), LogTags.levelVideo);
                frameInfo = dataManager.pollFront();
                if (frameInfo != null) {
                    time = frameInfo.getTimestamp();
                    if (running) {
                        if (listener != null) {
                            listener.onFrame(frameInfo, time);
                        } else {
                            Logger.debug("****** P2PThreadDecVideo ****** Listener is null", LogTags.levelP2p);
                            onExit();
                            return;
                        }
                    }
                    // Counted even when running has just turned false and the frame was not
                    // delivered.
                    dataManager.mode++;
                }
            } catch (Exception e) {
                onExit();
            }
        }
        Logger.debug("****** ThreadEnd P2PThreadDecVideo ****** " + this.getId(), LogTags.levelP2p);
    }


    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    /**
     * Also clears the front queue, so frames still queued are dropped.
     */
    public void onExit() {
        Logger.debug("****** P2PThreadDecVideo ****** onExit", LogTags.levelP2p);
        running = false;
        this.listener = null;
        dataManager.clearFront();
        Logger.debug("****** P2PThreadDecVideo ****** interrupt", LogTags.levelP2p);
        this.interrupt();
    }
}
