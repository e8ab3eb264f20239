/*
 * Wraps two AMap location clients behind a lazily created singleton: a repeating client with a
 * fixed listener, and a single-shot client whose listener is supplied with each request. Every
 * result passes through ILocationListener.onLocationChanged. That method stores a successful fix
 * as the shared last location before calling onLocationSuccess, or else calls onLocationFail with
 * an error code. OnceLocationListener unregisters itself from the single-shot client before
 * handing the result on. If creating the clients throws, both are cleared, and each start request
 * retries init through ensureClients.
 */
package org.quavetor.app.util;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.pelnelix.ventures.devkit.utils.LogUtils;

import org.quavetor.app.context.DiscloseApplication;

/**
 * 高德定位管理
 */
public class SyncLocationManager {
    /**
     * Volatile, so the double-checked locking in getInstance hands other threads only a fully
     * constructed instance.
     */
    private static volatile SyncLocationManager mInstance;
    private AMapLocationClient mCycleLocationClient;
    private AMapLocationClient mOnceLocationClient;
    private AMapLocation mLastLocation;

    /**
     * It overrides no callback, so periodic results only update the last location through
     * onLocationChanged.
     */
    private ILocationListener cycleLocationListener = new ILocationListener() {
    };

    /**
     * 获取当前类实例
     */
    public static SyncLocationManager getInstance() {
        if (mInstance == null) {
            synchronized (SyncLocationManager.class) {
                if (mInstance == null) {
                    mInstance = new SyncLocationManager();
                }
            }
        }
        return mInstance;
    }

    private SyncLocationManager() {
        init();
    }

    private void init() {
        try {

            mCycleLocationClient = new AMapLocationClient(DiscloseApplication.instance);
            mOnceLocationClient = new AMapLocationClient(DiscloseApplication.instance);

            mCycleLocationClient.setLocationOption(getLocationOption(false));
            mOnceLocationClient.setLocationOption(getLocationOption(true));
            mCycleLocationClient.setLocationListener(cycleLocationListener);
        } catch (Exception e) {
            e.printStackTrace();
            mCycleLocationClient = null;
            mOnceLocationClient = null;
        }

    }

    /**
     * Retries init when either client is absent and returns true only if both exist afterwards;
     * callers skip starting a location request otherwise.
     */
    private boolean ensureClients() {
        if (mCycleLocationClient == null || mOnceLocationClient == null) {
            init();
        }
        return mCycleLocationClient != null && mOnceLocationClient != null;
    }

    private void setLastLocation(AMapLocation location) {
        mLastLocation = location;
    }

    public AMapLocation getLastLocation() {
        return mLastLocation;
    }

    /**
     * Base for one-off requests: subclasses get onSuccess or onFail after the listener has removed
     * itself from the single-shot client.
     */
    public static abstract class OnceLocationListener extends ILocationListener {

        @Override
        public void onLocationSuccess(AMapLocation aMapLocation) {
            //取消监听
            SyncLocationManager.getInstance().unRegisterOnceListener(this);
            onSuccess(aMapLocation);
        }

        @Override
        public void onLocationFail(int errorCode) {
            SyncLocationManager.getInstance().unRegisterOnceListener(this);
            onFail(errorCode);
        }

        public abstract void onFail(int errorCode);

        public abstract void onSuccess(AMapLocation aMapLocation);
    }

    /**
     * Used when the caller passes null, so the request still runs and a success still updates the
     * last location.
     */
    private class SimpleLocationListener extends OnceLocationListener {
        @Override
        public void onFail(int errorCode) {

        }

        @Override
        public void onSuccess(AMapLocation aMapLocation) {

        }
    }

    /**
     * 开始单次定位
     *
     * @param listener nullable
     */
    public void requestOnceLocation(OnceLocationListener listener) {

        LogUtils.e("info", "开始定位");
        if (!ensureClients()) {
            return;
        }
        OnceLocationListener locationListener = listener;
        if (locationListener == null) {
            locationListener = new SimpleLocationListener();
        }
        mOnceLocationClient.setLocationListener(locationListener);
        //开始定位
        mOnceLocationClient.startLocation();
    }

    /**
     * 开始周期性定位
     */
    public void startCycleLocation() {
        if (!ensureClients()) {
            return;
        }
        //开始定位
        mCycleLocationClient.startLocation();
    }

    /**
     * 停止周期性定位
     */
    public void stopCycleLocation() {
        // Does not retry init; with no client, there is nothing running to stop.
        if (mCycleLocationClient == null) {
            return;
        }
        mCycleLocationClient.stopLocation();
    }

    private void unRegisterOnceListener(OnceLocationListener listener) {
        mOnceLocationClient.unRegisterLocationListener(listener);
    }

    /**
     * True once any fix has succeeded; a later failure does not clear the stored location.
     */
    public boolean isLocationSuccess() {
        if (mLastLocation == null) {
            return false;
        } else {
            return true;
        }

    }

    abstract static class ILocationListener implements AMapLocationListener {
        @Override
        public void onLocationChanged(AMapLocation result) {
            // Only a non-null result with the success code counts, and its location is stored on
            // the singleton before subclasses are notified.
            if (result != null && result.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {//定位成功回调信息，设置相关消息
                LogUtils.e("info", "定位成功" + ":" + result.getAddress() + ",,," + result.getLatitude() + "," + result.getLongitude());
                SyncLocationManager.getInstance().setLastLocation(result);
                onLocationSuccess(result);
            } else {
                // A null result is reported to onLocationFail with the fixed code 2333; any other
                // failure passes on the result's own error code.
                LogUtils.e("info", "定位失败" + ":" + (result == null ? "location is null" : result.getErrorCode()));
                //定位失败了
                onLocationFail(result == null ? 2333 : result.getErrorCode());
            }

        }


        public void onLocationSuccess(AMapLocation aMapLocation) {

        }

        public void onLocationFail(int errorCode) {

        }
    }


    /**
     * Builds the same high-accuracy, address-returning options for both clients, differing only in
     * the once flag, which makes a client single-shot and asks for the latest fix.
     */
    private AMapLocationClientOption getLocationOption(boolean once) {
        //声明AMapLocationClientOption对象
        AMapLocationClientOption mOption = null;
        //初始化AMapLocationClientOption对象
        mOption = new AMapLocationClientOption();

        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否返回地址信息（默认返回地址信息）
        mOption.setNeedAddress(true);
        //设置是否只定位一次,默认为false
        mOption.setOnceLocation(once);
        //设置网络请求超时时间
        mOption.setHttpTimeOut(30 * 1000);
        // 2000 ms between periodic fixes; the HTTP timeout above is 30 * 1000 = 30000 ms.
        mOption.setInterval(2000);
        //设置是否使用传感器
        mOption.setSensorEnable(false);
        //设置是否开启缓存
        mOption.setLocationCacheEnable(true);
        /*该方法默认为true，表示每次定位结果都会强制刷新WIFI模块，
                耗费少量流量但可获得更好的定位效果。设置为false表示采用 结果缓存机制
                ，可以降低流量消耗。在wifi模块未打开时无法使用结果缓存机制。*/
        mOption.setWifiScan(true);
        mOption.setOnceLocationLatest(once);
        // The protocol setter is static, so each call sets it for all clients, not just for this
        // option.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        return mOption;
    }


}
