/*
 * Opens a product detail from Home by its price and taps "See all" to reach the review list. It
 * checks the review texts, the fit summary's percentages, and one review row's star bar against
 * the header's. A tap on that row's first photo must open the photo preview, showing the review's
 * text.
 */
package com.ralravo.kt_review.ui;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralravo.AppSteps;
import com.ralravo.module.product.ProductDetailTest;
import com.ralravo.view.widget.XRatingBar;
import com.valvato.app.ralravo.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubs.host.AppLauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The detail page's "See all" opens the product's review list; a review's photo opens the photo preview. */
@RunWith(RobolectricTestRunner.class)
public class GoodsReviewsTest {

    @BeforeClass
    public static void server() {
        AppLauncher.startServer();
    }

    @Test
    public void seeAllListsReviewsAndPhotoOpensPreview() {
        Activity detail = ProductDetailTest.openFromHome(AppSteps.mainScreen(), "$32.99");
        // The "See all" view is looked up inside the row returned for its id, then clicked.
        ProductDetailTest.row(detail, R.id.rl_see_all).findViewById(R.id.rl_see_all).performClick();
        Activity reviews = AppLauncher.follow(detail, 2000);
        assertEquals(GoodsDetailReviewMainActivity.class, reviews.getClass());
        List<String> texts = AppLauncher.shownTexts(reviews.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("Lovely dress, true to size.", "Nice colour, a bit long.")));

        // the fit summary: one review true to size, one large (the app's fit code 1)
        View head = AppSteps.first(reviews.getWindow().getDecorView(), GoodsDetailRatingItemView.class);
        // With two reviews, one large out of two gives 50%, and none small gives 0%.
        assertEquals("50%", ((TextView) head.findViewById(R.id.tv_percent_large)).getText().toString());
        assertEquals("0%", ((TextView) head.findViewById(R.id.tv_percent_small)).getText().toString());
        // The header's bar is kept so its width can be compared with a row's bar below.
        XRatingBar headStars = head.findViewById(R.id.rb_detail_review);

        // Climbing to the RecyclerView's direct child gives the whole review row, so the ids below
        // are found in that row rather than in the header.
        View review = AppSteps.withText(reviews.getWindow().getDecorView(), "Lovely dress, true to size.");
        while (!(review.getParent() instanceof RecyclerView)) review = (View) review.getParent();
        // the row's five stars, all lit for its 5, as wide as the header's five
        XRatingBar stars = review.findViewById(R.id.rb_detail_review);
        assertEquals(5, stars.getNumStars());
        assertEquals(5f, stars.getRating(), 0f);
        // Equal widths mean the row's bar is drawn at the same size as the header's.
        assertEquals(headStars.getWidth(), stars.getWidth());
        RecyclerView photos = review.findViewById(R.id.rv_review_pic);
        // The first child of the photo list is the review's first picture.
        photos.getChildAt(0).performClick();
        Activity preview = AppLauncher.follow(reviews, 2000);
        assertEquals(ReviewPreViewActivity.class, preview.getClass());
        texts = AppLauncher.shownTexts(preview.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Lovely dress, true to size."));
    }
}
