/*
 * Numbers recording file kinds from 0 to 9, with 9 standing for every kind; DEFAULT_TYPE sits
 * outside that range as a marker.
 */
package com.obvalio.provider.IPC.Device.Bean.VAVADocBean;

/**
 * 录像文件种类
 * **/
public class VAVA_RECFILE_TYPE {
    public static final int VAVA_RECFILE_TYPE_FULLTIME = 0x0000;//全天录像
    public static final int VAVA_RECFILE_TYPE_ALARM = 0x0001;//警动录像
    public static final int VAVA_RECFILE_TYPE_IMG = 0x0002;//图片录像
    public static final int VAVA_RECFILE_TYPE_MANAUAL = 0x0003;//手动录像
    public static final int VAVA_RECFILE_TYPE_SNAPSHOT = 0x0004;//快照录像
    public static final int VAVA_RECFILE_TYPE_MOVEMENT = 0x0005;//移动物体抓拍
    public static final int VAVA_RECFILE_TYPE_HUMAN = 0x0006;//人形抓拍
    public static final int VAVA_RECFILE_TYPE_FACE = 0x0007;//人脸抓拍
    public static final int VAVA_RECFILE_TYPE_HUMAN_FACE = 0x0008;//人形人脸抓拍
    public static final int VAVA_RECFILE_TYPE_ALL = 0x0009;//所有类型
    /**
     * -1 matches none of the kinds 0 to 9, so code that tests for a specific kind never treats
     * this value as one.
     */
    public static final int DEFAULT_TYPE = -1;
}
