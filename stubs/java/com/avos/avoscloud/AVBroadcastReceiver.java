/* Stand-in for LeanCloud's push SDK, a device push service that is not rebuilt here: its receiver, which would start the push connection, does nothing. */
package com.avos.avoscloud;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AVBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
