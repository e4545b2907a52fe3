package com.ralravo.module.product;

import android.app.Activity;

import com.valvato.app.ralravo.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubs.host.AppLauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J10: from the main screen, a product's detail page shows the goods' name and price from the server. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest {

    @BeforeClass
    public static void server() {
        AppLauncher.startServer();
    }

    @Test
    public void detailShowsNameAndPriceFromServer() {
        Activity welcome = AppLauncher.launch(1500);
        welcome.findViewById(R.id.tv_no_thank).performClick();
        Activity main = AppLauncher.follow(welcome, 1500);

        ProductDetailActivity.startDetail(main, null, "1001", "", "test");
        Activity detail = AppLauncher.follow(main, 2000);
        assertEquals(ProductDetailActivity.class, detail.getClass());
        List<String> texts = AppLauncher.shownTexts(detail.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Floral Maxi Dress"));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.contains("32.99")));
    }
}
