/*
 * Feeds one Huawei push message and then one Firebase push message straight into the app's push
 * services. For each one, the test finds the posted notification by its title and fires its
 * content intent. The Huawei step's target screen is where the Firebase step starts, so the two
 * checks must run in this order within one test. Both checks also search the same notification
 * manager's list.
 */
package com.ralravo.push;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.google.firebase.messaging.RemoteMessage;
import com.ralravo.AppSteps;
import com.ralravo.module.product.ProductDetailActivity;
import com.ralravo.push.google.FireBasePushService;
import com.ralravo.push.huawei.HuaWeiPushService;
import com.ralravo.view.activity.user.MyOrdersActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import stubs.host.AppLauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A push message through the Firebase or Huawei service shows a notification; tapping it opens the link it carries. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    @BeforeClass
    public static void server() {
        AppLauncher.startServer();
    }

    /** Posts the push's notification and taps it, as the system does; gives the screen it leads to. */
    private static Activity tap(Activity from, NotificationManager system, String title) throws Exception {
        // Lets the service's work finish, so the notification is posted before the manager is
        // searched.
        AppLauncher.settle();
        Notification shown = null;
        // Every posted notification is scanned, and with equal titles the last one wins; if no
        // title matches, the assertion below fails instead of a null dereference.
        for (Notification n : shadowOf(system).getAllNotifications()) {
            if (title.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)))) shown = n;
        }
        assertTrue(title, shown != null);
        // Sending the PendingIntent is how the user's tap is played here.
        shown.contentIntent.send();
        // Two hops are followed: first the screen the tap starts, then, after 1600 ms of
        // main-looper time, whatever that screen starts next.
        Activity next = AppLauncher.follow(from, 1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        return AppLauncher.follow(next, 1500);
    }

    @Test
    public void pushShowsNotificationWhoseTapOpensItsLink() throws Exception {
        Activity main = AppSteps.mainScreen();
        NotificationManager system = ApplicationProvider.getApplicationContext().getSystemService(NotificationManager.class);

        // Huawei's push carries its click target as the data of the notification's intent uri.
        com.huawei.hms.push.RemoteMessage hms = new com.huawei.hms.push.RemoteMessage("{\"title\":\"Shipped\",\"body\":\"Your order is on its way.\"}",
                new com.huawei.hms.push.RemoteMessage.Notification(null, null, null, null, "intent://action?actiontype=9#Intent;scheme=shopapp;end"), "h1");
        // setupService takes the service through its creation lifecycle, so onMessageReceived runs
        // on a created service.
        Robolectric.setupService(HuaWeiPushService.class).onMessageReceived(hms);
        Activity orders = tap(main, system, "Shipped");
        assertEquals(MyOrdersActivity.class, orders.getClass());

        Map<String, String> data = new HashMap<>();
        data.put("title", "Back in stock");
        data.put("body", "Your dress is back.");
        data.put("link", "shopapp://action?actiontype=3&url=1002");
        // The Firebase message carries its title, body and link only in the data map.
        Robolectric.setupService(FireBasePushService.class).onMessageReceived(new RemoteMessage(data, null));
        // This starts from the orders screen the Huawei tap opened, so the product screen is
        // reached from there.
        Activity detail = tap(orders, system, "Back in stock");
        assertEquals(ProductDetailActivity.class, detail.getClass());
        // The product name shows that the page loaded goods 1002's data, not just an empty layout.
        assertTrue(AppLauncher.shownTexts(detail.getWindow().getDecorView()).contains("Boho Wrap Maxi Dress"));

    }
}
