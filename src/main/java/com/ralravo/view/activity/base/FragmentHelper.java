/*
 * Static helpers keyed on a FragmentHelper2.HelperConfig; as written, the key is null, helpers are
 * never enabled, and the tag ignores the config.
 */
package com.ralravo.view.activity.base;

public final class FragmentHelper {
    public static String getHelperKey(FragmentHelper2.HelperConfig helperConfig) {
        return null;
    }

    /**
     * 判断Helper Fragment是否启用
     */
    public static boolean isHelperEnabled(FragmentHelper2.HelperConfig helperConfig) {
        return false;
    }

    /**
     * 生成Helper Fragment的Tag
     */
    public static String getHelperFragmentTag(FragmentHelper2.HelperConfig helperConfig, int requestCode) {
        // Example: requestCode 7 gives HELPER_FRAGMENT_7.
        return "HELPER_FRAGMENT_" + requestCode;
    }
}
