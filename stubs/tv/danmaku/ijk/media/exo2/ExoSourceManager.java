// Stand-in of GSYVideoPlayer's exo2 module (tv.danmaku.ijk.media.exo2): makes the media3 MediaSource for a URL, with the request headers given; it keeps no cache.
package tv.danmaku.ijk.media.exo2;

import android.content.Context;
import android.net.Uri;

import androidx.media3.common.MediaItem;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.source.MediaSource;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ExoSourceManager {
    private final Context mAppContext;
    private final Map<String, String> mMapHeadData;

    private ExoSourceManager(Context context, Map<String, String> mapHeadData) {
        mAppContext = context.getApplicationContext();
        mMapHeadData = mapHeadData == null ? new HashMap<>() : new HashMap<>(mapHeadData);
    }

    public static ExoSourceManager newInstance(Context context, Map<String, String> mapHeadData) {
        return new ExoSourceManager(context, mapHeadData);
    }

    /**
     * @param preview           unused: no preview source
     * @param cacheEnable       unused: the stand-in keeps no cache
     * @param isLooping         unused: the player loops itself
     * @param cacheDir          unused: the stand-in keeps no cache
     * @param overrideExtension unused: the factory finds the type from the URI
     */
    public MediaSource getMediaSource(String dataSource, boolean preview, boolean cacheEnable, boolean isLooping,
                                      File cacheDir, String overrideExtension) {
        DefaultHttpDataSource.Factory http = new DefaultHttpDataSource.Factory()
                .setAllowCrossProtocolRedirects(true)
                .setDefaultRequestProperties(mMapHeadData);
        DefaultDataSource.Factory factory = new DefaultDataSource.Factory(mAppContext, http);
        return new DefaultMediaSourceFactory(factory).createMediaSource(MediaItem.fromUri(Uri.parse(dataSource)));
    }

    public void release() {
        mMapHeadData.clear();
    }
}
