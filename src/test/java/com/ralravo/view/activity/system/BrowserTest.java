/*
 * Drives the in-app browser from a deep link and checks how its WebView client handles special
 * URLs. page builds an action-type-5 deep link that carries the encoded page address and opens it
 * through DeepLinkTest.open. follow hands a URL straight to the client's shouldOverrideUrlLoading,
 * so each check skips real navigation and reads the outcome from Robolectric shadows: the last
 * loaded URL, the started activity, the result code. The single test runs in order: a guest
 * sign-in request, the same request once signed in, a paid pay-back URL, a cancel URL on a fresh
 * page, and then a page of another host.
 */
package com.ralravo.view.activity.system;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import app.jsbridge.BridgeDelegate;

import com.ralravo.AppSteps;
import com.ralravo.kt_login.ui.LoginAndRegisterActivity;
import com.ralravo.kt_system.DeepLinkTest;
import com.valvato.app.ralravo.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.host.AppLauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A web page opened from a link loads in the in-app browser; its sign-in URL asks a guest to sign in and hands a
 * signed-in user to the callback of the app's own pages alone; its pay-back URLs close the page with the payment's
 * outcome. */
@RunWith(RobolectricTestRunner.class)
public class BrowserTest {

    @BeforeClass
    public static void server() {
        AppLauncher.startServer();
    }

    private static Activity page(String page) throws Exception {
        // Uri.encode escapes the page's own slashes and query, so the deep link reads it as a
        // single url value.
        return DeepLinkTest.open("shopapp://action?actiontype=5&name=Shipping&url=" + Uri.encode(page));
    }

    /**
     * Returns true when the client takes the URL itself. A false here means the WebView would load
     * it as an ordinary page.
     */
    private static boolean follow(Activity browser, String url) {
        WebView web = browser.findViewById(R.id.progress_WebView);
        return shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
    }

    @Test
    public void pageFollowsSignInAndPayBackUrls() throws Exception {
        AppSteps.mainScreen();
        String article = System.getProperty("ralravo.server") + "web/article/shipping";
        Activity browser = page(article);
        WebView web = browser.findViewById(R.id.progress_WebView);
        assertEquals(article, shadowOf(web).getLastLoadedUrl());
        assertTrue(AppLauncher.shownTexts(browser.getWindow().getDecorView()).contains("Shipping"));

        // As a guest, the sign-in URL starts LoginAndRegisterActivity for a result instead of
        // calling back into the page.
        assertTrue(follow(browser, "webaction://login?callback=onLogin&isAlert=1"));
        Intent signIn = shadowOf(browser).getNextStartedActivityForResult().intent;
        assertEquals(LoginAndRegisterActivity.class.getName(), signIn.getComponent().getClassName());
        String userId = AppSteps.signIn("web@example.com").getUserId();
        // Once signed in, the same URL loads a javascript: call to the named callback, and its
        // first argument is the user's id.
        assertTrue(follow(browser, "webaction://login?callback=onLogin&isAlert=1"));
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().startsWith("javascript:onLogin('" + userId + "'"));

        String paid = System.getProperty("ralravo.server") + "pay/payback/paymentstatus?status=1&orderSn=A1";
        assertTrue(follow(browser, paid));
        // Status 1 in the pay-back URL finishes the page with result code 1 and the full URL as
        // the extra, while the cancel URL below gives 3.
        assertEquals(1, shadowOf(browser).getResultCode());
        assertEquals(paid, shadowOf(browser).getResultIntent().getStringExtra("pay_callback_url"));
        assertTrue(browser.isFinishing());

        // The first browser is finishing, so the cancel case needs a fresh page.
        Activity second = page(article);
        assertTrue(follow(second, System.getProperty("ralravo.server") + "pay/payback/cancel"));
        assertEquals(3, shadowOf(second).getResultCode());
        assertTrue(second.isFinishing());

        // a page of another site is handed neither the user's id nor token, by its sign-in URL or the bridge
        String other = "https://partner.example/offer";
        Activity third = page(other);
        WebView otherWeb = third.findViewById(R.id.progress_WebView);
        assertTrue(follow(third, "webaction://login?callback=onLogin&isAlert=1"));
        // The last loaded URL is still the page itself, so no javascript call was made.
        assertEquals(other, shadowOf(otherWeb).getLastLoadedUrl());
        ((BridgeDelegate) shadowOf(otherWeb).getJavascriptInterface("gwAndroid"))
                .nativeMethod("{\"action\":2,\"callback\":\"onLogin\"}");
        assertEquals("javascript:onLogin('{\"status\":0}')", shadowOf(otherWeb).getLastLoadedUrl());
    }
}
