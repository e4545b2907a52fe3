/*
 * Shrinks every page to 95% height and fades it from full opacity at the centre to a floor of 0.9
 * alpha as it moves away.
 */
package app.order;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * 页面切换时的缩放与透明度效果
 */
public class FadePageTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(@NonNull View page, float position) {
        page.setScaleY(0.95f);
        float alpha;
        final float MIN_ALPHA = 0.9f;

        if (position < -1) {
            alpha = MIN_ALPHA;
        } else if (position <= 0) {
            // Alpha reaches the 0.9 floor once the distance from the centre is 1/9 of a page. For
            // example, position -0.05 gives 1 - 0.045 = 0.955, and position -0.5 clamps to 0.9.
            alpha = Math.max(1 + MIN_ALPHA * position, MIN_ALPHA);
        } else if (position <= 1) {
            alpha = Math.max(1 - MIN_ALPHA * position, MIN_ALPHA);
        } else {
            alpha = MIN_ALPHA;

        }
        page.setAlpha(alpha);
    }
}
