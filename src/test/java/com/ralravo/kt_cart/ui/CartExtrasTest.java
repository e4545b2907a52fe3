package com.ralravo.kt_cart.ui;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ralravo.AppSteps;
import com.ralravo.module.cart.ManzengActivity;
import com.ralravo.view.activity.product.AddItemActivity;
import com.valvato.app.ralravo.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import stubs.host.AppLauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The Bag tab's offers from the stand-in's cart: add-on items short of free shipping, and exchange goods and a free gift taken into the Bag from their screens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class CartExtrasTest {

    @BeforeClass
    public static void server() {
        AppLauncher.startServer();
    }

    @Test
    public void cartOpensExchangeAddOnAndGiftScreens() throws Exception {
        Activity main = AppSteps.mainScreen();
        String token = AppSteps.signIn("extras@example.com").token;
        AppSteps.post("api/cart/add-goods", "goodsId=1001&num=1", token);
        Activity cart = AppSteps.tab(main, "Bag");
        View screen = cart.getWindow().getDecorView();

        // $32.99 is short of free shipping ($49)
        assertEquals(View.GONE, cart.findViewById(R.id.csl_top_free_gift).getVisibility());
        cart.findViewById(R.id.tv_shipping).performClick();
        Activity addOn = AppLauncher.follow(cart, 1500);
        assertEquals(AddItemActivity.class, addOn.getClass());
        List<String> texts = AppLauncher.shownTexts(addOn.getWindow().getDecorView());
        // what free shipping still needs, and add-on goods by price band
        assertTrue(texts.toString(), texts.contains("Total: $32.99") && texts.contains("Extra shipping: $16.01") && texts.contains("Satin Button Blouse"));
        // a band's page that the pager let go and shows again keeps one divider between its goods
        TabLayout bands = addOn.findViewById(R.id.tab_layout);
        for (int tab : new int[]{0, 2}) {
            bands.getTabAt(tab).select();
            AppLauncher.settle();
        }
        ViewPager pages = addOn.findViewById(R.id.view_pager);
        for (int i = 0; i < pages.getChildCount(); i++) {
            assertEquals(1, ((RecyclerView) pages.getChildAt(i).findViewById(R.id.recycler_view)).getItemDecorationCount());
        }
        addOn.finish();

        // $32.99 reaches the exchange offer ($30): a tee's cart icon opens its size sheet at the offer's price
        AppSteps.withText(screen, "Add one for $5.99 on orders over $30").performClick();
        Activity exchange = AppLauncher.follow(cart, 1500);
        assertEquals(ExchangeGoodsActivity.class, exchange.getClass());
        row(exchange.getWindow().getDecorView(), "Graphic Print Tee").findViewById(R.id.iv_add_cart).performClick();
        AppLauncher.settle();
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        texts = AppLauncher.shownTexts(sheet);
        assertTrue(texts.toString(), texts.contains("$5.99") && !texts.contains("$12.99"));
        sheet.findViewById(R.id.btn_add_to_cart).performClick();
        AppLauncher.settle();
        exchange.finish();
        AppLauncher.settle();
        // the Bag still shows its lines and its Coupon row beside the exchange item
        texts = AppLauncher.shownTexts(screen);
        assertTrue(texts.toString(), texts.containsAll(List.of("Floral Maxi Dress", "Exchange")));
        RecyclerView rows = cart.findViewById(R.id.rv_list);
        for (int i = 0; i < 10 && !AppLauncher.shownTexts(screen).contains("Coupon"); i++) {
            rows.scrollBy(0, rows.getHeight() / 2);
            AppLauncher.settle();
        }
        assertTrue(AppLauncher.shownTexts(screen).toString(), AppLauncher.shownTexts(screen).contains("Coupon"));
        rows.scrollToPosition(0);
        AppLauncher.settle();

        // a second dress: $71.97 opens the gift offer
        row(cart.findViewById(R.id.rv_list), "Floral Maxi Dress").findViewById(R.id.iv_number_right).performClick();
        AppLauncher.settle();
        assertTrue(AppLauncher.shownTexts(screen).toString(), AppLauncher.shownTexts(screen).contains("Free gift on orders over $59"));
        cart.findViewById(R.id.csl_top_free_gift).performClick();
        Activity gift = AppLauncher.follow(cart, 1500);
        assertEquals(ManzengActivity.class, gift.getClass());
        // its back button closes it
        gift.findViewById(R.id.left_btn).performClick();
        assertTrue(gift.isFinishing());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        cart.findViewById(R.id.csl_top_free_gift).performClick();
        gift = AppLauncher.follow(cart, 1500);
        // the gift's cart icon: its sheet, and the gift into the Bag
        row(gift.getWindow().getDecorView(), "Basic Crew Neck Tee").findViewById(R.id.iv_add_cart).performClick();
        AppLauncher.settle();
        sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        sheet.findViewById(R.id.btn_add_to_cart).performClick();
        AppLauncher.settle();
        assertTrue(gift.isFinishing());
        texts = AppLauncher.shownTexts(screen);
        assertTrue(texts.toString(), texts.contains("Basic Crew Neck Tee"));
    }

    /** The row of this list (or of the first list under this view) that shows this text. */
    private static View row(View view, String text) {
        RecyclerView rows = view instanceof RecyclerView ? (RecyclerView) view : AppSteps.firstList(view);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (AppSteps.withText(rows.getChildAt(i), text) != null) return rows.getChildAt(i);
        }
        return null;
    }
}
