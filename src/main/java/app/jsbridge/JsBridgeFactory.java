/*
 * Creates the browser bridge for a fragment; the pageType argument becomes the bridge's url field.
 */
package app.jsbridge;

import androidx.annotation.NonNull;

import com.ralravo.view.fragment.system.BrowserFragment;

public final class JsBridgeFactory {
    public static JsBridge create(@NonNull BrowserFragment browserFragment, String pageType) {
        return new BrowserJsBridge(browserFragment, pageType);
    }
}
