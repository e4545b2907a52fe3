/*
 * Decides whether the app may draw overlay windows, with a method for each platform level.
 * canDrawOverlays picks the method: Android O and up tries to add and remove a real overlay
 * window, M to N asks Settings.canDrawOverlays, and older versions check the app op through
 * reflection. Each probe returns false on any exception instead of throwing.
 */
package permission;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;

import java.lang.reflect.Method;

import app.util.Logger;

public class OverlayPermissionUtils {

    public static boolean hasOpPermission(Context context) {
        try {
            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            // checkOp with int, int and String parameters is not public API, so it is reached by
            // reflection. A missing method or failed invoke falls into the catch and returns
            // false.
            Method dispatchMethod = AppOpsManager.class.getMethod("checkOp", int.class, int.class, String.class);
            // 24: app op for drawing system alert windows
            int mode = (int) dispatchMethod.invoke(manager, 24, Binder.getCallingUid(), context.getApplicationContext().getPackageName());
            // Only MODE_ALLOWED counts. Ignored, errored and default modes all return false.
            return mode == AppOpsManager.MODE_ALLOWED;
        } catch (Exception ignore) {
            return false;
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    public static boolean hasOverlayWindowPermissionO(Context context) {
        try {
            WindowManager windowMgr = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (windowMgr == null) {
                return false; //getSystemService might return null
            }
            View viewToAdd = new View(context);
            WindowManager.LayoutParams params;
            // O replaced TYPE_SYSTEM_ALERT with TYPE_APPLICATION_OVERLAY for app overlays, so the
            // type follows the running version.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                params = new WindowManager.LayoutParams(
                        0,
                        0,
                        WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                        PixelFormat.TRANSPARENT
                );
            } else {
                params = new WindowManager.LayoutParams(
                        0,
                        0,
                        WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                        PixelFormat.TRANSPARENT);
            }

            viewToAdd.setLayoutParams(params);
            // Adding the window throws when overlay permission is denied, so success means it is
            // granted. The zero size, transparent pixels and non-focusable, non-touchable flags
            // keep the probe invisible and keep it from taking input.
            windowMgr.addView(viewToAdd, params);
            // Removing the view right away leaves no window behind after a successful probe.
            windowMgr.removeView(viewToAdd);

            return true;
        } catch (Exception e) {
            Logger.log("hasPermissionForO e:" + e.toString());
            return false;
        }
    }

    public static boolean canDrawOverlays(Context context) {
        // The O check comes first because O and up use the window probe rather than
        // Settings.canDrawOverlays.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return hasOverlayWindowPermissionO(context);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        }
        return hasOpPermission(context);
    }
}
