/*
 * Receives interleaved video and audio packets from P2P session channel 1 and feeds them into a
 * shared FrameRateCounter: video goes to the front queue, which P2PVideoDecodeThread polls, and
 * audio goes to the back queue. Each pass checks the PPCS buffer, reads a fixed 24-byte header,
 * parses it with HeaderParser, then reads a payload of the size the header gives. Nothing is
 * queued until a frametype 1 video frame with frame number 0 arrives. After that, about once a
 * second, it reports bytes, received frames and the decode count in dataManager.mode through
 * StreamCallback.onResolution, then resets them.
 */
package com.obvalio.provider.IPC.Device.HandThread;

import com.obvalio.commongroup.Utils.media.FrameInfo;
import com.obvalio.commongroup.Utils.media.FrameRateCounter;
import com.obvalio.commongroup.Utils.log.LogTags;
import com.obvalio.commongroup.Utils.log.Logger;
import com.obvalio.commongroup.Utils.event.RxBus;
import com.obvalio.provider.IPC.Device.Bean.VAVAHeadBean.AudioHeadInfo;
import com.obvalio.provider.IPC.Device.Bean.VAVAHeadBean.VideoHeadInfo;
import com.obvalio.provider.IPC.Device.header.HeaderParser;
import com.obvalio.provider.IPC.callback.IpcCallbacks.StreamCallback;
import com.obvalio.provider.MBase.config.OtherConstants;
import com.p2p.pppp_api.PPCS_APIs;

/**
 * 子线程接受p2p数据    ，供子线程P2PVideoDecodeThread获取
 */
public class P2PAvRecvThread extends Thread {
    private int sessionId;
    /**
     * Single-element arrays serve as out-parameters for the PPCS calls: PPCS_Check_Buffer fills
     * bufferSize and bufferedBytes, and readLength carries the requested byte count into
     * PPCS_Read.
     */
    private int[] bufferSize = new int[1];
    private int[] readLength = new int[1];
    private int[] bufferedBytes = new int[1];
    /**
     * Holds one packet header; both the video and audio header parsers read these same 24 bytes.
     */
    private byte[] headBuffer = new byte[24];
    /**
     * Replaced by a new array sized to each payload before it is read.
     */
    private byte[] frameBuffer = new byte[1024];

    private StreamCallback listener;
    private FrameRateCounter dataManager;
    /**
     * Ensures the wait-for-decode RxBus event is posted at most once per run.
     */
    private boolean sentStartEvent;

    public P2PAvRecvThread(int sessionId, StreamCallback listener, FrameRateCounter dataManager) {
        super("P2PThreadRecvAV");
        this.sessionId = sessionId;
        this.listener = listener;
        this.dataManager = dataManager;
        // Unpauses the shared counter at construction; each video frame queued later sets it
        // paused again.
        this.dataManager.setPaused(false);
        sentStartEvent = false;
    }

    /**
     * Volatile because the loop reads it while the public onExit can clear it from another thread.
     */
    private volatile boolean running = true;
    /**
     * When set through setClosing, the loop ends the next time the buffer is found empty, so data
     * already buffered is read first.
     */
    private boolean closing = false;

    /**
     * Payload bytes since the last one-second report, reset after each report.
     */
    private int frameBytes;
    /**
     * Resolution from the latest video header, passed to every onResolution call.
     */
    private int resolution;

