/*
 * Forwards every bridge call to another JsBridge and adds the JavascriptInterface annotation to
 * isSupport and nativeMethod, so a WebView can call them from page script.
 */
package app.jsbridge;

import android.content.Intent;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;

public class BridgeDelegate implements JsBridge {
    public final JsBridge delegate;

    public BridgeDelegate(@NonNull JsBridge bridge) {
        delegate = bridge;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        delegate.onActivityResult(requestCode, resultCode, data);
    }

    @JavascriptInterface
    @Override
    public int isSupport(String actionJSon) {
        return delegate.isSupport(actionJSon);
    }

    @JavascriptInterface
    @Override
    public void nativeMethod(String actionJSon) {
        delegate.nativeMethod(actionJSon);
    }
}
