/*
 * Drives the app's custom-scheme links end to end in Robolectric. open builds a browsable VIEW
 * intent and checks that the package manager resolves it to SchemeUriTransferActivity. It then
 * runs that activity, advances the main looper and returns the screen AppLauncher.follow reports.
 * The test calls mainScreen first so each link lands on a running app, then checks goods, search,
 * orders, coupons, an encoded web page and a goods id of 0. Its last part empties the shadow
 * process list before building the transfer activity, so the cold start through the splash is
 * checked too.
 */
package com.ralravo.kt_system;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.ralravo.AppSteps;
import com.ralravo.kt_login.ui.LoginAndRegisterActivity;
import com.ralravo.module.product.ProductDetailActivity;
import com.ralravo.view.activity.product.SearchResultActivity;
import com.ralravo.view.activity.system.BrowserActivity;
import com.ralravo.view.activity.user.MyOrdersActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import stubs.host.AppLauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Links with the app's scheme open the screen they name, through the activity the manifest's filter names; a dead app starts first. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    @BeforeClass
    public static void server() {
        // Static and run once per class, so every link in the test is served by the one server
        // start.
        AppLauncher.startServer();
    }

    /** Opens a link as Android does: a VIEW intent resolved through the manifest's filters; the main screen takes it up after its start-up delay. */
    public static Activity open(String link) throws Exception {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        // Flags 0 asks for the best match among all filters; a null result means no manifest
        // filter accepts the link, and the assertion then reports the link itself as its message.
        ResolveInfo found = ApplicationProvider.getApplicationContext().getPackageManager().resolveActivity(view, 0);
        assertNotNull(link, found);
        // Pins the entry point: if another activity's filter won the resolution, the route under
        // test would not be the one taken.
        assertEquals(SchemeUriTransferActivity.class.getName(), found.activityInfo.name);
        // Makes the intent explicit, so the built activity receives the same intent, category and
        // data included, that resolution chose it for.
        view.setClassName(found.activityInfo.packageName, found.activityInfo.name);
        Activity next = AppLauncher.follow(Robolectric.buildActivity(SchemeUriTransferActivity.class, view).setup().get(), 1000);
        // 1600 ms covers the main screen's start-up delay before it acts on the link; the second
        // follow then picks up the screen it opened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        return AppLauncher.follow(next, 1500);
    }

    private static List<String> texts(Activity activity) {
        return AppLauncher.shownTexts(activity.getWindow().getDecorView());
    }

    @Test
    public void linksOpenTheScreensTheyName() throws Exception {
        AppSteps.mainScreen();

        Activity detail = open("shopapp://action?actiontype=3&url=1001");
        assertEquals(ProductDetailActivity.class, detail.getClass());
        assertTrue(texts(detail).toString(), texts(detail).contains("Floral Maxi Dress"));

        Activity search = open("shopapp://action?actiontype=4&url=jeans");
        assertEquals(SearchResultActivity.class, search.getClass());
        assertTrue(texts(search).toString(), texts(search).contains("jeans"));

        assertEquals(MyOrdersActivity.class, open("shopapp://action?actiontype=9").getClass());
        // The coupon list is a guest's sign-in first.
        assertEquals(LoginAndRegisterActivity.class, open("shopapp://action?actiontype=10").getClass());

        // Built from the ralravo.server system property; Uri.encode keeps the page's ':' and '/'
        // from splitting the query, and the browser must receive the decoded string unchanged.
        String page = System.getProperty("ralravo.server") + "web/article/shipping";
        Activity browser = open("shopapp://action?actiontype=5&name=Shipping&url=" + Uri.encode(page));
        assertEquals(BrowserActivity.class, browser.getClass());
        assertEquals(page, ((BrowserActivity) browser).url);

        // A goods id of 0 names no goods: the main screen stays.
        assertEquals(MainActivity.class, open("shopapp://action?actiontype=3&url=0").getClass());

        // With the app not running, the splash starts it and the main screen then opens the link.
        ActivityManager am = (ActivityManager) ApplicationProvider.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        // An empty process list is what the transfer activity is expected to read as the app not
        // running, so the next assertion requires it to start the splash.
        shadowOf(am).setProcesses(Collections.emptyList());
        // No BROWSABLE category here: the activity is built directly, so no filter resolution
        // takes place.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("shopapp://action?actiontype=3&url=1002"));
        Activity transfer = Robolectric.buildActivity(SchemeUriTransferActivity.class, view).setup().get();
        Intent started = shadowOf(transfer).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
        // Takes the next recorded start off the queue and drops it; only the splash intent is
        // replayed.
        shadowOf(transfer).getNextStartedActivity();
        // The splash is built from the exact intent the transfer activity started, so whatever
        // that intent carries about the link reaches it.
        Activity splash = Robolectric.buildActivity(SplashActivity.class, started).setup().get();
        // The splash gets 3000, longer than the 1000 the warm path gives the transfer activity,
        // before the main screen takes over.
        Activity main = AppLauncher.follow(splash, 3000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        Activity opened = AppLauncher.follow(main, 1500);
        assertEquals(ProductDetailActivity.class, opened.getClass());
        assertTrue(texts(opened).toString(), texts(opened).contains("Boho Wrap Maxi Dress"));
    }
}
