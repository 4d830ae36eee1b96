/*
 * Runs the same receive loop as P2PAvRecvThread, but on a caller-chosen PPCS channel. It first
 * clears the FrameRateCounter, then reads 24-byte headers and their payloads. Once a frametype 1
 * frame with frame number 0 arrives, it queues video frames at the front and audio at the back.
 * About once a second it reports bytes, received frames, the decode count in dataManager.mode and
 * the last video height through StreamCallback.onResolution. It has no closing mode, posts no
 * RxBus event, and uses different tag values to tell video from audio. The whole loop sits inside
 * one try, so any exception ends the thread.
 */
package com.obvalio.provider.IPC.Device.HandThread;

import com.obvalio.commongroup.Utils.media.FrameInfo;
import com.obvalio.commongroup.Utils.media.FrameRateCounter;
import com.obvalio.commongroup.Utils.log.LogTags;
import com.obvalio.commongroup.Utils.log.Logger;
import com.obvalio.provider.IPC.Device.Bean.VAVAHeadBean.AudioHeadInfo;
import com.obvalio.provider.IPC.Device.Bean.VAVAHeadBean.VideoHeadInfo;
import com.obvalio.provider.IPC.Device.header.HeaderParser;
import com.obvalio.provider.IPC.callback.IpcCallbacks.DataCallback;
import com.obvalio.provider.IPC.callback.IpcCallbacks.StreamCallback;
import com.p2p.pppp_api.PPCS_APIs;

/**
 * 子线程   从设备获取数据（包装成FrameInfo） ，并存入FrameRateCounter
 */

public class P2PMediaRecvThread extends Thread {
    private int sessionId;
    /**
     * PPCS channel passed to every buffer check and read.
     */
    private int channel;

    /**
     * Payload bytes since the last one-second report.
     */
    private int recvBytes;
    private int[] bufferSize = new int[1];
    private int[] readLength = new int[1];
    private int[] bufferedBytes = new int[1];
    private byte[] headBuffer = new byte[24];
    private byte[] frameBuffer = new byte[65535];

    /**
     * Height of the latest video frame, reported where P2PAvRecvThread reports its resolution
     * value.
     */
    private int videoHeight;
    /**
     * Running payload total since run began; it is only logged.
     */
    private int totalCount;
    private int lastCount;

    private StreamCallback listener;
    private DataCallback mediaListener;
    private FrameRateCounter dataManager;
    private boolean mediaFlag;

    public P2PMediaRecvThread(int sessionId, int channel, boolean mediaFlag,
                              StreamCallback listener, DataCallback mediaListener,
                              FrameRateCounter dataManager) {
        super("P2PThreadRecvMedia");
        this.sessionId = sessionId;
        this.channel = channel;
        this.listener = listener;
        this.mediaListener = mediaListener;
        this.dataManager = dataManager;
        this.mediaFlag = mediaFlag;
        running = true;
    }

    private volatile boolean running = true;

