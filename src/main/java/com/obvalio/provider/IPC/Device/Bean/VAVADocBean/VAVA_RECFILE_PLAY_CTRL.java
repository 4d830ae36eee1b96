/*
 * Numbers the playback control actions continue, pause and stop as 0, 1 and 2.
 */
package com.obvalio.provider.IPC.Device.Bean.VAVADocBean;

/**
 * 录像文件播放控制命令
 * **/
public class VAVA_RECFILE_PLAY_CTRL {
    public static final int VAVA_RECFILE_PLAY_CTRL_CONTINUE = 0x0000;//继续播放
    public static final int VAVA_RECFILE_PLAY_CTRL_PAUSE = 0x0001;//暂停播放
    public static final int VAVA_RECFILE_PLAY_CTRL_STOP = 0x0002;//停止播放
}
