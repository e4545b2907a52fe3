package com.ralravo.module.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.ralravo.AppSteps;
import com.ralravo.configs.ApiUrls;
import com.ralravo.kt_system.MainActivity;
import com.ralravo.view.fragment.user.ContactUsFragment;
import com.valvato.app.ralravo.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.host.AppLauncher;

/**
 * The online-service page (nothing in the app starts it; started by its Intent) opens the live
 * chat page of the stand-in server, and the page's "chat closed" link leads back to the home page.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactUsTest {

    @BeforeClass
    public static void server() {
        AppLauncher.startServer();
    }

    @Test
    public void onlineServiceOpensTheLiveChatPageAndGoesHomeWhenItCloses() throws Exception {
        Activity main = AppSteps.mainScreen();
        main.startActivity(new Intent(main, ServceOnlineActivity.class));
        ServceOnlineActivity service = (ServceOnlineActivity) AppLauncher.follow(main, 1000);
        ContactUsFragment page = (ContactUsFragment) service.getSupportFragmentManager().findFragmentById(R.id.fl_fragment_content);
        WebView web = page.webView;
        String loaded = shadowOf(web).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith(ApiUrls.liveChatUrl + "?a="));

        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, ApiUrls.liveChatUrl + "?closedLiveChat=1"));
        assertTrue(page.liveChatClosed);
        assertEquals(MainActivity.class, AppLauncher.follow(service, 1000).getClass());
    }
}
