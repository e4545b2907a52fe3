/*
 * Drives the Home tab's page list as a user would, on one main screen, through three blocks in
 * turn: the banner at position 0, the coupon block found by its "Grab it" text, then the goods
 * block scrolled to position 2. Each tap is checked by the class of the activity that follows main
 * and by the texts that activity shows. The coupon part depends on order: the first tap comes from
 * a guest and leads to sign-in, and only the second, signed-in tap may turn the block's text into
 * "Claimed".
 */
package com.ralravo.kt_cms.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ralravo.AppSteps;
import com.ralravo.kt_login.ui.LoginAndRegisterActivity;
import com.ralravo.kt_products.ui.CategoryProductActivity;
import com.ralravo.module.product.ProductDetailActivity;
import com.valvato.app.ralravo.R;
import com.ralravo.view.widget.EditTextWithDel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

import stubs.host.AppLauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The Home tab's blocks: a banner opens its link, a goods item its detail; a coupon block asks a guest to sign in, then claims the coupon once. */
@RunWith(RobolectricTestRunner.class)
public class HomeBlocksTest {

    @BeforeClass
    public static void server() {
        AppLauncher.startServer();
    }

    /** The clickable view that holds this one. */
    private static View clickable(View view) {
        while (view != null && !view.hasOnClickListeners()) view = (View) view.getParent();
        // The loop stops at the view itself when it has its own listener, otherwise at the nearest
        // ancestor that has one.
        return view;
    }

    /**
     * Reads the activity's whole decor view at the moment of the call, so the test calls this
     * again after each settle instead of keeping an old list.
     */
    private static List<String> texts(Activity activity) {
        return AppLauncher.shownTexts(activity.getWindow().getDecorView());
    }

    @Test
    public void blocksOpenTheirLinksAndCouponIsClaimedOnce() throws Exception {
        Activity main = AppSteps.mainScreen();
        RecyclerView page = main.findViewById(R.id.recycler_view);

        // The banner row's outer view is not the one that handles the tap, so the loop goes down
        // through first children until it finds a view with a click listener.
        View banner = page.getChildAt(0);
        while (!banner.hasOnClickListeners()) banner = ((ViewGroup) banner).getChildAt(0);
        banner.performClick();
        Activity category = AppLauncher.follow(main, 1500);
        assertEquals(CategoryProductActivity.class, category.getClass());
        assertTrue(texts(category).toString(), texts(category).contains("Summer dresses"));
        // The category page is closed so that the later steps act on the Home page again.
        category.finish(); // back to Home
        AppLauncher.settle();

        clickable(AppSteps.withText(page, "Grab it")).performClick();
        Activity login = AppLauncher.follow(main, 1500);
        assertEquals(LoginAndRegisterActivity.class, login.getClass());
        // The account is created directly on the server so the sign-in form below has valid
        // credentials; the coupon tap only opened sign-in.
        AppSteps.post("api/user/register", "email=home%40example.com&password=secret123", null);
        ((EditText) login.findViewById(R.id.et_login_email)).setText("home@example.com");
        ((EditTextWithDel) login.findViewById(R.id.etw_password_login)).getEditText().setText("secret123");
        login.findViewById(R.id.sign_in_button).performClick();
        // Several settle passes let work that earlier passes posted run as well.
        for (int i = 0; i < 4; i++) AppLauncher.settle();
        // Signing in alone must not claim the coupon.
        assertTrue(texts(main).toString(), !texts(main).contains("Claimed"));

        // Signed in, the claim marks the coupon received; a received coupon claims nothing more.
        View coupon = clickable(AppSteps.withText(page, "Grab it"));
        coupon.performClick();
        for (int i = 0; i < 4; i++) AppLauncher.settle();
        assertTrue(texts(main).toString(), texts(main).contains("Claimed"));
        // A tap on a coupon already received must still leave exactly one "Claimed" on screen,
        // counted with Collections.frequency.
        clickable(AppSteps.withText(page, "Claimed")).performClick();
        AppLauncher.settle();
        assertEquals(texts(main).toString(), 1, Collections.frequency(texts(main), "Claimed"));

        // The goods block sits at position 2; scrolling and settling binds it so its price text
        // exists in the list.
        page.scrollToPosition(2);
        AppLauncher.settle();
        clickable(AppSteps.withText(page, "$32.99")).performClick();
        Activity detail = AppLauncher.follow(main, 1500);
        assertEquals(ProductDetailActivity.class, detail.getClass());
        assertTrue(texts(detail).toString(), texts(detail).contains("Floral Maxi Dress"));
    }
}
