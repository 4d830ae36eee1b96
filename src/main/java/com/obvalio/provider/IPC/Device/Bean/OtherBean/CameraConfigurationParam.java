/*
 * Groups integer constants for camera settings: detection sensitivity values, sensitivity level
 * codes, error kinds for building media files and a capture recording time. The class holds no
 * state or behavior.
 */
package com.obvalio.provider.IPC.Device.Bean.OtherBean;

public class CameraConfigurationParam {

    // moveDectc
    public static final int PIR_HIGN = 90;
    public static final int PIR_MID = 50;
    public static final int PIR_LOW = 20;

    public static final int MOTION_DETECT_HIGN = 90;
    public static final int MOTION_DETECT_MID = 50;
    public static final int MOTION_DETECT_LOW = 20;

    /**
     * These level codes run the opposite way from the values above: 1 is high and 3 is low.
     */
    public static final int SENSITITY_HIGH = 1;
    public static final int SENSITITY_MID = 2;
    public static final int SENSITITY_LOW = 3;

    /**
     * 生成MP4文件时，视频和音频的合成错误
     */
    public static final int MAKE_MEDIA_TYPE_ALL = 0;
    /**
     * 生成MP4文件时，音频错误
     */
    public static final int MAKE_MEDIA_TYPE_ALRM = 1;
    /**
     * 生成MP4文件时，视频错误
     */
    public static final int MAKE_MEDIA_TYPE_RECORD = 2;
    /**
     * 生成MP4文件时，jpg保存成图片出错
     */
    public static final int MAKE_MEDIA_TYPE_PHOTO = 3;


    public static final int CAPTURE_RECORD_TIME = 300;
}
