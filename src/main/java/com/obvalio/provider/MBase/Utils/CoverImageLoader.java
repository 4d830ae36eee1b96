package com.obvalio.provider.MBase.Utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.obvalio.provider.R;

/**
 * Loads a cover or picture (URL or file path) into an ImageView with Glide, cropped to fill it,
 * with rounded corners of radius px. With cache false the picture is read afresh each time, for
 * files the station may rewrite. An empty path shows the placeholder.
 */
public class CoverImageLoader {

    public static void load(Context context, String pathOrUrl, ImageView imageView) {
        // Radius 0 with caching on gives a plain cached centre crop.
        load(context, pathOrUrl, imageView, 0, true);
    }

    public static void load(Context context, String pathOrUrl, ImageView imageView, int radius, boolean cache) {
        // CenterCrop must run before RoundedCorners. In the other order the source is rounded
        // first, and the crop then cuts the corners off.
        RequestOptions options = radius > 0
                ? RequestOptions.bitmapTransform(new com.bumptech.glide.load.MultiTransformation<>(new CenterCrop(), new RoundedCorners(radius)))
                : RequestOptions.centerCropTransform();
        // Failures show the same drawable, so a failed load looks like a missing cover.
        options = options.placeholder(R.drawable.provider_cover_placeholder).error(R.drawable.provider_cover_placeholder);
        if (!cache) {
            // Both caches are skipped; skipping only the memory cache would still serve the old
            // copy from disk.
            options = options.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
        }
        // Glide.with(context) ties the load to that context's lifecycle; a destroyed Activity
        // makes Glide throw.
        Glide.with(context).load(pathOrUrl).apply(options).into(imageView);
    }

    /**
     * This and the methods below are aliases of load and behave the same.
     */
    public static void loadImage(Context context, String pathOrUrl, ImageView imageView) {
        load(context, pathOrUrl, imageView);
    }

    public static void loadImage(Context context, String pathOrUrl, ImageView imageView, int radius, boolean cache) {
        load(context, pathOrUrl, imageView, radius, cache);
    }

    public static void loadCover(Context context, String pathOrUrl, ImageView imageView, int radius, boolean cache) {
        load(context, pathOrUrl, imageView, radius, cache);
    }

    public static void loadRoundImage(Context context, String pathOrUrl, ImageView imageView, int radius, boolean cache) {
        load(context, pathOrUrl, imageView, radius, cache);
    }
}
