/*
 * Wraps one AMap location client that delivers continuous high-accuracy fixes about every 10
 * seconds and turns each into a PositionEntity for a single registered OnLocationGetListener.
 * getInstance builds the shared instance, and the listener must be set before startLocate because
 * each callback calls it directly. stopLocate pauses updates and onDestroy releases the client.
 * After onDestroy the same singleton ignores start and stop, and getLastLocation falls back to the
 * last stored fix.
 */
package com.telnetro.bus.location;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.MapsInitializer;
import com.telnetro.bus.bean.PositionEntity;
import com.telnetro.bus.task.OnLocationGetListener;
import com.telnetro.bus.utils.StringUtils;

public class LocationTask implements AMapLocationListener, OnLocationGetListener{

	private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    
    /**
     * Created on the first getInstance call; later calls ignore their context argument.
     */
    private static LocationTask mLocationTask = null;
    
    /**
     * Last fix built by onLocationChanged; getLastLocation returns it once the client is gone.
     */
    private PositionEntity entity;
    
    private OnLocationGetListener mOnLocationGetListener;

	public void setOnLocationGetListener(OnLocationGetListener listener)
	{
		mOnLocationGetListener = listener;
	}
    
    public static LocationTask getInstance(Context context)
    {
    	if (mLocationTask == null)
    	{
    		mLocationTask = new LocationTask(context);
    	}
    	return mLocationTask;
    }
    
    private LocationTask(Context context)
    {
    	// Privacy consent is declared before the client is built; if the constructor throws,
    	// locationClient stays null and every later call on it is skipped.
    	MapsInitializer.updatePrivacyShow(context,true,true);
    	MapsInitializer.updatePrivacyAgree(context,true);
        try {
            locationClient = new AMapLocationClient(context);
        } catch (Exception e)
        {
            e.printStackTrace();
        }


        locationOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅使用设备传感器模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否返回地址信息（默认返回地址信息）
        locationOption.setNeedAddress(true);
        //设置是否单次定位
        locationOption.setOnceLocation(false);
        if(null != locationClient)
        	locationClient.setLocationListener(this);
    
        locationOption.setWifiActiveScan(true);
        
        //设置是否允许模拟位置,默认为false，不允许模拟位置
        locationOption.setMockEnable(false);
        // Continuous mode with a 10000 ms interval gives one callback about every 10 seconds.
        locationOption.setInterval(10000);
        //给定位客户端对象设置定位参数

        if(null != locationClient)
        	locationClient.setLocationOption(locationOption);
    }
    
    public void startLocate()
    {
        if(null != locationClient)
        	locationClient.startLocation();
    }
    
    public void stopLocate()
    {
        if(null != locationClient)
        	locationClient.stopLocation();
    }
    
    public void onDestroy()
    {
    	if(null != locationClient)
    	{
        	locationClient.onDestroy();
    		locationClient = null;
        	locationOption = null;
    	}
    }
    
	@Override
	public void onLocationChanged(AMapLocation loc) {
        if(null == loc)
        	return;
        // On a nonzero error code, the last known fix is used instead of dropping the callback;
        // with no earlier fix the callback is dropped.
        if (loc.getErrorCode() != 0) {
            if (locationClient != null) {
                loc = locationClient.getLastKnownLocation();
            }
            if (null == loc)
                return;
        }
        // A new entity per fix, so an object already handed to the listener is not changed by
        // later updates.
        entity = new PositionEntity();
        entity.latitue = loc.getLatitude();
        entity.longitude = loc.getLongitude();

        entity.city = loc.getCity();

        entity.direction = loc.getBearing();

        entity.speed = loc.getSpeed();

        entity.time = loc.getTime();

        entity.code = loc.getAdCode();
        // address is filled only from a non-empty POI name; otherwise it keeps PositionEntity's
        // default.
        if(!StringUtils.isEmpty(loc.getPoiName()))
        {
            entity.address = loc.getPoiName();
        }
        // City, district and street are joined with no separator.
        entity.snippet = loc.getCity() + loc.getDistrict() + loc.getStreet();

        mOnLocationGetListener.onLocationGet(entity);
	}
	
	@Override
	public void onLocationGet(PositionEntity positionEntity)
	{
	}

	/**
	 * Reads the client's cached fix instead of waiting for a callback; unlike onLocationChanged it
	 * leaves city and snippet unset and takes address from the full address, not the POI name.
	 */
	public PositionEntity getLastLocation()
	{
		AMapLocation loc;
		if(null != locationClient)
		{
			loc = locationClient.getLastKnownLocation();
			if (null == loc)
				return null;
			PositionEntity entity = new PositionEntity();
			entity.latitue = loc.getLatitude();
			entity.longitude = loc.getLongitude();
			entity.direction = loc.getBearing();
			entity.speed = loc.getSpeed();
			entity.time = loc.getTime();
			entity.code = loc.getAdCode();
			if(!TextUtils.isEmpty(loc.getAddress()))
	        {
	        	entity.address = loc.getAddress();
	        }
			return entity;
		}
		// Reached only when the client is null, after onDestroy or a failed construction, giving
		// the last entity from onLocationChanged, or null if none arrived.
		return entity;
	}
}
