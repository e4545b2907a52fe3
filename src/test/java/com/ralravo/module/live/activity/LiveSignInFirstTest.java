/*
 * Runs the list-to-details walk of the signed-in live test without signing in, on row 1, the ended
 * live. Each guarded action is checked through the next activity recorded as started on the
 * details screen, which must be LoginAndRegisterActivity. The comment list must also stay empty
 * after a non-empty reply is sent. Its laidOut helper forces measure and layout until the wanted
 * row exists, with a shorter failure message than the other live test's.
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

import androidx.recyclerview.widget.RecyclerView;

import com.ralravo.AppSteps;
import com.ralravo.kt_login.ui.LoginAndRegisterActivity;
import com.ralravo.module.live.fragment.LiveDetailsFragmentZego;
import com.valvato.app.ralravo.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.host.AppLauncher;

/** Live shopping's rule: signed out, an ended live plays its replay, and claiming its coupon or sending a comment asks to sign in first. */
@RunWith(RobolectricTestRunner.class)
public class LiveSignInFirstTest {

    @BeforeClass
    public static void server() {
        AppLauncher.startServer();
    }

    @Test
    public void signedOutClaimAndCommentGoToSignIn() {
        // No sign-in step anywhere: the user stays signed out for every check.
        Activity main = AppSteps.mainScreen();
        main.startActivity(new Intent(main, LiveVideoListActivity.class));
        Activity listScreen = AppLauncher.follow(main, 1500);
        // Position 1 holds the ended live's row this test opens.
        RecyclerView lives = laidOut(AppSteps.firstList(listScreen.getWindow().getDecorView()), 1);
        // the ended live's row: under the videos header, its views counted, no on-air label
        java.util.List<String> row = AppLauncher.shownTexts(lives.findViewHolderForAdapterPosition(1).itemView);
        // Labels come from the app's string resources, so the check follows the app's wording; the
        // on-air label must be absent from this row.
        assertTrue(row.toString(), row.contains("540 views") && row.contains(listScreen.getString(R.string.community_live_videos))
                && !row.contains(listScreen.getString(R.string.community_live_streaming)));
        lives.findViewHolderForAdapterPosition(1).itemView.performClick();
        LiveVideoDetailsActivity details = (LiveVideoDetailsActivity) AppLauncher.follow(listScreen, 1500);
        LiveDetailsFragmentZego live = (LiveDetailsFragmentZego) details.fragment;
        assertEquals("Denim week replay", live.tvLiveTitle.getText().toString());
        // The status shows the videos label, marking the replay rather than an on-air live.
        assertEquals(details.getString(R.string.community_live_videos), live.tvLiveStatue.getText().toString());

        RecyclerView goods = laidOut(live.itemsFragment.recyclerView, 0);
        // Position 0 of the goods grid is the coupon card, and its claim button is found inside
        // that row.
        goods.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_community_live_coupon_claim).performClick();
        // getNextStartedActivity removes the recorded intent, so the later check sees only the one
        // started by sending the comment.
        assertEquals(LoginAndRegisterActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());

        live.communityZegoLiveLandView.findViewById(R.id.tv_reply_land).performClick();
        Dialog reply = ShadowDialog.getLatestDialog();
        ((EditText) reply.findViewById(R.id.et_live_reply)).setText("Is there a size M?");
        reply.findViewById(R.id.tv_live_reply_send).performClick();
        AppLauncher.settle();
        assertEquals(LoginAndRegisterActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        // Zero comments: nothing is listed for the replay and the refused comment was not added.
        assertEquals(0, live.communityZegoLiveLandView.commentsAdapter.getData().size());
    }

    private static RecyclerView laidOut(RecyclerView list, int position) {
        assertNotNull(list);
        // The same 40-round settle, measure and layout loop as the signed-in test's helper.
        for (int i = 0; i < 40 && (list.getAdapter() == null || list.findViewHolderForAdapterPosition(position) == null); i++) {
            AppLauncher.settle();
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
        }
        assertNotNull(list.findViewHolderForAdapterPosition(position));
        return list;
    }
}
