// Stand-in for the native PPCS P2P library, which can't be had: only the calls the app makes.
// A session is an in-process link to the station stand-in registered for the DID (stationstub):
// per channel, a byte stream from the station that reads block until whole, and the app's writes
// handed to the station one write at a time. Closing wakes the readers; a closed link reads < 0.
// Errors are the library's codes: -3 timed out, -6 device not online, -11 no such session, -12 closed.
package com.p2p.pppp_api;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

import stationstub.StationStub;

public class PPCS_APIs {
    public static int ms_verAPI = 0x04020000;

    private static final Map<Integer, Link> sessions = new ConcurrentHashMap<>();
    private static final AtomicInteger nextHandle = new AtomicInteger();

    public static int PPCS_Initialize(byte[] key) {
        return 0;
    }

    public static int PPCS_ConnectByServer(String did, byte flag, int port, String server) {
        StationStub station = StationStub.find(did);
        if (station == null) return -6;
        Link link = new Link(did, nextHandle.getAndIncrement());
        sessions.put(link.handle, link);
        station.accept(link);
        return link.handle;
    }

    public static int PPCS_Check(int session, st_PPCS_Session info) {
        Link link = sessions.get(session);
        if (link == null) return -11;
        if (!link.open) return -12;
        info.did = link.did;
        info.skt = session;
        info.remoteIP = info.myLocalIP = info.myWanIP = "127.0.0.1";
        info.connectTime = (int) ((System.currentTimeMillis() - link.since) / 1000);
        return 0;
    }

    public static int PPCS_Check_Buffer(int session, byte ch, int[] writeSize, int[] readSize) {
        Link link = sessions.get(session);
        if (link == null) return -11;
        if (!link.open) return -12;
        writeSize[0] = 0;
        readSize[0] = link.in[ch].available();
        return 0;
    }

    public static int PPCS_Read(int session, byte ch, byte[] buf, int[] size, int timeoutMs) {
        Link link = sessions.get(session);
        if (link == null) return -11;
        int ret = link.in[ch].read(buf, size[0], timeoutMs);
        if (ret < 0) size[0] = 0;
        return ret;
    }

    public static int PPCS_Write(int session, byte ch, byte[] data, int len) {
        Link link = sessions.get(session);
        if (link == null) return -11;
        if (!link.open) return -12;
        byte[] copy = new byte[len];
        System.arraycopy(data, 0, copy, 0, len);
        if (ch == 0) link.toStation.add(copy);
        return len;
    }

    public static int PPCS_Close(int session) {
        Link link = sessions.remove(session);
        if (link == null) return -11;
        link.close();
        return 0;
    }

    /** The station's end of a session. */
    public static class Link {
        private static final byte[] CLOSED = new byte[0];
        final String did;
        final int handle;
        final long since = System.currentTimeMillis();
        final Stream[] in = new Stream[8];
        final LinkedBlockingQueue<byte[]> toStation = new LinkedBlockingQueue<>();
        volatile boolean open = true;

        Link(String did, int handle) {
            this.did = did;
            this.handle = handle;
            for (int i = 0; i < in.length; i++) in[i] = new Stream(this);
        }

        /** The next packet the app wrote on channel 0; null once the link is closed. */
        public byte[] take() throws InterruptedException {
            byte[] p = open ? toStation.take() : CLOSED;
            return p == CLOSED ? null : p;
        }

        /** Sends bytes to the app on a channel; false once the link is closed. */
        public boolean send(int ch, byte[] data) {
            return open && in[ch].write(data);
        }

        public boolean isOpen() {
            return open;
        }

        public void close() {
            open = false;
            toStation.add(CLOSED);
            for (Stream s : in) s.wake();
        }
    }

    /** One channel's bytes from the station to the app. */
    static class Stream {
        private final Link link;
        private byte[] buf = new byte[4096];
        private int len;

        Stream(Link link) {
            this.link = link;
        }

        synchronized int available() {
            return len;
        }

        synchronized boolean write(byte[] data) {
            if (len + data.length > buf.length) {
                byte[] b = new byte[Math.max(buf.length * 2, len + data.length)];
                System.arraycopy(buf, 0, b, 0, len);
                buf = b;
            }
            System.arraycopy(data, 0, buf, len, data.length);
            len += data.length;
            notifyAll();
            return true;
        }

        synchronized void wake() {
            notifyAll();
        }

        /** Reads exactly n bytes, or none: < 0 on timeout (timeoutMs < 0 waits without limit) or close. */
        synchronized int read(byte[] out, int n, int timeoutMs) {
            long end = System.currentTimeMillis() + timeoutMs;
            while (len < n) {
                if (!link.open) return -12;
                long wait = timeoutMs < 0 ? 0 : end - System.currentTimeMillis();
                if (timeoutMs >= 0 && wait <= 0) return -3;
                try {
                    wait(wait);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return -3;
                }
            }
            if (!link.open) return -12;
            System.arraycopy(buf, 0, out, 0, n);
            System.arraycopy(buf, n, buf, 0, len - n);
            len -= n;
            return 0;
        }
    }
}
