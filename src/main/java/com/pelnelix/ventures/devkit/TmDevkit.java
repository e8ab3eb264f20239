/*
 * Holds the media kit's settings in one instance for the whole process, read from the
 * application's manifest meta-data: a user agent, plus the object store's endpoint, bucket, STS
 * address and custom domain. init must run before getInstance, which throws otherwise; isInit lets
 * callers check first. The values are read only once, in the constructor, so a second init call
 * with another context changes nothing.
 */
package com.pelnelix.ventures.devkit;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Settings of the media kit, read once from the app manifest's meta-data: the web views' extra
 * user agent and the object store that uploads go to (endpoint, bucket, STS signing address and
 * the domain the stored files are read from).
 */
public class TmDevkit {

    public static final String META_USER_AGENT = "TM_USER_AGENT";
    public static final String META_OSS_ENDPOINT = "TM_OSS_ENDPOINT";
    public static final String META_OSS_BUCKET_NAME = "TM_OSS_BUCKET_NAME";
    public static final String META_OSS_STS_SERVER_URL = "TM_OSS_STS_SERVER_URL";
    public static final String META_OSS_CUSTOM_DOMAIN = "TM_OSS_CUSTOM_DOMAIN";

    /**
     * The field is volatile so that the double-checked init hands other threads a fully built
     * instance.
     */
    private static volatile TmDevkit sInstance;

    private final Context applicationContext;
    private final String userAgent;
    private final String ossEndpoint;
    private final String ossBucketName;
    private final String ossStsServerUrl;
    private final String ossCustomDomain;

    private TmDevkit(Context context) {
        // Keeping the application context instead of the one passed in means an activity handed to
        // init is not held for the life of the process.
        applicationContext = context.getApplicationContext();
        Bundle meta = null;
        try {
            ApplicationInfo info = applicationContext.getPackageManager()
                    .getApplicationInfo(applicationContext.getPackageName(), PackageManager.GET_META_DATA);
            meta = info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // If the package lookup fails or the manifest has no meta-data, an empty bundle is used,
        // so every setting becomes null instead of the constructor failing.
        if (meta == null) {
            meta = new Bundle();
        }
        userAgent = meta.getString(META_USER_AGENT);
        ossEndpoint = meta.getString(META_OSS_ENDPOINT);
        ossBucketName = meta.getString(META_OSS_BUCKET_NAME);
        ossStsServerUrl = meta.getString(META_OSS_STS_SERVER_URL);
        ossCustomDomain = meta.getString(META_OSS_CUSTOM_DOMAIN);
    }

    /**
     * Reads the settings on the first call; later calls keep them.
     */
    public static void init(Context context) {
        // The outer check skips the lock once the instance exists; the inner check stops two
        // racing threads from both building one.
        if (sInstance == null) {
            synchronized (TmDevkit.class) {
                if (sInstance == null) {
                    sInstance = new TmDevkit(context);
                }
            }
        }
    }

    public static boolean isInit() {
        return sInstance != null;
    }

    /**
     * @throws IllegalStateException before {@link #init}
     */
    public static TmDevkit getInstance() {
        if (sInstance == null) {
            throw new IllegalStateException("TmDevkit.init(context) first");
        }
        return sInstance;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public String getOssEndpoint() {
        return ossEndpoint;
    }

    public String getOssBucketName() {
        return ossBucketName;
    }

    public String getOssStsServerUrl() {
        return ossStsServerUrl;
    }

    public String getOssCustomDomain() {
        return ossCustomDomain;
    }
}
