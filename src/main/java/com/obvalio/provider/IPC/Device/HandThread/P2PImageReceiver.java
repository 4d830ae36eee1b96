/*
 * Receives images from a PPCS session on channel 3, saves each one as a JPEG under the station's
 * storage folders and announces it on EventBus. Each image arrives as a 40-byte header, decoded by
 * HeaderParser.parseImageHead, followed by a body of the size the header gives. The body goes to
 * native H.264-to-JPEG conversion only when the header reports success, its date and file name are
 * single path segments, the channel maps to a known camera and the type maps to a folder. The loop
 * polls every 33 ms after data arrived and every 200 ms when none was waiting, until shutdown.
 */
package com.obvalio.provider.IPC.Device.HandThread;

import com.obvalio.commongroup.Utils.helper.FileUtils;
import com.obvalio.commongroup.Utils.helper.JsonUtils;
import com.obvalio.commongroup.Utils.log.LogTags;
import com.obvalio.commongroup.Utils.log.Logger;
import com.obvalio.provider.IPC.Device.Bean.VAVAHeadBean.ImageHead;
import com.obvalio.provider.IPC.Device.header.HeaderParser;
import com.obvalio.provider.IPC.manager.StationDataManager;
import com.obvalio.provider.MBase.API.Common.Response.Data.DataCameraList;
import com.obvalio.provider.MBase.Utils.StoragePathManager;
import com.obvalio.provider.event.MediaThumbimageEvent;
import com.p2p.pppp_api.PPCS_APIs;

import org.greenrobot.eventbus.EventBus;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 接收主控设备发送过来的图片
 *
 */
public class P2PImageReceiver extends Thread {

    /**
     * Only set in the constructor, so a negative handle makes run idle in 100 ms steps until
     * shutdown.
     */
    private int sessionHandle;
    private volatile boolean running = true;
    private String station;

    /**
     * Single-element arrays used as out-parameters: PPCS_Check_Buffer fills writeSize and
     * readSize, and ioLength carries the length handed to PPCS_Read.
     */
    int[] writeSize = new int[1];
    int[] ioLength = new int[1];
    int[] readSize = new int[1];
    /**
     * 40 bytes matches what parseImageHead reads: five 4-byte ints, a 9-byte date and an 11-byte
     * file name.
     */
    byte[] headBuffer = new byte[40];
    /**
     * Replaced by a new array sized to each image body before it is read, so this starting size is
     * never used for a read.
     */
    byte[] frameBuffer = new byte[1024];


    /**
     * 构造方法
     * @param station       站点
     * @param sessionHandle 通道session
     */
    public P2PImageReceiver(String station, int sessionHandle) {
        super("P2PReceiverImage");
        this.station = station;
        this.sessionHandle = sessionHandle;
    }

