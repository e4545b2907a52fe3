/*
 * Methods a page bridge offers: activity-result handling, an action support check, and action
 * dispatch.
 */
package app.jsbridge;

import android.content.Intent;

public interface JsBridge {
    void onActivityResult(int requestCode, int resultCode, Intent data);

    int isSupport(String actionJSon);

    void nativeMethod(String actionJSon);
}
