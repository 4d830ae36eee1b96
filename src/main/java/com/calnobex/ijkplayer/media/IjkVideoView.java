/*
 * Puts an IjkMediaPlayer and a SurfaceView child into one frame layout and runs them as a pair.
 * initPlayer and initRender each build their object only once, and setVideoPath calls both before
 * it sets the source. Whichever of the two exists first, the display still gets attached:
 * initPlayer attaches a surface that is already valid, and the surface callback attaches to a
 * player that already exists. The listeners are kept in fields so that a player built later gets
 * them too. Each playback call reads the player field once into a local and does nothing when it
 * is null.
 */
package com.calnobex.ijkplayer.media;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * The video view of the playback screens: an IjkMediaPlayer over a render surface. It plays a URL
 * (setVideoPath) or, given a null path, the raw frames handed in through putData.
 */
public class IjkVideoView extends FrameLayout {
    /**
     * Null until initPlayer runs, and null again after stopPlayback. The accessors below then
     * return 0 or false, or do nothing.
     */
    private IjkMediaPlayer mediaPlayer;
    /**
     * Added by initRender and removed only by release(true). Player teardown alone keeps it in the
     * layout.
     */
    private SurfaceView renderView;
    private int aspectRatio;
    /**
     * The four listener fields outlive any one player, so a setter called before initPlayer still
     * reaches the player built later.
     */
    private IMediaPlayer.OnPreparedListener onPreparedListener;
    private IMediaPlayer.OnCompletionListener onCompletionListener;
    private IMediaPlayer.OnErrorListener onErrorListener;
    private IMediaPlayer.OnInfoListener onInfoListener;

    public IjkVideoView(Context context) {
        super(context);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IjkVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void initPlayer() {
        // When a player already exists, setVideoPath and resetPlayer keep it rather than building
        // a second one.
        if (mediaPlayer != null) return;
        mediaPlayer = new IjkMediaPlayer();
        mediaPlayer.setOnPreparedListener(onPreparedListener);
        mediaPlayer.setOnCompletionListener(onCompletionListener);
        mediaPlayer.setOnErrorListener(onErrorListener);
        mediaPlayer.setOnInfoListener(onInfoListener);
        // surfaceCreated does not fire again for a surface that already exists, so a player
        // rebuilt after stopPlayback must attach to that surface here.
        if (renderView != null && renderView.getHolder().getSurface().isValid()) {
            mediaPlayer.setDisplay(renderView.getHolder());
        }
    }

    public void initRender() {
        if (renderView != null) return;
        renderView = new SurfaceView(getContext());
        // surfaceCreated attaches only when a player already exists; otherwise the check in
        // initPlayer attaches the surface later.
        renderView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                if (mediaPlayer != null) mediaPlayer.setDisplay(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Detaching on destroy leaves the player without a holder whose surface is gone.
                if (mediaPlayer != null) mediaPlayer.setDisplay(null);
            }
        });
        // The surface fills the frame and is centred in it.
        addView(renderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    /** A new player and surface in place of the old ones. */
    public void resetPlayer() {
        // release(true) also removes the surface, so initPlayer finds no surface to attach. The
        // new surface from initRender then attaches through surfaceCreated.
        release(true);
        initPlayer();
        initRender();
    }

    /** How the picture fits the view; 3 fills it. */
    public void setAspectRatio(int aspectRatio) {
        this.aspectRatio = aspectRatio;
        requestLayout();
    }

    /** Prepares the player for a URL, or for frames fed through putData when path is null. */
    public void setVideoPath(String path) {
        // Both calls return early when their object exists. After stopPlayback, a new player is
        // built here.
        initPlayer();
        initRender();
        mediaPlayer.setDataSource(path);
        // Returns before preparation ends; the prepared listener reports when it does.
        mediaPlayer.prepareAsync();
    }

    public void start() {
        // Reading the field once means the null check and the call both use the same object, even
        // if stopPlayback clears the field in between.
        IjkMediaPlayer mp = mediaPlayer;
        if (mp != null) mp.start();
    }

    public void pause() {
        IjkMediaPlayer mp = mediaPlayer;
        if (mp != null) mp.pause();
    }

    public boolean isPlaying() {
        IjkMediaPlayer mp = mediaPlayer;
        return mp != null && mp.isPlaying();
    }

    /** Stops and lets go of the player; the next play builds a new one. */
    public void stopPlayback() {
        IjkMediaPlayer mp = mediaPlayer;
        // The field is cleared before release, so other calls see null rather than a player that
        // has been released.
        mediaPlayer = null;
        if (mp != null) mp.release();
    }

    public void release(boolean clearTargetState) {
        stopPlayback();
        // release(false) keeps the surface, ready for the next player.
        if (clearTargetState && renderView != null) {
            removeView(renderView);
            renderView = null;
        }
    }

    public int getCurrentPosition() {
        IjkMediaPlayer mp = mediaPlayer;
        // The player returns a long, which is narrowed to int here. With no player the result is
        // 0.
        return mp == null ? 0 : (int) mp.getCurrentPosition();
    }

    public int getDuration() {
        IjkMediaPlayer mp = mediaPlayer;
        return mp == null ? 0 : (int) mp.getDuration();
    }

    /** A raw frame: type 0 video, 1 audio; an empty video frame ends the stream. */
    public void putData(int type, byte[] data, long timestamp) {
        IjkMediaPlayer mp = mediaPlayer;
        // Frames that arrive while no player exists are dropped.
        if (mp != null) mp.putData(type, data, timestamp);
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener l) {
        onPreparedListener = l;
        // Also applied to a live player, so a listener set after initPlayer takes effect at once.
        if (mediaPlayer != null) mediaPlayer.setOnPreparedListener(l);
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener l) {
        onCompletionListener = l;
        if (mediaPlayer != null) mediaPlayer.setOnCompletionListener(l);
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener l) {
        onErrorListener = l;
        if (mediaPlayer != null) mediaPlayer.setOnErrorListener(l);
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener l) {
        onInfoListener = l;
        if (mediaPlayer != null) mediaPlayer.setOnInfoListener(l);
    }
}