    @Override
    public void run() {
        Logger.debug("****** ThreadStart P2PThreadRecvAV ******" + this.getId(), LogTags.levelP2p);
        // Stays false until the first frametype 1 video frame numbered 0; before that, payloads
        // are read but discarded.
        Boolean start = false;
        sentStartEvent = false;
        AudioHeadInfo audioHeadInfo;
        // lastrecordtime marks the last report and starttime the start of counting; recordrecvfps
        // and recorddecfps are running totals for the averages.
        long lastrecordtime = 0l;
        long starttime = 0;
        int recordrecvfps = 0;
        int recorddecfps = 0;
        int frameRecvCnt = 0;

        while (running) {
            try {
                // Reports roughly once a second after start. Example: 5 s in with 120 frames
                // received in total, the logged average is 120 / 5 = 24/s, truncated by long
                // division.
                if (start && System.currentTimeMillis() - lastrecordtime > 1000) {
                    lastrecordtime = System.currentTimeMillis();
                    long dec_time = lastrecordtime - starttime;
                    dec_time = dec_time / 1000;
                    recordrecvfps += frameRecvCnt;
                    recorddecfps += dataManager.mode;
                    // dec_time is whole seconds, so during the first second it is 0 and the log is
                    // skipped rather than divided by zero.
                    if (dec_time > 0) {
                        Logger.debug("\n" + "recvVideo FPS: " + frameRecvCnt + "\n" +
                                        "avg recvVideo FPS: " + (recordrecvfps / dec_time) + "/s\n" +
                                        "decVideo FPS: " + dataManager.mode + "\n" +
                                        "avg decVideo FPS: " + recorddecfps / dec_time + "/s\n" +
                                        "totalTime: " + dec_time + "s"
                                , LogTags.levelVideo);
                    }

                    if (listener != null) {
                        listener.onResolution(frameBytes, frameRecvCnt, dataManager.mode, resolution);
                    } else {
                        Logger.debug("****** ThreadStart P2PThreadRecvAV ****** Listener is null", LogTags.levelP2p);
                        // With no listener there is nowhere to report to, so the thread ends.
                        onExit();
                        return;
                    }
                    // Resetting mode here makes it a per-second count of frames the decode thread
                    // delivered.
                    frameBytes = 0;
                    dataManager.mode = 0;
                    frameRecvCnt = 0;
                }
                // A negative result means the session check failed; it is reported through onCode
                // and the thread stops.
                int ret = PPCS_APIs.PPCS_Check_Buffer(sessionId, (byte) 1, bufferSize, bufferedBytes);
                if (ret < 0) {
                    listener.onCode(ret);
                    onExit();
                    return;
                }
                if (bufferedBytes[0] > 0) {
                    // Every packet starts with a 24-byte header that carries the payload size and
                    // a tag.
                    readLength[0] = 24;
                    if (PPCS_APIs.PPCS_Read(sessionId, (byte) 1, headBuffer, readLength, -1) < 0) {
                        // 上报的是PPCS_Check_Buffer的返回值
                        listener.onCode(ret);
                        onExit();
                        return;
                    }
                    VideoHeadInfo videoHeadInfo = HeaderParser.parseVideoHead(headBuffer);
                    readLength[0] = videoHeadInfo.getSize();
                    Logger.debug(
                            "****** P2PThreadRecvAV ****** framenum:" + videoHeadInfo.getFramenum() +
                                    "    frametype:" + videoHeadInfo.getFrametype() +
                                    "    readSize:" + readLength[0] +
                                    "    mSession:" + sessionId
                            , LogTags.levelP2p);

                    // Sizes outside 0..6553500 are not read as payload; the next pass reads the
                    // following 24 bytes as a header.
                    if (readLength[0] > 6553500 || readLength[0] < 0) {
                        Logger.error("P2PThreadRecvAV the data error will not read -- " + readLength[0], LogTags.levelVideo);
                        continue;
                    }
                    // Counted before the start check, so bytes of frames dropped before start
                    // still show in the first report.
                    frameBytes += readLength[0];
                    if (readLength[0] > 0) {
                        // 视频帧
                        if (videoHeadInfo.getTag() == -352321519) {
                            resolution = videoHeadInfo.getRes();
                            frameBuffer = new byte[readLength[0]];
                            Logger.debug("****** P2PThreadRecvAV ****** PPCS_Read pAVData:" + frameBuffer.length, LogTags.levelP2p);
                            ret = PPCS_APIs.PPCS_Read(sessionId, (byte) 1, frameBuffer, readLength, -1);
                            Logger.debug("****** P2PThreadRecvAV ****** PPCS_Read ret:" + ret, LogTags.levelP2p);
                            if (ret >= 0) {
                                // Before start, only frametype 1 frames get past here; the RxBus
                                // event is posted on the first one seen, even when its frame
                                // number is not 0.
                                if (videoHeadInfo.getFrametype() == 1 && !start) {
                                    if (!sentStartEvent) {
                                        RxBus.getInstance().post(OtherConstants.Companion.getRxVideoWaitForDecode(), null);
                                        sentStartEvent = true;
                                    }
                                    if (listener == null) {
                                        Logger.debug("****** P2PThreadRecvAV ****** Listener is null", LogTags.levelP2p);
                                        onExit();
                                        return;
                                    }
                                    // Counting begins only at frame number 0: the queue is
                                    // cleared, a first report of 0 bytes and 1 frame is sent, and
                                    // the timers start. Any other number drops the frame and keeps
                                    // waiting.
                                    if (videoHeadInfo.getFramenum() == 0) {
                                        dataManager.clearAll();
                                        listener.onResolution(0, 1, 0, resolution);
                                        start = true;
                                        lastrecordtime = System.currentTimeMillis();
                                        starttime = lastrecordtime;
                                    } else {
                                        continue;
                                    }
                                }
                                // Once started, video frames of every frametype are queued, not
                                // just type 1.
                                if (start) {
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
                                    dataManager.setPaused(true);
                                    frameRecvCnt++;
                                }
                            }
                        // 音频帧
                        } else if (videoHeadInfo.getTag() == -352321502) {
                            // Audio fields are parsed from the same header bytes; framerate and
                            // timestamp come from the audio view, while frame number and encode
                            // type come from the video view.
                            audioHeadInfo = HeaderParser.parseAudioHead(headBuffer);
                            frameBuffer = new byte[readLength[0]];
                            ret = PPCS_APIs.PPCS_Read(sessionId, (byte) 1, frameBuffer, readLength, -1);
                            // Audio payloads before start are still read, so the next header is
                            // read from the right place, but they are not queued.
                            if (ret >= 0 && start) {
                                // Encode type 3 gives a channel value of 3; every other type gives
                                // 1.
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
                } else {
                    // Buffer empty: stop now if closing was requested, otherwise wait 33 ms and
                    // poll again.
                    if (closing) {
                        Logger.debug("****** ThreadEnd P2PThreadRecvAV ****** CheckBufEnd", LogTags.levelP2p);
                        closing = false;
                        onExit();
                        // Uses continue rather than return, so the loop ends on the cleared
                        // running flag and the end log still runs.
                        continue;
                    }
                    Thread.sleep(33L);
                }
            } catch (Exception e) {
                // Any exception, including InterruptedException from the sleep after onExit's
                // interrupt, clears running and ends the loop.
                onExit();
            }
        }
        Logger.debug("****** ThreadEnd P2PThreadRecvAV ******" + this.getId(), LogTags.levelP2p);
    }

    /**
     * Requests a stop once the buffer has been drained.
     */
    public void setClosing(boolean closing) {
        this.closing = closing;
    }

    /**
     * Clears running and the listener, then interrupts so a sleeping loop wakes at once.
     */
    public void onExit() {
        running = false;
        this.listener = null;
        Logger.debug("****** P2PThreadRecvAV ****** interrupt", LogTags.levelP2p);
        this.interrupt();
    }
}
