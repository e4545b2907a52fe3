/*
 * Skips the welcome page with its "no thanks" and checks that the Home tab shows the "New In" menu
 * and the coupon text, and, after scrolling the page list, a goods price.
 */
package com.ralravo.kt_cms.ui;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.valvato.app.ralravo.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubs.host.AppLauncher;

import static org.junit.Assert.assertTrue;

/** The CMS home page: the Home tab shows the server's menus, the page's coupon block and the goods of its goods block. */
@RunWith(RobolectricTestRunner.class)
public class HomePageTest {

    @BeforeClass
    public static void server() {
        AppLauncher.startServer();
    }

    @Test
    public void homeTabShowsMenusBlocksAndGoods() {
        Activity welcome = AppLauncher.launch(1500);
        welcome.findViewById(R.id.tv_no_thank).performClick();
        Activity main = AppLauncher.follow(welcome, 3000);
        List<String> texts = AppLauncher.shownTexts(main.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("New In"));
        assertTrue(texts.toString(), texts.contains("$5 off orders over $39"));

        RecyclerView page = main.findViewById(R.id.recycler_view);
        // The goods block lies past the first screen; scrolling to it and settling lays out its
        // rows so shownTexts on the list can find the price.
        page.scrollToPosition(2);
        AppLauncher.settle();
        List<String> goods = AppLauncher.shownTexts(page);
        assertTrue(goods.toString(), goods.contains("$32.99"));
    }
}
