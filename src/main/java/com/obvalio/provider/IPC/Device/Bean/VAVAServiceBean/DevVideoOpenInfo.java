/*
 * Holds a result string with one channel's video codec, resolution, frame rate, bit rate and count
 * values, each kept as a raw integer with no checks and no base class.
 */
package com.obvalio.provider.IPC.Device.Bean.VAVAServiceBean;

public class DevVideoOpenInfo {

    /**
     * The integer fields read as 0 until set, and result reads as null.
     */
    private int channel;
    private int videocodec;
    private int videores;
    private int videoframerate;
    private int videobitrate;
    private int videonum;
    /**
     * The result is stored and returned unchanged, and nothing here derives it from the video
     * values.
     */
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public int getVideocodec() {
        return videocodec;
    }

    public void setVideocodec(int videocodec) {
        this.videocodec = videocodec;
    }

    public int getVideores() {
        return videores;
    }

    public void setVideores(int videores) {
        this.videores = videores;
    }

    public int getVideoframerate() {
        return videoframerate;
    }

    public void setVideoframerate(int videoframerate) {
        this.videoframerate = videoframerate;
    }

    public int getVideobitrate() {
        return videobitrate;
    }

    public void setVideobitrate(int videobitrate) {
        this.videobitrate = videobitrate;
    }

    public int getVideonum() {
        return videonum;
    }

    public void setVideonum(int videonum) {
        this.videonum = videonum;
    }
}
