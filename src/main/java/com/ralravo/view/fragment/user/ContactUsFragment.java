/*
 * Browser screen for contacting support. When the page navigates to a URL containing
 * "closedLiveChat", the fragment opens home and records that the chat was closed. The next time it
 * is shown again, it resets the toolbar title and reloads the page.
 */
package com.ralravo.view.fragment.user;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.ralravo.kt_system.NavigationHelper;
import com.ralravo.view.fragment.system.BrowserFragment;
import com.valvato.app.ralravo.R;

public class ContactUsFragment extends BrowserFragment {
    public boolean liveChatClosed;

    public static ContactUsFragment newInstance(@NonNull String url, String title) {
        Bundle args = new Bundle();
        // The timestamp makes each new instance request a distinct URL. Appending "?a=" assumes
        // the given url has no query string of its own.
        args.putString("WEB_VIEW_URL", url + "?a=" + System.currentTimeMillis());
        args.putString("WEB_VIEW_TITLE", title);
        args.putBoolean("REMOVE_ALL_COOKIE", false);
        ContactUsFragment fragment = new ContactUsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean interceptUrl(WebView view, String url) {
        if (url.contains("closedLiveChat")) {
            liveChatClosed = true;
            //刷新到首页
            NavigationHelper.openHome(context);
            // Returning true consumes the URL, so the WebView does not load it.
            return true;
        }
        return super.interceptUrl(view, url);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (null != activityListener && liveChatClosed) {
                activityListener.setProgress(R.string.text_menu_contact_us);
                // The flag is cleared before reloading so that each chat closing causes exactly
                // one reload.
                liveChatClosed = false;
                reloadPage();
            }
        }
    }
}
