/*
 * Drives the topic page's coupon floor through a guest tap, a sign-in and a repeat tap. The same
 * coupon view is reused across the steps, so its tag holds the floor item the server's answer
 * updated.
 */
package com.ralravo.module.subject;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ralravo.AppSteps;
import com.ralravo.bean.special.SpecialNetBean;
import com.ralravo.kt_login.ui.LoginAndRegisterActivity;
import com.ralravo.kt_system.DeepLinkTest;
import com.valvato.app.ralravo.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubs.host.AppLauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** A topic's coupon floor asks a guest to sign in, then gives the coupon once; a second tap is told it is already received. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class TopicCouponTest {

    @BeforeClass
    public static void server() {
        AppLauncher.startServer();
    }

    @Test
    public void couponFloorClaimsOnceAfterSignIn() throws Exception {
        AppSteps.mainScreen();
        Activity topic = DeepLinkTest.open("shopapp://action?actiontype=14&url=1&name=Summer%20sale");
        // the coupon floor's one coupon, with its "received" tag
        View received = topic.findViewById(R.id.iv_right_tag);
        // The coupon's clickable item is taken as the tag's parent, so later checks on the tag and
        // the item are about the same coupon.
        View coupon = (View) received.getParent();
        // The tag starts hidden because the guest has not received this coupon yet.
        assertEquals(View.GONE, received.getVisibility());

        coupon.performClick();
        // A guest's tap does not claim the coupon; it starts the login screen for a result, and
        // that intent is captured so the result can be fed back below.
        Intent login = shadowOf(topic).getNextStartedActivityForResult().intent;
        assertEquals(LoginAndRegisterActivity.class.getName(), login.getComponent().getClassName());
        AppSteps.signIn("tess@example.com");
        // Signing in first means that, when RESULT_OK comes back under the captured intent, the
        // page's follow-up claim runs for a signed-in user.
        shadowOf(topic).receiveResult(login, Activity.RESULT_OK, null);
        AppLauncher.follow(topic, 1500);
        // the server's answer marks the floor's coupon received
        assertEquals(1, ((SpecialNetBean.AppSpecialFloorBean.PositionsBean) coupon.getTag(R.id.recycler_view_item_id)).couponReceive);
        assertEquals(View.VISIBLE, topic.findViewById(R.id.iv_right_tag).getVisibility());

        // This second tap on the coupon, now marked received, must not claim it again.
        coupon.performClick();
        AppLauncher.follow(topic, 1500);
        // Only the latest toast is checked, so this tap's toast has to be the last one shown.
        assertNotNull(AppSteps.withText(ShadowToast.getLatestToast().getView(), "You have already received this coupon"));
    }
}
