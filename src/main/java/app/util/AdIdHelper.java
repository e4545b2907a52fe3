/*
 * Reads the device advertising ID by binding to the identifier service and making one raw Binder
 * call, then optionally caches it in ProfilePreferences. fetchAdvertisingId binds an
 * AdServiceConnection and blocks in takeBinder until onServiceConnected hands over the binder
 * through a one-slot queue. It then wraps the binder in AdIdBinder to transact and read the reply
 * string. Every path after the bind attempt unbinds. fetchAdvertisingIdAsync runs
 * cacheAdvertisingId on the BackgroundExecutor pool, which keeps it off the main thread.
 */
package app.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import java.util.concurrent.LinkedBlockingQueue;

import app.cache.ProfilePreferences;

public class AdIdHelper {
    /**
     * 获取设备广告ID
     * <p>
     * 该ID 由Google Play服务提供，不能在主线程调用
     */
    public static String fetchAdvertisingId(Context ctx) throws Exception {
        // takeBinder blocks until onServiceConnected, which Android delivers on the main thread,
        // so waiting there would never return. An empty string is returned instead, which
        // cacheAdvertisingId does not store.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            Log.w("AdIdHelper", "Cannot call in the main thread, You must call in the other thread");
            return "";
        }

        // Throws NameNotFoundException when this package is absent, so the method exits by
        // exception before binding.
        ctx.getPackageManager().getPackageInfo("com.android.vending", 0);

        AdServiceConnection connection = new AdServiceConnection();

        Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
        intent.setPackage("com.google.android.gms");
        if (!ctx.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            ctx.unbindService(connection);
            return "";
        } else {
            try {
                // Blocks until onServiceConnected queues the binder; the finally block unbinds
                // even if the transaction throws.
                AdIdBinder adIdBinder = new AdIdBinder(connection.takeBinder());
                return adIdBinder.getAdvertisingId();
            } finally {
                ctx.unbindService(connection);
            }
        }
    }

    public static void fetchAdvertisingIdAsync(Context ctx) {
        BackgroundExecutor.getInstance().execute(() -> cacheAdvertisingId(ctx));
    }

    public static void cacheAdvertisingId(Context ctx) {
        try {
            // Any exception from the fetch is caught below and leaves the stored value unchanged;
            // only a non-blank ID overwrites "_google_ad_id".
            String adId = fetchAdvertisingId(ctx);
            Log.d("获取到的Google AD ID", adId);
            if (StringUtil.isNotBlank(adId)) {
                ProfilePreferences.getInstance(ctx)
                        .putString("_google_ad_id", adId);
            }
        } catch (Exception e) {
        }
    }


    /**
     * Passes the binder from the connection callback to the waiting fetch thread; the queue holds
     * at most one binder.
     */
    public static final class AdServiceConnection
            implements ServiceConnection {
        public boolean bound = false;
        public final LinkedBlockingQueue<IBinder> binderQueue =
                new LinkedBlockingQueue<IBinder>(1);

        private AdServiceConnection() {
        }

        //Can only be called once
        public IBinder takeBinder() throws InterruptedException {
            if (bound)
                throw new IllegalStateException();
            bound = true;
            return binderQueue.take();
        }

        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                binderQueue.put(service);
            } catch (InterruptedException localInterruptedException) {
            }
        }

        public void onServiceDisconnected(ComponentName name) {
        }
    }

    public static final class AdIdBinder implements IInterface {
        public IBinder binder;

        public AdIdBinder(IBinder pBinder) {
            binder = pBinder;
        }

        public IBinder asBinder() {
            return binder;
        }

        /**
         * Sends transaction code 1 synchronously; readException rethrows a service-side error
         * before the string is read. The string is read inside the try because both parcels are
         * recycled in the finally block.
         */
        public String getAdvertisingId() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            String id;
            try {
                data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                binder.transact(1, data, reply, 0);
                reply.readException();
                id = reply.readString();
            } finally {
                reply.recycle();
                data.recycle();
            }

            return id;
        }
    }
}
