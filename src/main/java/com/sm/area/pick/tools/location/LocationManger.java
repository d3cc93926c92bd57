/*
 * Obtains a single location fix from the AMap SDK per onInit call and forwards the result to the
 * caller's OnLocationListener through the inner LocationListener adapter. The client and its
 * options live in fields of the shared instance, so each onInit replaces the previous request and
 * its listener.
 */
package com.sm.area.pick.tools.location;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * Single lazily created instance. Each onInit destroys the previous AMap client, builds a new one
 * and starts one location request.
 */
public class LocationManger {
    private static LocationManger locationManger;

    public static LocationManger getInstance() {
        if (locationManger == null) {
            locationManger = new LocationManger();
        }
        return locationManger;
    }

    /**
     * Kept between calls so that the next onInit can destroy it.
     */
    private AMapLocationClient mLocationClient = null;
    private AMapLocationClientOption mLocationOption = null;

    public void onInit(Context mContext, OnLocationListener locationListener) {
        // Releases the earlier client before its reference is overwritten; otherwise nothing would
        // remain to destroy it.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        mLocationClient = new AMapLocationClient(mContext);
        AMapLocationClientOption option = new AMapLocationClientOption();
        //设置单次精确定位
        option.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        // These SignIn options are applied first; the options built below are set on the same
        // client afterwards, right before startLocation.
        mLocationClient.setLocationOption(option);
        //设置定位回调监听
        mLocationClient.setLocationListener(new LocationListener(locationListener));
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为Hight_Accuracy高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位模式为省电模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        //设置只定位一次
        mLocationOption.setOnceLocation(true);
        //单次定位时取最近的定位结果
        mLocationOption.setOnceLocationLatest(true);
        //设置返回地址信息
        mLocationOption.setNeedAddress(true);
        //允许模拟位置
        mLocationOption.setMockEnable(true);
        //设置联网超时时间
        mLocationOption.setHttpTimeOut(20000);
        //关闭缓存机制
        mLocationOption.setLocationCacheEnable(false);

        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();

    }


    /**
     * Adapts AMap's callback to OnLocationListener, passing each AMapLocation on unchanged, failed
     * fixes included, since no error code is checked here.
     */
    public class LocationListener implements AMapLocationListener {
        private OnLocationListener locationListener;

        public LocationListener(OnLocationListener locationListener) {
            this.locationListener = locationListener;
        }

        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            locationListener.onLocation(aMapLocation);
        }
    }


}
