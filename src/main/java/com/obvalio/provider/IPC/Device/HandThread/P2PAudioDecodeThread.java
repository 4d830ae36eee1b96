/*
 * Takes audio frames off the back queue of a FrameRateCounter and passes each frame's bytes,
 * timestamp and format to a DataCallback, on its own thread. A frame is sent only while the
 * counter is enabled or reports its back queue ready. When the queue is empty, the thread sleeps
 * one frame interval. shutdown stops the loop, clears the back queue and drops the listener; it is
 * called from outside, or from the loop itself after any exception.
 */
package com.obvalio.provider.IPC.Device.HandThread;

import com.obvalio.commongroup.Utils.media.FrameInfo;
import com.obvalio.commongroup.Utils.media.FrameRateCounter;
import com.obvalio.commongroup.Utils.log.LogTags;
import com.obvalio.commongroup.Utils.log.Logger;
import com.obvalio.provider.IPC.callback.IpcCallbacks.DataCallback;

/**
 * 输出音频数据的线程
 *
 */
public class P2PAudioDecodeThread extends Thread {
    private volatile boolean running = true;
    /**
     * Checked at the top of every pass, and while true the loop spins without sleeping. run sets
     * it back to false when it starts, so setPaused(true) before start has no effect.
     */
    private volatile boolean paused = false;
    private DataCallback listener;
    private FrameRateCounter dataManager;

    public P2PAudioDecodeThread(DataCallback listener, FrameRateCounter dataManager) {
        super("P2PThreadDecAudio");
        this.listener = listener;
        this.dataManager = dataManager;
    }

    @Override
    public void run() {
        super.run();
        Logger.debug("****** ThreadStart P2PThreadDecAudio ******" + this.getId(), LogTags.levelP2p);
        paused = false;
        while (running) {
            try {
                if (paused) {
                    continue;
                }
                if (dataManager != null && dataManager.getBackCount() > 0) {
                    // Queued frames wait until one of these becomes true. Until then each pass
                    // only logs and loops again at once, without sleeping.
                    if (dataManager.isEnabled() || dataManager.isBackReady()) {
                        Logger.debug("avDataManager.getAudioDataCount() = " + dataManager.getBackCount()
                                        + "\n Fps:" + dataManager.getBackFps()
                                        + "\n isStartDelayMode:" + dataManager.isEnabled()
                                        + "\n SlowPlaySpeed_Audio:" + dataManager.getBackDisplayFps()
                                , LogTags.levelVideo);

                        FrameInfo frameInfo = dataManager.pollBack();
                        if (frameInfo == null) {
                            continue;
                        }
                        // running is checked again after the poll, so a frame taken just as
                        // shutdown runs is dropped instead of being sent.
                        long timestamp = frameInfo.getTimestamp();
                        byte[] data = frameInfo.getData();
                        //如果正在接收数据 分发数据给监听
                        if (running) {
                            //如果监听为空则结束线程
                            if (listener == null) {
                                Logger.debug("****** P2PThreadDecAudio ****** Listener is null", LogTags.levelP2p);
                                shutdown();
                                return;
                            }
                            listener.onData(data, timestamp, frameInfo.getFormat());
                        }
                    } else {
                        Logger.debug("****** P2PThreadDecAudio ****** isCanDecodeAudio", LogTags.levelP2p);
                    }
                } else {
                    // Integer division gives the interval: for example, 25 fps gives 1000 / 25 =
                    // 40 ms before the queue is checked again.
                    Thread.sleep(1000 / dataManager.getBackFps());
                }
            } catch (Exception e) {
                // Every exception, including the InterruptedException that shutdown's interrupt
                // raises inside sleep, ends the thread instead of being retried.
                shutdown();
            }
        }

        Logger.debug("****** ThreadEnd P2PThreadDecAudio ******" + this.getId(), LogTags.levelP2p);
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void shutdown() {
        this.running = false;
        dataManager.clearBack();
        this.listener = null;
        Logger.debug("****** P2PThreadDecAudio ****** interrupt", LogTags.levelP2p);
        interrupt();
    }

}
