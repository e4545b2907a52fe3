package com.ralravo.view.activity.product;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonObject;
import com.ralravo.AppSteps;
import com.ralravo.cache.AppCacheManager;
import com.valvato.app.ralravo.R;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.host.AppLauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * A sold-out line in the Bag offers "Find similar", which opens the similar products page with
 * the line's goods and the stand-in server's goods like it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class SimilarProductTest {

    @BeforeClass
    public static void server() {
        AppLauncher.startServer();
    }

    @Test
    public void soldOutCartLineFindsSimilarGoods() throws Exception {
        Activity main = AppSteps.mainScreen();
        String token = AppSteps.signIn("similar@example.com").token;
        AppSteps.post("api/cart/add-goods", "goodsId=1013&num=1", token);
        // another shopper buys the rest of these jeans (checkout's business)
        JsonObject other = AppSteps.data(AppSteps.post("api/user/register", "email=other%40example.com&password=secret123", null)).getAsJsonObject();
        String otherToken = other.get("token").getAsString();
        AppSteps.addAddress(otherToken, "other@example.com");
        AppSteps.post("api/cart/add-goods", "goodsId=1013&num=15", otherToken);
        AppSteps.post("api/order/create", "payCode=card", otherToken);
        // the start config without photo search: "Find similar" opens the similar products page
        AppCacheManager.INSTANCE.saveToGroup("group_app_config", "is_open_huawei_search", false);

        main.findViewById(R.id.nav_cart).performClick();
        Activity cart = AppLauncher.follow(main, 2000);
        assertTrue(AppLauncher.shownTexts(cart.getWindow().getDecorView()).contains("Sold out"));
        View findSimilar = cart.findViewById(R.id.tv_find_similar);
        assertNotNull(findSimilar);
        findSimilar.performClick();
        Activity similar = AppLauncher.follow(cart, 2000);
        assertEquals(SimilarProductActivity.class, similar.getClass());
        List<String> texts = AppLauncher.shownTexts(similar.getWindow().getDecorView());
        // the sold-out goods first, then the goods like it: the other jeans lead
        assertEquals("High Waist Skinny Jeans", texts.get(texts.indexOf("10 items") - 2));
        assertTrue(texts.toString(), texts.indexOf("Wide Leg Jeans") > texts.indexOf("10 items"));
        assertTrue(texts.toString(), texts.indexOf("Ripped Boyfriend Jeans") < texts.indexOf("Denim Mini Skirt"));
    }
}