    @Override
    public void run() {
        Logger.debug("****** ThreadStart P2PReceiveImage ******" + getId(), LogTags.levelP2p);
        // A do-while, so the body runs once even if shutdown was called before the thread started.
        do {
            try {
                if (sessionHandle < 0) {
                    Thread.sleep(100);
                    continue;
                }
                PPCS_APIs.PPCS_Check_Buffer(sessionHandle, (byte) 3, writeSize, readSize);
                if (readSize[0] > 0) {
                    // Set before each header read so exactly the 40 header bytes are requested,
                    // whatever the previous read left here.
                    ioLength[0] = 40;
                    if (PPCS_APIs.PPCS_Read(sessionHandle, (byte) 3, headBuffer, ioLength, -1) >= 0) {
                        ImageHead head = HeaderParser.parseImageHead(headBuffer);

                        //如果要接收到图片数据大于当前可利用的内存
                        long maxMem = Runtime.getRuntime().maxMemory();
                        // Drops sizes that are zero, negative or above the JVM heap limit. In a
                        // do-while, continue jumps to the running check, so this path does not
                        // read the body and skips the 33 ms sleep.
                        if (head.size > maxMem || head.size <= 0) {
                            continue;
                        }
                        ioLength[0] = head.size;
                        frameBuffer = new byte[ioLength[0]];
                        if (PPCS_APIs.PPCS_Read(sessionHandle, (byte) 3, frameBuffer, ioLength, -1) >= 0) {
                            // A nonzero result skips the frame; its body has been read, so the
                            // next header starts at the right byte.
                            if (head.result != 0) {
                                continue;
                            }
                            String file = head.file;
                            String date = head.date;
                            // The date and file name come from the header and become directory and
                            // file names. Each must therefore be one segment: not null, with no /
                            // or \, and not . or ..
                            if (file != null && isPathSegment(file) && isPathSegment(date)) {
                                int type = head.type;
                                int channel = head.channel;
                                String stationId = station;
                                DataCameraList.CameraListBean bean = StationDataManager.Companion.getInstance()
                                        .getCameraBeanByCH(stationId, channel);
                                // The camera registered for this station and the header's channel
                                // supplies the serial number used in the path. With no such camera
                                // the image is dropped without a log.
                                if (bean != null) {
                                    String path = "";
                                    String cameraSn = bean.getCameraSn();
                                    // Type 1 is saved under the alarm-video folder, and types 2
                                    // and 4 under snapshots. Any other type leaves path empty, so
                                    // it is only logged at the else branch. For example, type 2
                                    // with file A1 saves to the snapshot folder for that date, as
                                    // A1.JPG.
                                    switch (type) {
                                        case 1:
                                            path = StoragePathManager.getInstance().getAlarmVideoPath(station, cameraSn, date)
                                                    + "/" + file + ".JPG";
                                            break;
                                        case 2:
                                        case 4:
                                            path = StoragePathManager.getInstance().getSnapshotPath(station, cameraSn, date)
                                                    + "/" + file + ".JPG";
                                            break;
                                        default:
                                            break;

                                    }
                                    Logger.printPlain(JsonUtils.toJson(head, 1), LogTags.levelMedia);

                                    if (!"".equals(path) && frameBuffer.length > 0) {
                                        if (frameBuffer.length > 0) {

                                            // The native call writes the converted image to path.
                                            // Its return code is only logged; success is judged by
                                            // whether the file exists afterwards.
                                            int h264FileReturn = IjkMediaPlayer.nativeConvertH264ToJPGFile(frameBuffer, path);
                                            Logger.debug("P2PReceiveImage the file is I part will use jni method " + h264FileReturn,
                                                    LogTags.levelMedia);
                                            if (FileUtils.fileExists(path)) {
                                                Logger.debug("P2PReceiveImage the file save ok channel:" + channel
                                                                + "     type:" + type
                                                                + "     path:" + path,
                                                        LogTags.levelMedia);
                                                // 发送图片接收成功的消息
                                                EventBus.getDefault().post(new MediaThumbimageEvent(path));

                                            } else {
                                                Logger.debug("P2PReceiveImage the file save run but the file not exits path:"
                                                        + path, LogTags.levelMedia);
                                            }
                                        }
                                    } else {
                                        Logger.debug("path:" + path + "   size:" + frameBuffer.length + " will not save", LogTags.levelMedia);
                                    }
                                }
                            }
                        }
                    }
                    // Pause after a pass in which data was waiting; the else branch waits 200 ms
                    // when the buffer was empty.
                    Thread.sleep(33);
                } else {
                    Thread.sleep(200);
                }
            } catch (Exception e) {
                // Errors are logged and the loop carries on while running is true. This includes
                // the InterruptedException that shutdown raises in sleep.
                Logger.logException(e);
            }
        } while (running);
        Logger.debug("****** ThreadEnd P2PReceiveImage ******" + getId(), LogTags.levelP2p);
    }

    /**
     * Accepts a name only if it is non-null, has no / or \ and is not . or ..
     */
    private static boolean isPathSegment(String name) {
        return name != null
                && name.indexOf('/') < 0
                && name.indexOf('\\') < 0
                && !".".equals(name)
                && !"..".equals(name);
    }

    public void shutdown() {
        this.running = false;
        Logger.debug("****** P2PReceiveImage ****** interrupt", LogTags.levelP2p);
        // The interrupt wakes the thread out of sleep so it sees running as false without waiting
        // out the delay.
        interrupt();
    }
}
