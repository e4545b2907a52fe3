package com.ralravo.module.subject;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ralravo.AppSteps;
import com.ralravo.kt_system.DeepLinkTest;
import com.ralravo.module.product.ProductDetailActivity;
import com.valvato.app.ralravo.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import stubs.host.AppLauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A topic link (as a CMS banner or a message gives it) opens the topic page with the server's floors (banner, coupon, goods, slide banners). */
@RunWith(RobolectricTestRunner.class)
// a tall screen, so that the list lays out its goods floor below the banner and coupon floors
@Config(qualifiers = "w400dp-h3000dp")
public class TopicPageTest {

    @BeforeClass
    public static void server() {
        AppLauncher.startServer();
    }

    @Test
    public void topicLinkOpensTheTopicPage() throws Exception {
        AppSteps.mainScreen();
        Activity topic = DeepLinkTest.open("shopapp://action?actiontype=14&url=1&name=Summer%20sale");
        assertEquals(NativeSubjectActivity.class, topic.getClass());
        List<String> texts = AppLauncher.shownTexts(topic.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Summer sale"));
        // the goods floor lists the server's goods of the floor's category, with their prices
        assertTrue(texts.toString(), texts.contains("$29.50"));
        assertTrue(texts.toString(), texts.contains("$41.00"));
        // the goods card is laid out where it shows, and a tap on it opens its goods
        View price = AppSteps.withText(topic.getWindow().getDecorView(), "$29.50");
        assertTrue(price.getGlobalVisibleRect(new Rect()));
        View card = price;
        while (!card.hasOnClickListeners()) card = (View) card.getParent();
        assertEquals(R.id.goods_root, card.getId());
        card.performClick();
        assertEquals(ProductDetailActivity.class, AppLauncher.follow(topic, 1500).getClass());

        // a slide banner floor's banner opens its link
        Activity slides = DeepLinkTest.open("shopapp://action?actiontype=14&url=2&name=New%20in");
        RecyclerView row = slides.findViewById(R.id.rv_slide);
        row.getChildAt(0).findViewById(R.id.iv_banner).performClick();
        assertEquals(ProductDetailActivity.class, AppLauncher.follow(slides, 1500).getClass());
    }
}
