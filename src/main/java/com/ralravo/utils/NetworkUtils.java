/*
 * Reports whether the device is online and on what kind of network, through the active network of
 * the connectivity service. The many boolean forms funnel into isConnected or
 * isConnected(boolean), so they agree at every moment; the flag only adds the toast. getIpAddress
 * walks the network interfaces instead and does not look at the active network.
 */
package com.ralravo.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ralravo.MyApplication;
import com.ralravo.enums.NetworkType;
import com.valvato.app.ralravo.R;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * The device's network state. The forms taking a flag show the "check your network" toast when
 * the flag is set and no network is connected.
 */
public class NetworkUtils {

    protected NetworkUtils() {
    }

    private static NetworkInfo activeInfo(Context context) {
        // A null context falls back to the application context, which is what the no-argument
        // checks rely on.
        Context c = context != null ? context : MyApplication.getAppContext();
        ConnectivityManager manager = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without a connectivity service or an active network the result is null, which every
        // caller treats as offline.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isConnected() {
        NetworkInfo info = activeInfo(null);
        return info != null && info.isConnected();
    }

    public static boolean isConnected(boolean showToast) {
        boolean connected = isConnected();
        // The toast shows only when the device is offline and the caller asked for it; a connected
        // check stays silent.
        if (!connected && showToast) {
            ToastUtils.showShortToastRes(R.string.tips_check_network);
        }
        return connected;
    }

    public static boolean isAvailable() {
        return isConnected();
    }

    public static boolean isNetworkAvailable() {
        return isConnected();
    }

    public static boolean isNetworkAvailable(boolean showToast) {
        return isConnected(showToast);
    }

    public static boolean isNetworkReady() {
        return isConnected();
    }

    public static boolean checkConnected(boolean showToast) {
        return isConnected(showToast);
    }

    public static boolean checkNetwork(boolean showToast) {
        return isConnected(showToast);
    }

    public static boolean checkNetworkAvailable(boolean showToast) {
        return isConnected(showToast);
    }

    public static NetworkType getNetworkType(Context context) {
        NetworkInfo info = activeInfo(context);
        if (info == null || !info.isConnected()) {
            return NetworkType.NETWORK_NO;
        }
        // Only wifi, mobile and ethernet are mapped; any other transport, such as a VPN or a
        // bluetooth tether, reports NETWORK_UNKNOWN.
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return NetworkType.NETWORK_WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return NetworkType.NETWORK_CELLULAR;
            case ConnectivityManager.TYPE_ETHERNET:
                return NetworkType.NETWORK_ETHERNET;
            default:
                return NetworkType.NETWORK_UNKNOWN;
        }
    }

    /** The device's first IPv4 address that is not the loopback, or "" when it has none. */
    public static String getIpAddress(Context context) {
        try {
            // Interfaces are searched in the order the system lists them and the first match wins,
            // so with wifi and cellular both up either address may come back.
            for (NetworkInterface face : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(face.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception ignored) {
            // no interfaces readable
        }
        return "";
    }
}
