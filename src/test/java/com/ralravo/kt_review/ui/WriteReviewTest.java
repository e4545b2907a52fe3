/*
 * Sets up a received order through server calls, then reviews its item from the Account tab's My
 * reviews with a rating of 4, a text, a fit choice and one photo. The photo is a JPEG the test
 * writes to the cache dir and returns as the chooser's result. After submitting, the test reads
 * the user's reviews from the server to check the rating and that the uploaded photo decodes to
 * the same width. It then goes back to the review list and checks the written review and its star
 * bar on the second tab.
 */
package com.ralravo.kt_review.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.ralravo.AppSteps;
import com.ralravo.module.order.OrderReviewSuccessActivity;
import com.ralravo.module.wiget.RatingBar;
import com.ralravo.view.activity.system.ChoosePhotoActivity;
import com.valvato.app.ralravo.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.host.AppLauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A received order's item is reviewed, with a photo, from the Account tab's My reviews, and the review is listed as written. */
@RunWith(RobolectricTestRunner.class)
public class WriteReviewTest {

    @BeforeClass
    public static void server() {
        AppLauncher.startServer();
    }

    @Test
    public void receivedItemIsReviewedAndListedUnderMyReviews() throws Exception {
        // The token is used for the order calls and for the final review query.
        String token = AppSteps.signIn("reviews@example.com").token;
        JsonObject order = AppSteps.placeOrder(token, "reviews@example.com", "payCode=card");
        // paid by the test's billing switch, shipped at once, then received (the orders job's business)
        AppSteps.payAsTest(order);
        // Marking the order received is what puts its item into the to-review list.
        AppSteps.post("api/order/order-receive", "orderId=" + order.get("orderId").getAsString(), token);

        Activity main = AppSteps.tab(AppSteps.mainScreen(), "Account");
        // item() climbs from the My reviews label to its list row, the view that holds the click.
        item(AppSteps.withText(main.getWindow().getDecorView(), main.getString(R.string.account_my_review))).performClick();
        Activity reviews = AppLauncher.follow(main, 3000);
        assertEquals(ReviewMainActivity.class, reviews.getClass());
        RecyclerView toReview = AppSteps.firstList(reviews.getWindow().getDecorView());
        assertTrue(AppLauncher.shownTexts(toReview).toString(), AppLauncher.shownTexts(toReview).contains("Floral Maxi Dress"));
        // Position 0 of the to-review list is the order's item.
        toReview.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity write = AppLauncher.follow(reviews, 3000);
        assertEquals(WriteReviewActivity.class, write.getClass());

        ((RatingBar) write.findViewById(R.id.rb_review)).setRating(4f);
        ((EditText) write.findViewById(R.id.et_review_content)).setText("Soft fabric, fits well.");
        ((android.widget.RadioButton) write.findViewById(R.id.rb_true)).setChecked(true);
        // a photo from the gallery: the chooser hands back the picked file's path (Robolectric has no gallery)
        shadowOf((android.app.Application) write.getApplicationContext()).grantPermissions(
                "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        // The upload tap opens a dialog of sources; item 1 of its list is tapped, and that must
        // start ChoosePhotoActivity.
        write.findViewById(R.id.tv_photo_upload).performClick();
        AppLauncher.settle();
        android.widget.ListView choices = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        choices.performItemClick(choices.getChildAt(1), 1, choices.getItemIdAtPosition(1));
        AppLauncher.settle();
        Intent choose = shadowOf(write).getNextStartedActivity();
        assertEquals(ChoosePhotoActivity.class.getName(), choose.getComponent().getClassName());
        // A 40 by 30 red JPEG at quality 90; the width of 40 is checked again after upload.
        File picked = new File(write.getCacheDir(), "picked.jpg");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The chooser's answer is an ArrayList of paths under the "photos" extra, holding only the
        // picked file.
        shadowOf(write).receiveResult(choose, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("photos", new ArrayList<>(List.of(picked.getPath()))));
        // The first fragment of the write page is its form.
        WriteReviewFragment form = (WriteReviewFragment) ((androidx.fragment.app.FragmentActivity) write).getSupportFragmentManager().getFragments().get(0);
        // Up to 100 settle passes, stopping as soon as the form holds a photo, since the picked
        // image is processed after the result arrives.
        for (int i = 0; i < 100 && form.getPhotoFiles().isEmpty(); i++) {
            AppLauncher.settle();
        }
        assertEquals(1, form.getPhotoFiles().size());
        write.findViewById(R.id.tv_review_submit).performClick();
        Activity success = AppLauncher.follow(write, 3000);
        assertEquals(OrderReviewSuccessActivity.class, success.getClass());
        assertTrue(write.isFinishing());
        // get(0) is taken as this review, the only one this account has written.
        JsonObject mine = AppSteps.data(AppSteps.post("api/review/user-review", "", token)).getAsJsonObject()
                .getAsJsonArray("reviewList").get(0).getAsJsonObject();
        assertEquals(4, mine.get("rateOverall").getAsInt());
        String photo = mine.getAsJsonArray("reviewPic").get(0).getAsJsonObject().get("paths").getAsString();
        // The "paths" value is a URL; decoding the image it serves and getting width 40 shows the
        // uploaded file is the one sent.
        try (java.io.InputStream in = new java.net.URL(photo).openStream()) {
            assertEquals(40, BitmapFactory.decodeStream(in).getWidth());
        }

        // back from the success page to the review list
        success.onBackPressed();
        AppLauncher.settle();
        TabLayout tabs = AppSteps.first(reviews.getWindow().getDecorView(), TabLayout.class);
        // Tab 1 is expected to list the written reviews.
        tabs.getTabAt(1).select();
        AppLauncher.settle();
        List<String> written = AppLauncher.shownTexts(reviews.getWindow().getDecorView());
        assertTrue(written.toString(), written.contains("Soft fabric, fits well."));
        // its stars: 4 of 5 lit in a bar of five, not stretched across the row
        View row = item(AppSteps.withText(reviews.getWindow().getDecorView(), "Soft fabric, fits well."));
        com.ralravo.view.widget.XRatingBar stars = row.findViewById(R.id.rating_bar);
        assertEquals(5, stars.getNumStars());
        assertEquals(4f, stars.getRating(), 0f);
        // Less than half the row's width means the bar is not stretched across the row.
        assertTrue(stars.getWidth() + " of " + row.getWidth(), stars.getWidth() < row.getWidth() / 2);
    }

    /** The list row that holds this view. */
    private static View item(View view) {
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        // Stops at the RecyclerView's direct child, which is the row.
        return view;
    }
}
