/*
 * Constants shared across the app: external storage paths, a name format string and two activity
 * class names.
 */
package app.constants;

import android.os.Environment;

import com.ralravo.MyApplication;

import java.io.File;

public final class AppConstants {
    public static final class StoragePaths {
        /**
         * Built when StoragePaths first loads, so the application context must exist then; each
         * path ends in a separator so file names can be appended.
         */
        public static final String picturesDir = String.valueOf(MyApplication.getAppContext()
                .getExternalFilesDir(Environment.DIRECTORY_PICTURES)) + File.separator;
        public static final String tempDir = picturesDir + "Temp" + File.separator;
        public static final String documentsDir = MyApplication.getAppContext().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)
                + File.separator;
    }

    /**
     * Each %1s takes the next argument in turn and pads it to a width of one.
     */
    public static String appNameFormat = "app_android_%1s_%1s_%1s_%1s_%1s_%1s";

    public static String marketDeepLinkHandler = "com.google.android.finsky.activities.MarketDeepLinkHandlerActivity";
    public static String launchUrlHandler = "com.google.android.finsky.activities.LaunchUrlHandlerActivity";

    private AppConstants() {
    }
}
