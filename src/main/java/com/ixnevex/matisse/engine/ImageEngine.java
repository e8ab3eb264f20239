package com.ixnevex.matisse.engine;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

/**
 * Loads the pictures that the picker shows.
 */
public interface ImageEngine {

    /**
     * A static thumbnail, {@code resize} pixels square, of {@code uri}.
     */
    void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri);

    /**
     * A thumbnail of a GIF.
     */
    void loadGifThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri);

    /**
     * A picture at most {@code resizeX} by {@code resizeY} pixels.
     */
    void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri);

    /**
     * A GIF at most {@code resizeX} by {@code resizeY} pixels.
     */
    void loadGifImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri);

    /**
     * Whether this engine plays animated GIFs.
     */
    boolean supportAnimatedGif();
}
