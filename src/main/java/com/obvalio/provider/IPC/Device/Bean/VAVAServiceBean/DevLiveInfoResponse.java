/*
 * Holds the stream parameters for one channel as a CommandResponse: a channel number, a group of
 * video settings, a group of audio settings and a group of talk audio settings, each reached
 * through a plain getter and setter pair. No method checks or converts a value, so whatever
 * numbers a caller or a deserializer stores are returned unchanged. The class adds no logic beyond
 * what CommandResponse supplies.
 */
package com.obvalio.provider.IPC.Device.Bean.VAVAServiceBean;

import com.obvalio.provider.IPC.Device.base.CommandResponse;

public class DevLiveInfoResponse extends CommandResponse {

    /**
     * Every field is a primitive int, so a value that was never set reads as 0 and cannot be told
     * apart from a real 0.
     */
    private int channel;
    /**
     * These six video fields share their names with the ones in DevVideoOpenInfo, but nothing
     * links the two classes, so changing a field in one leaves the other as it is.
     */
    private int videocodec;
    private int videores;
    private int videoframerate;
    private int videobitrate;
    private int videonum;
    /**
     * Stream audio values are stored as raw integers, and no range or combination is checked.
     */
    private int audiocodec;
    private int audiorate;
    private int audiobitper;
    private int audiochannel;
    private int audioframerate;
    /**
     * The talk audio fields are a separate group from the stream audio fields above, and setting
     * one group never changes the other.
     */
    private int talkaudioinfo;
    private int talkaudiocode;
    private int talkaudiobit;
    private int talkaudiosample;
    private int talkaudiochannel;
    private int talkaudioframesize;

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

    public int getAudiocodec() {
        return audiocodec;
    }

    public void setAudiocodec(int audiocodec) {
        this.audiocodec = audiocodec;
    }

    public int getAudiorate() {
        return audiorate;
    }

    public void setAudiorate(int audiorate) {
        this.audiorate = audiorate;
    }

    public int getAudiobitper() {
        return audiobitper;
    }

    public void setAudiobitper(int audiobitper) {
        this.audiobitper = audiobitper;
    }

    public int getAudiochannel() {
        return audiochannel;
    }

    public void setAudiochannel(int audiochannel) {
        this.audiochannel = audiochannel;
    }

    public int getAudioframerate() {
        return audioframerate;
    }

    public void setAudioframerate(int audioframerate) {
        this.audioframerate = audioframerate;
    }

    public int getTalkaudioinfo() {
        return talkaudioinfo;
    }

    public void setTalkaudioinfo(int talkaudioinfo) {
        this.talkaudioinfo = talkaudioinfo;
    }

    public int getTalkaudiocode() {
        return talkaudiocode;
    }

    public void setTalkaudiocode(int talkaudiocode) {
        this.talkaudiocode = talkaudiocode;
    }

    public int getTalkaudiobit() {
        return talkaudiobit;
    }

    public void setTalkaudiobit(int talkaudiobit) {
        this.talkaudiobit = talkaudiobit;
    }

    public int getTalkaudiosample() {
        return talkaudiosample;
    }

    public void setTalkaudiosample(int talkaudiosample) {
        this.talkaudiosample = talkaudiosample;
    }

    public int getTalkaudiochannel() {
        return talkaudiochannel;
    }

    public void setTalkaudiochannel(int talkaudiochannel) {
        this.talkaudiochannel = talkaudiochannel;
    }

    public int getTalkaudioframesize() {
        return talkaudioframesize;
    }

    public void setTalkaudioframesize(int talkaudioframesize) {
        this.talkaudioframesize = talkaudioframesize;
    }
}
