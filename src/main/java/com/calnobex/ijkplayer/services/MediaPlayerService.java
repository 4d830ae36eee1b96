package com.calnobex.ijkplayer.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Started-only service that holds a single player in a static field, so every caller of
 * getMediaPlayer shares the same instance.
 */
public class MediaPlayerService extends Service {
    private static IMediaPlayer mediaPlayer;

    public static Intent newIntent(Context context) {
        return new Intent(context, MediaPlayerService.class);
    }

    public static void start(Context context) {
        context.startService(newIntent(context));
    }

    public static IMediaPlayer getMediaPlayer() {
        // Returns null until something assigns the field; callers must check before use.
        return mediaPlayer;
    }

    public MediaPlayerService() {
        super();

    }
    /**
     * Return the communication channel to the service.  May return null if
     * clients can not bind to the service.
     * <p>
     * This service does not support binding.
     *
     * @param intent The Intent that was used to bind to this service.
     * @return Always null.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
