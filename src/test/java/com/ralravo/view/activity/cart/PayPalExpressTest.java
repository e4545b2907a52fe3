/*
 * Follows PayPal express checkout from the Bag to the transfer screen, then through PayPal's
 * return link back to checkout. A fake browser able to serve Custom Tabs is registered first. Two
 * steps are played by hand, because Robolectric does not perform them itself: handing the link to
 * the transfer screen that is already open, and passing that screen's result to the cart. The
 * cart's request code is read early, before the link's later start changes what the shadow
 * records.
 */
package com.ralravo.view.activity.cart;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.net.Uri;

import androidx.test.core.app.ApplicationProvider;
import androidx.test.platform.app.InstrumentationRegistry;

import com.ralravo.AppSteps;
import com.ralravo.kt_system.SchemeUriTransferActivity;
import com.ralravo.module.order.CheckOutOrderActivity;
import com.valvato.app.ralravo.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;

import stubs.host.AppLauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** PayPal express checkout from the Bag: the transfer screen opens PayPal, and PayPal's return link comes back to checkout. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class PayPalExpressTest {

    @BeforeClass
    public static void server() {
        AppLauncher.startServer();
    }

    @Test
    public void expressCheckoutGoesToPayPalAndItsReturnLinkReachesCheckout() throws Exception {
        // The browser is registered before any screen starts, so every later package-manager query
        // sees it.
        installBrowser("org.example.browser");
        Activity main = AppSteps.mainScreen();
        String token = AppSteps.signIn("express@example.com").token;
        AppSteps.addAddress(token, "express@example.com");
        AppSteps.post("api/cart/add-goods", "goodsId=1001&num=1", token);

        main.findViewById(R.id.nav_cart).performClick();
        Activity cart = AppLauncher.follow(main, 2000);
        cart.findViewById(R.id.include_paypal).performClick();
        Activity paypal = AppLauncher.follow(cart, 2000);
        ShadowActivity.IntentForResult started = shadowOf(cart).getNextStartedActivityForResult();
        // The cart's record can hold earlier starts, so entries are skipped until the transfer
        // screen's entry is reached; requestCode then belongs to that start.
        while (started.intent.getComponent() == null || !PPPaypalTransferActivity.class.getName().equals(started.intent.getComponent().getClassName())) {
            started = shadowOf(cart).getNextStartedActivityForResult();
        }
        // Saved for the hand-made onActivityResult call below.
        int requestCode = started.requestCode;
        assertEquals(PPPaypalTransferActivity.class, paypal.getClass());
        String url = ((PPPaypalTransferActivity) paypal).paypalUrl;
        // The pay URL is built on the configured server address with an EC- token, and that is the
        // token the return link has to carry back.
        assertTrue(url, url.startsWith(System.getProperty("ralravo.server") + "pay/paypal?token=EC-"));
        // The screen is still open, waiting for PayPal's return.
        assertFalse(paypal.isFinishing());

        // PayPal sends the payer back through the app's link; Android hands it to the link's screen
        String payToken = Uri.parse(url).getQueryParameter("token");
        // The return link carries the same token plus a payer id; the package manager must resolve
        // it to the link screen checked below.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("shopapp://onetouch/payback/exp-checkout?token=" + payToken + "&PayerID=P123"));
        Application app = ApplicationProvider.getApplicationContext();
        // Resolution goes through the app's declared intent filters, so this checks that the link
        // is routed, not just that the class exists.
        ActivityInfo target = app.getPackageManager().resolveActivity(link, 0).activityInfo;
        assertEquals(SchemeUriTransferActivity.class.getName(), target.name);
        // setClassName makes the intent explicit so buildActivity can create the screen; setup
        // takes it through create to resume, and during that it starts the next screen.
        Robolectric.buildActivity(SchemeUriTransferActivity.class, link.setClassName(app, target.name)).setup();
        // Read from the application's record of started intents.
        Intent back = shadowOf(app).getNextStartedActivity();
        assertEquals(PPPaypalTransferActivity.class.getName(), back.getComponent().getClassName());

        // the transfer screen is single-task: the link reaches the open one, which hands the token back to the cart
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(paypal, back);
        assertTrue(paypal.isFinishing());
        // The token must come back unchanged under quickpay_token, and the result code passed on
        // to the cart below is this same 2449.
        assertEquals(2449, shadowOf(paypal).getResultCode());
        assertEquals(payToken, shadowOf(paypal).getResultIntent().getStringExtra("quickpay_token"));
        // the cart gets the result under the request code it started PayPal with (the link's own start of the
        // same screen has replaced that code in the shadow's record, so receiveResult can't find it)
        ReflectionHelpers.callInstanceMethod(cart, "onActivityResult", ReflectionHelpers.ClassParameter.from(int.class, requestCode),
                ReflectionHelpers.ClassParameter.from(int.class, 2449), ReflectionHelpers.ClassParameter.from(Intent.class, shadowOf(paypal).getResultIntent()));
        // The cart's handling of that result is what starts checkout.
        Activity checkout = AppLauncher.follow(cart, 3000);
        assertEquals(CheckOutOrderActivity.class, checkout.getClass());
    }

    /** A browser that serves Custom Tabs, as a phone has. */
    private static void installBrowser(String pkg) {
        ShadowPackageManager pm = shadowOf(ApplicationProvider.getApplicationContext().getPackageManager());
        // A view handler for https links makes the package resolve as a browser.
        ResolveInfo view = new ResolveInfo();
        view.activityInfo = new ActivityInfo();
        view.activityInfo.packageName = pkg;
        view.activityInfo.name = pkg + ".Browser";
        pm.addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://")), view);
        // A service in the same package that answers the Custom Tabs action marks the browser as
        // able to serve tabs.
        ResolveInfo tabs = new ResolveInfo();
        tabs.serviceInfo = new ServiceInfo();
        tabs.serviceInfo.packageName = pkg;
        tabs.serviceInfo.name = pkg + ".Tabs";
        // The service intent is bound to the package, so this match holds only for queries that
        // name this browser.
        pm.addResolveInfoForIntent(new Intent("android.support.customtabs.action.CustomTabsService").setPackage(pkg), tabs);
    }
}
