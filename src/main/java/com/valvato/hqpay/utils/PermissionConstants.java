package com.valvato.hqpay.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/** The camera permission of the card scan. */
public class PermissionConstants {
    public static final String[] CAMERA_PERMISSIONS = {Manifest.permission.CAMERA};

    /** Whether the camera may be used; when not, asks for it with the request code. */
    public static boolean hasPermission(Activity activity, int requestCode) {
        for (String permission : CAMERA_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, CAMERA_PERMISSIONS, requestCode);
                return false;
            }
        }
        return true;
    }
}
