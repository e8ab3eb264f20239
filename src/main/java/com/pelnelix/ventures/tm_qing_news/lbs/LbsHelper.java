/*
 * Requests one high-accuracy location with address through the AMap location client and reports it
 * to the caller's listener. Each call builds its own client. The client is stopped and destroyed
 * inside its own callback before the fix is passed on. If setting up fails, the listener gets null
 * instead.
 */
package com.pelnelix.ventures.tm_qing_news.lbs;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * One-shot location with address for the H5 pages (fcGetLocation): the listener hears one fix,
 * then the client stops.
 */
public class LbsHelper {
    private static LbsHelper instance;

    public static synchronized LbsHelper getInstance() {
        if (instance == null) {
            instance = new LbsHelper();
        }
        return instance;
    }

    public void location(Context context, AMapLocationListener listener) {
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setNeedAddress(true);
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setOnceLocation(true);
        try {
            // Built on the application context rather than the caller's context.
            AMapLocationClient client = new AMapLocationClient(context.getApplicationContext());
            client.setLocationListener(location -> {
                client.stopLocation();
                client.onDestroy();
                listener.onLocationChanged(location);
            });
            client.setLocationOption(option);
            client.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
            // Callers must accept a null location, which is how a setup failure reaches them.
            listener.onLocationChanged(null);
        }
    }
}
