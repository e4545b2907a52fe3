package com.ralravo.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.ralravo.MyApplication;
import com.ralravo.bean.system.LanguageBean;

/**
 * On a change of the system language, puts the language chosen in the app back into the app's
 * resources, so its texts keep that language.
 */
public class LocalChangedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !Intent.ACTION_LOCALE_CHANGED.equals(intent.getAction())) {
            return;
        }
        LanguageBean language = MyApplication.getInstance().getCurrentLanguage();
        if (language == null || language.getLocale() == null) {
            return;
        }
        Resources resources = context.getApplicationContext().getResources();
        Configuration config = resources.getConfiguration();
        config.setLocale(language.getLocale());
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
