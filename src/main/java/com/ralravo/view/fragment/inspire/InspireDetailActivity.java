/*
 * Hosts the review detail screen inside a single fragment. The static launchers put the review id
 * under "REVIEW_ID" in an intent, and createFragment passes all intent extras to the fragment as
 * its arguments. The activity keeps the fragment it created so that later callbacks can be
 * forwarded to it: a photo preview result with request code 100, and window focus changes. When
 * the status bar is enabled, onCreate sets it to white.
 */
package com.ralravo.view.fragment.inspire;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.ralravo.module.base.YSBaseActivity;
import com.ralravo.utils.ActivityTransitionUtils;
import com.ralravo.utils.StatusBarUtils2;

/**
 * 评论详情页面 activity
 */

public class InspireDetailActivity extends YSBaseActivity {
    /**
     * Assigned only in createFragment, and the result and focus callbacks below call into it.
     */
    public InspireDetailFragment detailFragment;

    public static void startWithTransition(Activity activity, View transitionView, String reviewId, String bigPicUrl) {
        if (activity == null) return;

        Intent intent = new Intent(activity, InspireDetailActivity.class);
        // The same key is used by both launchers, and it reaches the fragment through
        // createFragment.
        intent.putExtra("REVIEW_ID", reviewId);

        ActivityTransitionUtils.startActivityWithTransition(activity, intent, transitionView);
    }

    public static void start(Context context, String reviewId) {
        if (context == null) return;
        Intent intent = new Intent(context, InspireDetailActivity.class);
        intent.putExtra("REVIEW_ID", reviewId);
        context.startActivity(intent);

    }


    @Override
    public Fragment createFragment() {
        detailFragment = new InspireDetailFragment();
        // All extras are forwarded, so the fragment reads "REVIEW_ID" from its arguments.
        detailFragment.setArguments(getIntent().getExtras());
        return detailFragment;
    }

    @Override
    public boolean isToolbarVisible() {
        return false;
    }

    public boolean isStatusBarEnabled() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 marks a return from the photo preview, and a missing position extra
        // falls back to picture 0.
        if (requestCode == 100 && data != null ) {
            int pos = data.getIntExtra("EXTRA_PHOTO_PREVIEW_POS", 0);
            detailFragment.showReviewPicAt(pos);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (isStatusBarEnabled()) {
            StatusBarUtils2.applyStatusBar(this, Color.WHITE, false);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (isStatusBarEnabled()) {
            // Runs on each focus change, so the fragment can place its toolbar once the window and
            // status bar are laid out.
            detailFragment.adjustToolbarTop();
        }
    }
}
