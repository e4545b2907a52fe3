/*
 * Exercises an on-air live, signed in, from list to details. The list activity is started by an
 * explicit intent from the main screen, and laidOut forces each RecyclerView through layout until
 * the wanted row exists. The details fragment's title, goods adapter and comments view are then
 * read directly. The coupon header is clicked and re-read after a relayout, and a goods row's
 * image and bag icon are checked for the product page intent and the add-to-cart child fragment.
 * The reply dialog is used twice to show that an empty comment is held back.
 */
package com.ralravo.module.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.ralravo.AppSteps;
import com.ralravo.module.live.data.ZegoLiveMessageBean;
import com.ralravo.module.live.fragment.LiveDetailsFragmentZego;
import com.ralravo.module.product.ProductDetailActivity;
import com.valvato.app.ralravo.R;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.host.AppLauncher;

/**
 * The live list (nothing in the app starts it: started with the plain intent its code reads),
 * a live on air with its goods and coupon, a goods to its product page, and a comment.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveShoppingTest {

    @BeforeClass
    public static void server() {
        AppLauncher.startServer();
    }

    @Test
    public void liveShowsItsGoodsClaimsItsCouponAndTakesAComment() throws Exception {
        Activity main = AppSteps.mainScreen();
        // Signed in after the main screen is up but before the list opens, so the live screens see
        // a signed-in user.
        AppSteps.signIn("live@example.com");
        main.startActivity(new Intent(main, LiveVideoListActivity.class));
        Activity listScreen = AppLauncher.follow(main, 1500);
        RecyclerView lives = laidOut(AppSteps.firstList(listScreen.getWindow().getDecorView()), 0);
        // Two lives in the adapter's data; row 0 is the one opened below.
        assertEquals(2, ((BaseQuickAdapter<?, ?>) lives.getAdapter()).getData().size());
        assertTrue(AppLauncher.shownTexts(lives.findViewHolderForAdapterPosition(0).itemView).contains("Summer dresses live"));

        lives.findViewHolderForAdapterPosition(0).itemView.performClick();
        LiveVideoDetailsActivity details = (LiveVideoDetailsActivity) AppLauncher.follow(listScreen, 1500);
        // The fragment is cast to the Zego implementation to reach its title, goods and comment
        // views.
        LiveDetailsFragmentZego live = (LiveDetailsFragmentZego) details.fragment;
        assertEquals("Summer dresses live", live.tvLiveTitle.getText().toString());

        // the goods grid: the coupon card, then the live's three goods
        RecyclerView goods = laidOut(live.itemsFragment.recyclerView, 0);
        // Three goods in the data; the coupon card is a header, so it takes adapter position 0
        // without being counted in getData.
        assertEquals(3, live.itemsFragment.itemAdapter.getData().size());
        TextView claim = live.itemsFragment.itemAdapter.getHeaderLayout().findViewById(R.id.tv_community_live_coupon_claim);
        assertEquals(details.getString(R.string.coupon_status_claim), claim.getText().toString());
        claim.performClick();
        AppLauncher.settle();
        // Laid out again so position 1, the first goods after the header, has a view holder for
        // the clicks below.
        laidOut(goods, 1);
        // Looked up again from the header layout rather than reusing the earlier reference, so the
        // check reads the view now shown.
        claim = live.itemsFragment.itemAdapter.getHeaderLayout().findViewById(R.id.tv_community_live_coupon_claim);
        assertEquals(details.getString(R.string.coupon_status_claimed), claim.getText().toString());

        // a goods opens its product page; its bag icon opens the add-to-cart sheet
        goods.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_product_image).performClick();
        // The product page is only recorded as started, not built, so the test stays on the
        // details screen for the bag click.
        Intent product = shadowOf(details).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), product.getComponent().getClassName());
        goods.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img_cart).performClick();
        AppLauncher.settle();
        // Exactly one child fragment after the bag click: the add-to-cart sheet.
        assertEquals(1, live.itemsFragment.getChildFragmentManager().getFragments().size());

        // the seeded comments, then one sent; an empty comment is not sent
        List<ZegoLiveMessageBean> comments = live.communityZegoLiveLandView.commentsAdapter.getData();
        // Two seeded comments before anything is sent.
        assertEquals(2, comments.size());
        live.communityZegoLiveLandView.findViewById(R.id.tv_reply_land).performClick();
        Dialog reply = ShadowDialog.getLatestDialog();
        reply.findViewById(R.id.tv_live_reply_send).performClick();
        // The dialog still showing after an empty send is how the test sees that nothing was sent.
        assertTrue(reply.isShowing());
        ((EditText) reply.findViewById(R.id.et_live_reply)).setText("Does it come in blue?");
        reply.findViewById(R.id.tv_live_reply_send).performClick();
        AppLauncher.settle();
        assertEquals(3, comments.size());
        // The new comment is appended at index 2, after the two seeded ones.
        assertEquals("Does it come in blue?", comments.get(2).getContent());
        assertEquals("live:", comments.get(2).getNickname());
    }

    private static RecyclerView laidOut(RecyclerView list, int position) {
        assertNotNull(list);
        // Up to 40 rounds of settle, then an exact 1080 by 4000 pixel measure and layout; the loop
        // stops as soon as the adapter is set and the position has a view holder, and the tall
        // height leaves room for several rows.
        for (int i = 0; i < 40 && (list.getAdapter() == null || list.findViewHolderForAdapterPosition(position) == null); i++) {
            AppLauncher.settle();
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
        }
        // On failure the message reports the child count, the item count (-1 when no adapter is
        // set) and the size, telling an empty list from one that never got laid out.
        assertNotNull("children " + list.getChildCount() + ", items " + (list.getAdapter() == null ? -1 : list.getAdapter().getItemCount())
                + ", size " + list.getWidth() + "x" + list.getHeight(), list.findViewHolderForAdapterPosition(position));
        return list;
    }
}
