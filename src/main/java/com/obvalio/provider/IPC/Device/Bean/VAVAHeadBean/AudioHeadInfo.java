/*
 * Holds the header values of one audio frame as plain fields behind getters and setters. Nothing
 * is computed or checked, so every getter returns the last value set, or the Java default if none
 * was. It has the same fields as VideoHeadInfo except width and height, and setRes here only
 * stores the code.
 */
package com.obvalio.provider.IPC.Device.Bean.VAVAHeadBean;

public class AudioHeadInfo {

    private int tag;
    private int encodetype;
    private int frametype;
    private int framerate;
    private int res;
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
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    /**
     * ntsamp is the only long field, so values past the int range fit here; every other header
     * value is an int.
     */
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
}
