/*
 * Reads the device's last known position and returns it as JSON with "latitude" and "longitude"
 * keys. It returns null when there is no location service, no enabled provider matching the
 * criteria, or no cached fix. It never requests a new fix, so the result can be stale, or null
 * until the chosen provider has cached one.
 */
package com.torsazo.utils;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;

import org.json.JSONException;
import org.json.JSONObject;

public final class LocationHelper {

    private Context context;

    /**
     * Overwritten on each successful call; they only carry values into the JSON built below.
     */
    private double latitude;
    private double longitude;

    public LocationHelper(Context context) {
        this.context = context;
    }

    public final String getLocationJson() {
        // 获取定位对象
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return null;
        }
        // 获取位置信息
        String bestProvider = locationManager.getBestProvider(getCriteria(), true);
        if (bestProvider != null) {
            Location location = locationManager.getLastKnownLocation(bestProvider);
            if (location != null) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
            } else {// 如果为空
                return null;
            }
        } else {
            return null;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("latitude", latitude);
            jsonObject.put("longitude", longitude);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    private static Criteria getCriteria() {
        // 定位条件
        Criteria criteria = new Criteria();
        // 高精度定位
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        // 不要求海拔
        criteria.setAltitudeRequired(false);
        // 不要求方向角
        criteria.setBearingRequired(false);
        // 允许有花费
        criteria.setCostAllowed(true);
        // 低功耗
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        return criteria;
    }
}
