package com.ralravo.kt_cms.ui;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.ralravo.AppSteps;
import com.ralravo.module.product.ProductDetailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import stubs.host.AppLauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The New tab: its own page's menus, the new goods its goods floor loads below the blocks, newest first; a goods item opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class NewTabTest {

    @BeforeClass
    public static void server() {
        AppLauncher.startServer();
    }

    @Test
    public void newTabShowsNewGoodsAndOpensOne() {
        Activity main = AppSteps.tab(AppSteps.mainScreen(), "New");
        AppLauncher.settle();
        // The goods floor's first page is asked for a moment after the blocks are laid out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        for (int i = 0; i < 4; i++) AppLauncher.settle();
        View window = main.getWindow().getDecorView();
        List<String> texts = AppLauncher.shownTexts(window);
        assertTrue(texts.toString(), texts.contains("Just Landed") && texts.contains("Dresses") && !texts.contains("New In"));
        assertTrue(texts.toString(), texts.indexOf("$34.00") >= 0 && texts.indexOf("$34.00") < texts.indexOf("$21.99"));

        View item = AppSteps.withText(window, "$34.00");
        while (!item.hasOnClickListeners()) item = (View) item.getParent();
        item.performClick();
        Activity detail = AppLauncher.follow(main, 1500);
        assertEquals(ProductDetailActivity.class, detail.getClass());
        assertTrue(AppLauncher.shownTexts(detail.getWindow().getDecorView()).contains("Tiered Cotton Maxi Dress"));
    }
}
