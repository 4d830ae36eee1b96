/*
 * Buffers frames between a receiver and its consumers in two FIFO queues, tracking per side the
 * queued byte total, the latest positive frame rate and the time of the last successful poll.
 * Queue, total, rate and pacing methods lock on the instance; enabled and paused are volatile
 * flags read without the lock, and mode is a plain field with no locking.
 */
package com.obvalio.commongroup.Utils.media;

import java.util.ArrayDeque;

/**
 * The frame queues shared by a receive thread and its decode threads: video at the front, audio at the back.
 * A side is "ready" once a frame interval (1000 / its fps) has passed since its last poll.
 */
public class FrameRateCounter {
    private static final int DEFAULT_FPS = 25;

    /** Video frames delivered since the receive thread last read and reset it. */
    public int mode;

    private final ArrayDeque<FrameInfo> front = new ArrayDeque<>();
    private final ArrayDeque<FrameInfo> back = new ArrayDeque<>();
    private long frontTotal, backTotal, frontPolled, backPolled;
    /**
     * Both sides start at 25 fps, a 40 ms interval, until a frame reports a positive rate.
     */
    private int frontFps = DEFAULT_FPS, backFps = DEFAULT_FPS;
    private volatile boolean enabled, paused;

    public synchronized void recordFront(FrameInfo f) {
        front.add(f);
        frontTotal += f.getLength();
        // Zero or negative rates keep the previous value, which also keeps 1000 / fps from
        // dividing by zero.
        if (f.getFrameRate() > 0) frontFps = f.getFrameRate();
    }

    public synchronized void recordBack(FrameInfo f) {
        back.add(f);
        backTotal += f.getLength();
        if (f.getFrameRate() > 0) backFps = f.getFrameRate();
    }

    public synchronized FrameInfo pollFront() {
        FrameInfo f = front.poll();
        if (f != null) {
            frontTotal -= f.getLength();
            // Only a frame actually removed stamps the time, so polling an empty queue does not
            // delay readiness.
            frontPolled = System.currentTimeMillis();
        }
        return f;
    }

    public synchronized FrameInfo pollBack() {
        FrameInfo f = back.poll();
        if (f != null) {
            backTotal -= f.getLength();
            backPolled = System.currentTimeMillis();
        }
        return f;
    }

    public synchronized int getFrontCount() {
        return front.size();
    }

    public synchronized int getBackCount() {
        return back.size();
    }

    public synchronized long getFrontTotal() {
        return frontTotal;
    }

    public synchronized long getBackTotal() {
        return backTotal;
    }

    public synchronized int getFrontFps() {
        return frontFps;
    }

    public synchronized int getBackFps() {
        return backFps;
    }

    public synchronized int getBackDisplayFps() {
        return backFps;
    }

    public synchronized boolean isFrontReady() {
        // Integer division: 30 fps gives 33 ms. Before any poll the stamp is 0, so the side is
        // ready at once.
        return System.currentTimeMillis() - frontPolled >= 1000 / frontFps;
    }

    public synchronized boolean isBackReady() {
        return System.currentTimeMillis() - backPolled >= 1000 / backFps;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isPaused() {
        return paused;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public synchronized void clearFront() {
        front.clear();
        frontTotal = 0;
    }

    public synchronized void clearBack() {
        back.clear();
        backTotal = 0;
    }

    public synchronized void clearAll() {
        clearFront();
        clearBack();
        // Poll stamps are left unchanged, so readiness after a clear still counts from the last
        // poll.
        frontFps = backFps = DEFAULT_FPS;
    }
}
