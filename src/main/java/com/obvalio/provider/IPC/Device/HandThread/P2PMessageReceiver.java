/*
 * Reads command messages from channel 0 of a PPCS session and forwards each one to P2PManager, one
 * message per readMessage call. A message is a 12-byte header (sync code, command code, body
 * length) followed by a body of that length, which becomes a String. run calls readMessage in a
 * loop until shutdown sets stopped. readMessage logs its own errors and normally pauses 50 ms per
 * attempt, so one bad read does not end the thread.
 */
package com.obvalio.provider.IPC.Device.HandThread;

import com.obvalio.commongroup.Utils.log.LogTags;
import com.obvalio.commongroup.Utils.log.Logger;
import com.obvalio.provider.IPC.Device.Bean.VAVAHeadBean.SY_CMD_HEADER;
import com.obvalio.provider.IPC.Device.base.P2PManager;
import com.obvalio.provider.IPC.Device.header.HeaderParser;
import com.obvalio.provider.MBase.config.P2PConfig;
import com.p2p.pppp_api.PPCS_APIs;

/**
 * 接收主控发送的命令
 *
 */
public class P2PMessageReceiver extends Thread {
    /**
     * run holds this lock for the thread's whole life.
     */
    private Object lock = new Object();
    private int sessionHandle;
    private String station;
    /**
     * 16 bytes, but only the first 12 are filled and parsed.
     */
    private byte[] headBuffer = new byte[16];
    private int[] readSize = new int[1];
    private int[] ioLength = new int[1];
    private byte[] bodyBuffer = new byte[1024];
    private volatile boolean stopped;

    /**
     * 构造函数
     *
     * @param station       站点
     * @param sessionHandle 通道
     */
    public P2PMessageReceiver(String station, int sessionHandle) {
        super("P2PReceiverMessage");
        this.sessionHandle = sessionHandle;
        this.station = station;
    }

    @Override
    public void run() {
        Logger.debug("****** ThreadStart P2PReceiveMessage ******" + this.getId(), LogTags.levelP2p);
        try {
            synchronized (lock) {
                while (!stopped) {
                    readMessage();
                }
                Logger.debug("****** ThreadEnd P2PReceiveMessage ******" + this.getId(), LogTags.levelP2p);
            }
        } catch (Exception e) {
        }
    }


    private void readMessage() {
        try {
            //1.检测缓冲区有多少数据可以读取
            PPCS_APIs.PPCS_Check_Buffer(sessionHandle, (byte) 0, readSize, ioLength);
            if (ioLength[0] > 0) {
                //2.如果可以读取到包头 将包头读取
                ioLength[0] = 12;
                // Asks for exactly the 12 bytes parseCmdHeader decodes, with the configured read
                // timeout.
                if (PPCS_APIs.PPCS_Read(sessionHandle, (byte) 0, headBuffer, ioLength,
                        P2PConfig.Companion.getReadTimeout()) >= 0) {
                    //3.解析包头
                    SY_CMD_HEADER header = HeaderParser.parseCmdHeader(headBuffer);

                    //4.获取到包体的长度
                    ioLength[0] = header.getCmd_length();

                    //5.异常数据直接返回
                    if (ioLength[0] > 6553500 || ioLength[0] < 0) {
                        // Lengths outside 0..6553500 are refused. Returning here skips the 50 ms
                        // sleep, so the next buffer check runs at once.
                        Logger.debug("the data error will not read", LogTags.levelSendCommand);
                        return;
                    }
                    //6.读取包体的数据
                    bodyBuffer = new byte[ioLength[0]];
                    if (PPCS_APIs.PPCS_Read(sessionHandle, (byte) 0, bodyBuffer, ioLength,
                            P2PConfig.Companion.getReadTimeout()) >= 0) {
                        // The body is decoded with the platform default charset.
                        String data = new String(bodyBuffer);
                        //7.读取包体成功后 取出命令码
                        int receiveCmd = header.getCmd_code();
                        String cmdInfo = "receive cmd:" + receiveCmd + " sync_code:" +
                                Integer.toHexString(header.getSync_code()) + " station:" + station + " data:" + data;

                        // After logging, the message goes to P2PManager with the station, -1 as
                        // the second argument, the command code, the sync code and the body text.
                        Logger.debug(cmdInfo, LogTags.levelSendCommand);
                        //8.通知对应的管理类进行消息分发
                        P2PManager.Companion.getInstance().onReceiveMessage(station, -1, receiveCmd, header.getSync_code(), data);
                    }
                }
            }
            // Runs after a completed attempt, with or without a message, so each pass reads at
            // most one message and then waits 50 ms.
            Thread.sleep(50);
        } catch (Exception e) {
            // shutdown's interrupt lands here as an InterruptedException from sleep. The loop in
            // run then sees stopped and exits.
            Logger.logException(e);
        }
    }


    public void shutdown() {
        this.stopped = true;
        Logger.debug("****** P2PReceiveMessage ****** interrupt", LogTags.levelP2p);
        interrupt();
    }


    public boolean isStopped() {
        return stopped;
    }
}
