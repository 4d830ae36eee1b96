/*
 * Holds the header of one video frame and derives the picture size from its resolution code.
 * setRes is the only writer of width and height, so both stay 0 until it is called. isEndFrame
 * tests several fields together to detect one fixed header pattern.
 */
package com.obvalio.provider.IPC.Device.Bean.VAVAHeadBean;

public class VideoHeadInfo {

    private int tag;
    private int encodetype;
    private int frametype;
    private int framerate;
    private int res;
    private int width;
    private int height;
    private int size;
    private long ntsamp;
    private int framenum;

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public int getEncodetype() {
        return encodetype;
    }

    public void setEncodetype(int encodetype) {
        this.encodetype = encodetype;
    }

    public int getFrametype() {
        return frametype;
    }

    public void setFrametype(int frametype) {
        this.frametype = frametype;
    }

    public int getFramerate() {
        return framerate;
    }

    public void setFramerate(int framerate) {
        this.framerate = framerate;
    }

    public int getRes() {
        return res;
    }

    public void setRes(int res) {
        this.res = res;

        // Codes 0 and 4 give 1920x1080, 1 and 5 give 1280x720, and 2 and 6 give 640x360; any other
        // code, such as 3, sets both to 0. Example: setRes(5) leaves width 1280 and height 720.
        switch (res) {
            case 0:
            case 4:
                width = 1920;
                height = 1080;                break;
            case 5:
                width = 1280;
                height = 720;
                break;
            case 6:
                width = 640;
                height = 360;
                break;
            case 1:
                width = 1280;
                height = 720;
                break;
            case 2:
                width = 640;
                height = 360;
                break;
            default:
                width = 0;
                height = 0;

        }
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public long getNtsamp() {
        return ntsamp;
    }

    public void setNtsamp(long ntsamp) {
        this.ntsamp = ntsamp;
    }

    public int getFramenum() {
        return framenum;
    }

    public void setFramenum(int framenum) {
        this.framenum = framenum;
    }

    public int getWidth(){
        return width;
    }
    public int getHeight(){
        return height;
    }

    /**
     * Returns true only when tag equals 0xeb000009 and framenum, frametype, size, encodetype and
     * res are all 0; framerate and ntsamp are not checked.
     */
    public boolean isEndFrame(){
        if (framenum==0 && tag ==0xeb000009 && frametype==0 && size==0
                && encodetype==0 && res ==0){
            return true;
        }else{
            return false;
        }
    }
}
