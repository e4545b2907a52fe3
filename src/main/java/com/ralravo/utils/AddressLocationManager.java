/*
 * A singleton gets one location for the address form and passes it to
 * EditAddressFragment.onLocationReceived. requestLocation tries the network provider, then GPS,
 * and answers at once with a last known location. Otherwise it registers a single listener on the
 * first enabled provider and removes it after the first update. The listener keeps the fragment
 * until it fires or stopLocationUpdates runs.
 */
package com.ralravo.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.ralravo.view.fragment.user.EditAddressFragment;

/**
 * Description: 为填写地址取一次设备位置：先用最近一次的定位，没有时请求一次更新；无法定位时交回 null
 */
public final class AddressLocationManager {
    private static final AddressLocationManager INSTANCE = new AddressLocationManager();
    private LocationManager locationManager;
    private LocationListener listener;

    private AddressLocationManager() {
    }

    public static AddressLocationManager getInstance() {
        return INSTANCE;
    }

    /**
     * Returns true only when every permission in the list is granted, so an empty array gives true
     * and a null activity gives false.
     */
    public static boolean hasPermissions(Activity activity, String[] permissions) {
        if (activity == null) {
            return false;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @SuppressLint("MissingPermission")
    public void requestLocation(EditAddressFragment fragment) {
        Context context = fragment.getContext();
        if (context == null) {
            return;
        }
        // Drops any listener left from an earlier call, so at most one update request is active.
        stopLocationUpdates();
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        String provider = null;
        try {
            // The order sets the preference, and the first enabled provider without a fix becomes
            // the one to listen on. Example: if the network provider is on with no fix and GPS is
            // on with a fix, GPS's fix is returned. If both are on without fixes, the network
            // provider is listened to.
            for (String p : new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER}) {
                if (locationManager != null && locationManager.isProviderEnabled(p)) {
                    Location last = locationManager.getLastKnownLocation(p);
                    if (last != null) {
                        fragment.onLocationReceived(last);
                        return;
                    }
                    if (provider == null) {
                        provider = p;
                    }
                }
            }
            // With no provider enabled, the fragment gets null at once.
            if (provider == null) {
                fragment.onLocationReceived(null);
                return;
            }
            listener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    stopLocationUpdates();
                    // An update can arrive after the fragment has been removed, so the fragment is
                    // told only while it is still attached.
                    if (fragment.isAdded()) {
                        fragment.onLocationReceived(location);
                    }
                }

                @Override
                public void onStatusChanged(String p, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String p) {
                }

                @Override
                public void onProviderDisabled(String p) {
                }
            };
            // A zero interval and zero distance ask for the next update as soon as possible. The
            // main looper runs the callback on the UI thread.
            locationManager.requestLocationUpdates(provider, 0L, 0f, listener, Looper.getMainLooper());
        } catch (SecurityException e) {
            fragment.onLocationReceived(null);
        }
    }

    public void stopLocationUpdates() {
        if (locationManager != null && listener != null) {
            locationManager.removeUpdates(listener);
        }
        // The listener is cleared even without a manager, so a second stop does nothing.
        listener = null;
    }
}
