// Stand-in of zhihu Matisse (com.zhihu.matisse.engine): loads the thumbnails the picker shows.
package com.zhihu.matisse.engine;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

public interface ImageEngine {
    /** a thumbnail, resize pixels square, of uri */
    void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri);
}
