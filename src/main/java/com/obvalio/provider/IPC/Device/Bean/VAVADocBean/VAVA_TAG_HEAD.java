/*
 * Lists the 32-bit tags that begin each kind of packet or file header; all of them share the high
 * bytes 0xEB0000, and only the low byte differs.
 */
package com.obvalio.provider.IPC.Device.Bean.VAVADocBean;

public class VAVA_TAG_HEAD {
    /**
     * These literals are above Integer.MAX_VALUE, so Java stores them as negative ints; an int
     * comparison matches, but a long holding the same unsigned value would not.
     */
    public static final int VAVA_TAG_AP = 0xEB000007;//IPC
    public static final int VAVA_TAG_AP_AUDIO = 0xEB000010;//录音
    public static final int VAVA_TAG_AP_VIDEO = 0xEB000009;//录像
    public static final int VAVA_REC_HEAD = 0xEB0000AA;//录像头
    public static final int VAVA_IDX_HEAD = 0xEB0000BB;//Index文件头
    public static final int VAVA_TAG_OTA = 0xEB000008;//远程升级
    public static final int VAVA_TAG_DEV_SEARCH = 0xEB000006;//设备搜索
    public static final int VAVA_TAG_APP_IMG = 0xEB000005;//图像
    public static final int VAVA_TAG_APP_CMD = 0xEB000003;//命令
    public static final int VAVA_TAG_TALK = 0xEB000004;//语音通话
    public static final int VAVA_TAG_CAMERA_CMD = 0xEB000001;//IPC命令
    public static final int VAVA_TAG_CAMERA_AV = 0xEB000002;//IPC音视频帧
    public static final int VAVA_TAG_AUDIO = 0xEB000022;//音频帧
    public static final int VAVA_TAG_VIDEO = 0xEB000011;//视频帧
}
