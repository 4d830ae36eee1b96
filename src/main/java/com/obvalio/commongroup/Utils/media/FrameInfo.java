/*
 * Holds one frame's bytes and metadata for the frame queues; there are no setters, so the getters
 * return what the constructor stored.
 */
package com.obvalio.commongroup.Utils.media;

/**
 * One received audio or video frame (mediaType 1 video, 2 audio). Width and height ride in duration and flags.
 */
public class FrameInfo {
    private int frameRate;
    private int duration;
    private int flags;
    private long timestamp;
    private byte[] data;
    private int length;
    private int type;
    private int format;

    public FrameInfo(int mediaType, int frameType, int frameRate, int width, int height, long timestamp,
                     byte[] data, int length, int type, int format, int frameNum) {
        this.frameRate = frameRate;
        this.duration = width;
        this.flags = height;
        this.timestamp = timestamp;
        // The array is kept by reference, not copied, so later writes to it by the caller show up
        // in this frame.
        this.data = data;
        // length counts the bytes of the frame, and FrameRateCounter adds and subtracts it in its
        // queue byte totals.
        this.length = length;
        this.type = type;
        this.format = format;
    }

    public int getFrameRate() {
        return frameRate;
    }

    public int getDuration() {
        return duration;
    }

    public int getFlags() {
        return flags;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public byte[] getData() {
        return data;
    }

    public int getLength() {
        return length;
    }

    public int getType() {
        return type;
    }

    public int getFormat() {
        return format;
    }
}
