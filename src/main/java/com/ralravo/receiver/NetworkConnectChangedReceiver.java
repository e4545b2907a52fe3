/*
 * Listens for connectivity-change broadcasts through one shared receiver instance and reports each
 * change in two ways. It posts an EventBus NetworkConnectionEvent with the connected flag and
 * network type. It also calls the registered NetworkChangeListener objects directly. register and
 * unregister both use the SingletonHolder instance, so listeners added to it stay in place across
 * re-registration.
 */
package com.ralravo.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.NonNull;

import analytics.NetworkConnectionEvent;
import app.logging.AppLogger;

import com.ralravo.enums.NetworkType;
import com.ralravo.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NetworkConnectChangedReceiver extends BroadcastReceiver {

    /**
     * NetworkType NETWORK_NO maps to onNetworkDisconnected, and any other type maps to
     * onNetworkConnected with that type.
     */
    public interface NetworkChangeListener {
        void onNetworkConnected(NetworkType networkType);

        void onNetworkDisconnected();
    }

    /**
     * Callers add listeners to the singleton's list directly, and they are called in insertion
     * order.
     */
    public List<NetworkChangeListener> listeners = new ArrayList<>();

    public static class SingletonHolder {
        /**
         * Created when the holder class is first initialized, and shared by register, unregister
         * and every broadcast.
         */
        public static final NetworkConnectChangedReceiver INSTANCE = new NetworkConnectChangedReceiver();

        public static NetworkConnectChangedReceiver getInstance() {
            return INSTANCE;
        }

        private SingletonHolder() {}
    }

    public static void register(@NonNull Context context) {
        IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        context.registerReceiver(SingletonHolder.getInstance(), intentFilter);
    }

    public static void unregister(@NonNull Context context) {
        // Android throws IllegalArgumentException when the receiver is not registered on this
        // context.
        context.unregisterReceiver(SingletonHolder.getInstance());
    }

    public final void dispatchNetworkChange(NetworkType networkType) {
        if (networkType == NetworkType.NETWORK_NO) {
            for (NetworkChangeListener listener : listeners) {
                listener.onNetworkDisconnected();
            }
        } else {
            for (NetworkChangeListener listener : listeners) {
                listener.onNetworkConnected(networkType);
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        AppLogger.debug("Lock>>>NetworkConnect>>>action:" + action);
        // Other actions are ignored.
        if ("android.net.conn.CONNECTIVITY_CHANGE".equals(action)) {
            NetworkType networkType = NetworkUtils.getNetworkType(context);
            // Connected means any type other than NETWORK_NO, so a change to, say, a different
            // network type still counts as connected.
            boolean isConnected = networkType != NetworkType.NETWORK_NO;
            AppLogger.debug("Lock>>>NetworkConnect>>>isConnected:" + isConnected);
            // The event is posted on every change, even when no listener is registered.
            EventBus.getDefault().post(new NetworkConnectionEvent(isConnected, networkType));
            if (listeners != null && listeners.size() > 0) {
                dispatchNetworkChange(networkType);
            }
        }
    }

}