    @Override
    public void run() {
        Logger.debug("****** ThreadStart P2PThreadRecvMedia ******" + this.getId(), LogTags.levelP2p);
        Boolean start = false;
        VideoHeadInfo videoHeadInfo;
        long lastrecordtime = 0l;
        long starttime = 0;
        int recordrecvfps = 0;
        int recorddecfps = 0;
        int frameRecvCnt = 0;
        try {
            totalCount = 0;
            lastCount = 0;
            // Starts from empty queues, so nothing left from an earlier stream is passed on.
            dataManager.clearAll();
            while (running) {
                // Reports about once a second after start. Example: 4 s in with 100 frames
                // received in total, the logged average is 100 / 4 = 25/s.
                if (start && System.currentTimeMillis() - lastrecordtime > 1000) {
                    lastrecordtime = System.currentTimeMillis();
                    long dec_time = lastrecordtime - starttime;
                    dec_time = dec_time / 1000;
                    recordrecvfps += frameRecvCnt;
                    recorddecfps += dataManager.mode;
                    if (dec_time > 0) {
                        Logger.debug(
                                "\n" + "recvVideo FPS: " + frameRecvCnt + "\n" +
                                "avg recvVideo FPS: " + (recordrecvfps / dec_time) + "/s\n" +
                                "decVideo FPS: " + dataManager.mode + "\n" +
                                "avg decVideo FPS: " + recorddecfps / dec_time  + "/s\n" +
                                "totalTime: " + dec_time + "s"
                                , LogTags.levelMedia);
                    }
                    // A null listener only skips the report here; it does not stop the thread.
                    if (listener != null) {
                        listener.onResolution(recvBytes, frameRecvCnt, dataManager.mode, videoHeight);
                    }
                    recvBytes = 0;
                    dataManager.mode = 0;
                    frameRecvCnt = 0;
                }
                // A negative result means the session check failed; it is reported if a listener
                // remains, and the thread stops.
                int ret = PPCS_APIs.PPCS_Check_Buffer(sessionId, (byte) channel, bufferSize, bufferedBytes);
                if (ret < 0) {
                    if (listener != null) {
                        listener.onCode(ret);
                    }
                    onExit();
                    return;
                }
                Logger.debug("****** P2PThreadRecvMedia ****** PPCS_Check_Buffer ret:" + ret, LogTags.levelP2p);

                // Nothing buffered: wait 33 ms, then poll again.
                if (bufferedBytes[0] <= 0) {
                    Thread.sleep(33L);
                    continue;
                }
                // Each packet starts with a 24-byte header carrying the payload size and a tag.
                readLength[0] = 24;
                int readRet = PPCS_APIs.PPCS_Read(sessionId, (byte) channel, headBuffer, readLength, -1);
                Logger.debug("****** P2PThreadRecvMedia ****** PPCS_Read ret:" + readRet, LogTags.levelP2p);
                if (readRet < 0) {
                    if (listener != null) {
                        // 上报的是PPCS_Check_Buffer的返回值
                        listener.onCode(ret);
                    }
                    onExit();
                    return;
                }
                videoHeadInfo = HeaderParser.parseVideoHead(headBuffer);
                readLength[0] = videoHeadInfo.getSize();
                Logger.debug("****** P2PThreadRecvMedia ****** framenum:" + videoHeadInfo.getFramenum() + "    frametype:" + videoHeadInfo.getFrametype(), LogTags.levelP2p);
                // Sizes outside 0..6553500 are not read as payload; the next pass reads the
                // following 24 bytes as a header.
                if (readLength[0] > 6553500 || readLength[0] < 0) {
                    Logger.debug("P2PThreadRecvMedia the data error will not read -- " + readLength[0], LogTags.levelVideo);
                    continue;
                }
                recvBytes += readLength[0];
                totalCount += readLength[0];
                Logger.debug("nowsize totalCount: " + totalCount + "\n" +
                        "getDataSize: " + (dataManager.getFrontTotal() + dataManager.getBackTotal()) + "\n" + " info.getNtsamp:" + videoHeadInfo.getNtsamp(), LogTags.levelMedia);

                // Zero-size payloads are counted in the totals but produce no frame.
                if (readLength[0] <= 0) continue;
                // 视频帧
                if (videoHeadInfo.getTag() == -352321527) {
                    videoHeight = videoHeadInfo.getHeight();
                    frameBuffer = new byte[readLength[0]];
                    ret = PPCS_APIs.PPCS_Read(sessionId, (byte) channel, frameBuffer, readLength, -1);
                    // A failed payload read drops only this frame; the thread keeps running.
                    if (ret < 0) continue;
                    // Start needs a frametype 1 frame numbered 0; unlike P2PAvRecvThread, earlier
                    // frames are simply dropped, with no event and no first report.
                    if (videoHeadInfo.getFrametype() == 1 && !start && videoHeadInfo.getFramenum() == 0) {
                        dataManager.clearAll();
                        start = true;
                        starttime = System.currentTimeMillis();
                        lastrecordtime = starttime;
                    }
                    if (!start) continue;

                    FrameInfo frameInfo = new FrameInfo(
                            1,    //  1:视频  2：音频
                            videoHeadInfo.getFrametype(),
                            videoHeadInfo.getFramerate(),
                            videoHeadInfo.getWidth(),
                            videoHeadInfo.getHeight(),
                            videoHeadInfo.getNtsamp(),
                            frameBuffer,
                            frameBuffer.length,
                            videoHeadInfo.getEncodetype(),
                            1,
                            videoHeadInfo.getFramenum()
                    );
                    dataManager.recordFront(frameInfo);
                    frameRecvCnt++;
                // 音频帧
                } else if (videoHeadInfo.getTag() == -352321520) {
                    // Audio fields are parsed from the same header bytes, while frame number and
                    // encode type come from the video view.
                    AudioHeadInfo audioHeadInfo = HeaderParser.parseAudioHead(headBuffer);
                    frameBuffer = new byte[readLength[0]];
                    ret = PPCS_APIs.PPCS_Read(sessionId, (byte) channel, frameBuffer, readLength, -1);
                    if (ret >= 0 && start) {
                        // This local shadows the channel field: it is the FrameInfo channel value,
                        // 3 for encode type 3 and 1 otherwise, not the PPCS channel.
                        int channel = (videoHeadInfo.getEncodetype() == 3) ? 3 : 1;
                        FrameInfo frameInfo = new FrameInfo(
                                2,    //  1:视频  2：音频
                                0,
                                audioHeadInfo.getFramerate(),
                                0, 0,
                                audioHeadInfo.getNtsamp(),
                                frameBuffer, frameBuffer.length,
                                0,
                                channel,
                                videoHeadInfo.getFramenum()
                        );
                        dataManager.recordBack(frameInfo);
                    }
                }
                // Drops the reference, so the next frame allocates its own array.
                frameBuffer = null;
            }
            Logger.debug("****** ThreadEnd P2PThreadRecvMedia ******" + this.getId(), LogTags.levelP2p);
        } catch (Exception e) {
            onExit();
        }
    }


    /**
     * Clears running and interrupts so a sleeping loop wakes, then drops both listeners.
     */
    public void onExit() {
        running = false;
        this.interrupt();
        this.listener = null;
        this.mediaListener = null;
        Logger.debug("****** P2PThreadRecvMedia ****** interrupt", LogTags.levelP2p);
    }
}
