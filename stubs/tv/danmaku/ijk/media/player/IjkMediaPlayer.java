// Stand-in for ijkplayer's native media library, which can't be had: only the calls the app makes.
// No decoder here. A URL is fetched whole: prepared once its bytes are in, its duration read from
// the MP4's movie header, its position the time played. Raw frames (putData) give the position from
// their timestamps and complete on the empty end frame. A frame "converted" to JPG and the muxer's
// file are written from the bytes handed in as they came.
package tv.danmaku.ijk.media.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceHolder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class IjkMediaPlayer implements IMediaPlayer {

    public static String nativeGetVersion() {
        // Gives a fixed string in this stub, unlike ijkplayer, which reports the version of its
        // native library.
        return "stand-in";
    }

    public static int nativeConvertH264ToJPGFile(byte[] frame, String path) {
        File f = new File(path);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(frame);
            return 0;
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Does nothing in this stub, unlike ijkplayer, which starts native profiling of the named
     * library.
     */
    public static void native_profileBegin(String libName) {
    }

    /**
     * Does nothing in this stub, unlike ijkplayer, which ends native profiling.
     */
    public static void native_profileEnd() {
    }

    private static final AtomicLong nextMuxer = new AtomicLong(1);
    private static final Map<Long, String[]> muxerPaths = new ConcurrentHashMap<>();
    private static final Map<Long, OutputStream> muxers = new ConcurrentHashMap<>();

    /** Opens a file to be written at tmpPath and moved to path on close; 0 if it can't be made. */
    public static long nativeMuxerOpen(String path, String tmpPath) {
        try {
            new File(tmpPath).getParentFile().mkdirs();
            long id = nextMuxer.getAndIncrement();
            muxers.put(id, new FileOutputStream(tmpPath));
            muxerPaths.put(id, new String[]{path, tmpPath});
            return id;
        } catch (Exception e) {
            return 0;
        }
    }

    /** type 0 video, 1 audio: the bytes are appended as they came. */
    public static void nativeMuxerDeliverData(long id, int type, byte[] data, long timestamp) {
        OutputStream out = muxers.get(id);
        if (out == null || data == null) return;
        try {
            out.write(data);
        } catch (Exception ignored) {
        }
    }

    /** cancel 0 keeps the file at its path, anything else drops it. */
    public static void nativeMuxerClose(long id, int cancel) {
        OutputStream out = muxers.remove(id);
        String[] paths = muxerPaths.remove(id);
        if (out == null) return;
        try {
            out.close();
        } catch (Exception ignored) {
        }
        File tmp = new File(paths[1]);
        if (cancel == 0) {
            new File(paths[0]).getParentFile().mkdirs();
            tmp.renameTo(new File(paths[0]));
        } else {
            tmp.delete();
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String path;
    private volatile boolean playing, released, rendered, ended;
    private volatile long duration, position, startedAt, firstTimestamp = -1;
    private OnPreparedListener onPrepared;
    private OnCompletionListener onCompletion;
    private OnErrorListener onError;
    private OnInfoListener onInfo;
    private final Runnable complete = this::complete;

    /** The surface the picture goes to; with no decoder here, nothing is drawn on it. */
    public void setDisplay(SurfaceHolder holder) {
    }

    /** A URL or file path, or null for frames handed in through putData. */
    @Override
    public void setDataSource(String path) {
        this.path = path;
    }

    @Override
    public void prepareAsync() {
        if (path == null) {
            post(() -> { if (onPrepared != null) onPrepared.onPrepared(this); });
            return;
        }
        new Thread(() -> {
            try (InputStream in = path.contains("://") ? new URL(path).openStream() : new java.io.FileInputStream(path)) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] b = new byte[8192];
                for (int n; (n = in.read(b)) > 0; ) bytes.write(b, 0, n);
                duration = movieDuration(bytes.toByteArray());
                post(() -> { if (onPrepared != null) onPrepared.onPrepared(this); });
            } catch (Exception e) {
                post(() -> { if (onError != null) onError.onError(this, MEDIA_ERROR_UNKNOWN, 0); });
            }
        }, "IjkPrepare").start();
    }

    /** Duration in ms from the MP4 movie header (mvhd), 0 without one. */
    private static long movieDuration(byte[] data) {
        for (int i = 4; i + 32 < data.length; i++) {
            if (data[i] == 'm' && data[i + 1] == 'v' && data[i + 2] == 'h' && data[i + 3] == 'd') {
                ByteBuffer b = ByteBuffer.wrap(data, i + 4, data.length - i - 4);
                int version = b.get();
                b.position(b.position() + 3 + (version == 1 ? 16 : 8));
                long scale = b.getInt() & 0xFFFFFFFFL;
                long units = version == 1 ? b.getLong() : b.getInt() & 0xFFFFFFFFL;
                return scale == 0 ? 0 : units * 1000 / scale;
            }
        }
        return 0;
    }

    @Override
    public void start() {
        if (playing) return;
        playing = true;
        startedAt = SystemClock.uptimeMillis();
        if (path != null) {
            renderingStarted();
            handler.removeCallbacks(complete);
            handler.postDelayed(complete, Math.max(0, duration - position));
        }
    }

    @Override
    public void pause() {
        position = getCurrentPosition();
        playing = false;
        handler.removeCallbacks(complete);
    }

    @Override
    public void stop() {
        playing = false;
        position = 0;
        handler.removeCallbacks(complete);
    }

    @Override
    public void release() {
        stop();
        released = true;
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public long getCurrentPosition() {
        if (path == null || !playing) return position;
        return Math.min(duration, position + SystemClock.uptimeMillis() - startedAt);
    }

    @Override
    public long getDuration() {
        return duration;
    }

    /** Raw stream: type 0 video, 1 audio, timestamps in ms; an empty video frame ends the stream. */
    public void putData(int type, byte[] data, long timestamp) {
        if (data == null || released) return;
        if (data.length == 0) {
            if (type == 0 && !ended) {
                ended = true;
                post(this::complete);
            }
            return;
        }
        if (type != 0) return;
        if (firstTimestamp < 0) firstTimestamp = timestamp;
        position = timestamp - firstTimestamp;
        duration = Math.max(duration, position);
        renderingStarted();
    }

    private void renderingStarted() {
        if (rendered) return;
        rendered = true;
        post(() -> { if (onInfo != null) onInfo.onInfo(this, MEDIA_INFO_VIDEO_RENDERING_START, 0); });
    }

    private void complete() {
        position = duration;
        playing = false;
        if (onCompletion != null) onCompletion.onCompletion(this);
    }

    private void post(Runnable r) {
        handler.post(() -> {
            if (!released) r.run();
        });
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        onPrepared = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletion = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        onError = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        onInfo = listener;
    }
}
