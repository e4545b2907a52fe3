/*
 * Passes each broadcast on to the parent receiver only below Android 8.0 (API 26); on newer
 * versions the broadcast is ignored.
 */
package com.ralravo.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class AVBroadcastReceiver extends com.avos.avoscloud.AVBroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O){
            super.onReceive(context,intent);
        }
    }
}
