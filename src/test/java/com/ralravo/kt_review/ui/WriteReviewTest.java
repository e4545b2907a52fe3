package com.ralravo.kt_review.ui;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.ralravo.AppSteps;
import com.ralravo.module.order.OrderReviewSuccessActivity;
import com.ralravo.module.wiget.RatingBar;
import com.valvato.app.ralravo.R;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.host.AppLauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J25: a received order's item is reviewed from the Account tab's My reviews, and the review is listed as written. */
@RunWith(RobolectricTestRunner.class)
public class WriteReviewTest {

    @BeforeClass
    public static void server() {
        AppLauncher.startServer();
    }

    @Test
    public void receivedItemIsReviewedAndListedUnderMyReviews() throws Exception {
        String token = AppSteps.signIn("reviews@example.com").token;
        JsonObject order = AppSteps.placeOrder(token, "reviews@example.com", "payCode=card");
        // paid by the test's billing switch, shipped at once, then received (the orders job's business)
        AppSteps.payAsTest(order);
        AppSteps.post("api/order/order-receive", "orderId=" + order.get("orderId").getAsString(), token);

        Activity main = AppSteps.tab(AppSteps.mainScreen(), "Account");
        item(AppSteps.withText(main.getWindow().getDecorView(), main.getString(R.string.account_my_review))).performClick();
        Activity reviews = AppLauncher.follow(main, 3000);
        assertEquals(ReviewMainActivity.class, reviews.getClass());
        RecyclerView toReview = AppSteps.firstList(reviews.getWindow().getDecorView());
        assertTrue(AppLauncher.shownTexts(toReview).toString(), AppLauncher.shownTexts(toReview).contains("Floral Maxi Dress"));
        toReview.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity write = AppLauncher.follow(reviews, 3000);
        assertEquals(WriteReviewActivity.class, write.getClass());

        ((RatingBar) write.findViewById(R.id.rb_review)).setRating(4f);
        ((EditText) write.findViewById(R.id.et_review_content)).setText("Soft fabric, fits well.");
        ((android.widget.RadioButton) write.findViewById(R.id.rb_true)).setChecked(true);
        write.findViewById(R.id.tv_review_submit).performClick();
        Activity success = AppLauncher.follow(write, 3000);
        assertEquals(OrderReviewSuccessActivity.class, success.getClass());
        assertTrue(write.isFinishing());
        JsonObject mine = AppSteps.data(AppSteps.post("api/review/user-review", "", token)).getAsJsonObject()
                .getAsJsonArray("reviewList").get(0).getAsJsonObject();
        assertEquals(4, mine.get("rateOverall").getAsInt());

        // back from the success page to the review list
        success.onBackPressed();
        AppLauncher.settle();
        TabLayout tabs = tabs(reviews.getWindow().getDecorView());
        tabs.getTabAt(1).select();
        AppLauncher.settle();
        List<String> written = AppLauncher.shownTexts(reviews.getWindow().getDecorView());
        assertTrue(written.toString(), written.contains("Soft fabric, fits well."));
    }

    /** The list row that holds this view. */
    private static View item(View view) {
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    private static TabLayout tabs(View view) {
        if (view instanceof TabLayout) return (TabLayout) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                TabLayout found = tabs(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
