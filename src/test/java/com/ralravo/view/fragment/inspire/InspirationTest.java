/*
 * Walks the community feature from the Account tab's toolbar icon through a category's posts, one
 * post's page and goods, its comments and a report. At each step it checks fragment state and
 * shown texts. Three helpers do the view work. shownNavigation searches the view tree depth-first
 * for the first visible toolbar with a navigation icon and returns its button. texts lists an
 * activity's shown texts, and row scrolls a list and returns the laid-out item view. The tall
 * screen set by the Config qualifiers lets more rows be laid out at once.
 */
package com.ralravo.view.fragment.inspire;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ralravo.AppSteps;
import com.ralravo.module.product.ProductDetailActivity;
import com.valvato.app.ralravo.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubs.host.AppLauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The community from the Account tab's menu icon: posts by category, like, a post and its goods, comment, delete it, report. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1500dp")
public class InspirationTest {

    @BeforeClass
    public static void server() {
        AppLauncher.startServer();
    }

    /** The navigation button of the shown toolbar. */
    private static View shownNavigation(View view) {
        // Only a toolbar that is shown and has a navigation icon counts, so hidden toolbars are
        // passed over; its first ImageButton child is taken as the navigation button.
        if (view instanceof Toolbar && view.isShown() && ((Toolbar) view).getNavigationIcon() != null) {
            for (int i = 0; i < ((Toolbar) view).getChildCount(); i++) if (((Toolbar) view).getChildAt(i) instanceof ImageButton) return ((Toolbar) view).getChildAt(i);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Children are searched in order and the first hit wins, so with two visible
                // toolbars the earlier one in the tree is used.
                View found = shownNavigation(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        // null when no shown toolbar has an icon; the caller clicks the result directly, so a
        // missing one fails there.
        return null;
    }

    private static List<String> texts(Activity activity) {
        return AppLauncher.shownTexts(activity.getWindow().getDecorView());
    }

    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        AppLauncher.settle();
        // Uses the layout manager rather than a view holder lookup, so a position still not laid
        // out after the scroll gives null.
        return list.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void communityPostsLikesCommentsAndReports() throws Exception {
        AppSteps.signIn("ivy@example.com");
        Activity main = AppSteps.tab(AppSteps.mainScreen(), "Account");
        shownNavigation(main.getWindow().getDecorView()).performClick();
        Activity home = AppLauncher.follow(main, 1500);
        assertEquals(InspireHomeActivity.class, home.getClass());
        // it opens on the first of the server's categories, with that category's posts
        InspireHomeFragment cats = (InspireHomeFragment) ((FragmentActivity) home).getSupportFragmentManager().getFragments().get(0);
        // The fragment for the pager's current page is taken from listFragments by the pager's own
        // position.
        InspireListFragment outfits = cats.listFragments.get(cats.viewPager.getCurrentItem());
        assertEquals("Outfits", outfits.catName);
        // The server's first category must be Outfits, with exactly two posts.
        assertEquals(2, outfits.reviews.size());

        row(outfits.mRecyclerView, 0).findViewById(R.id.tv_like).performClick();
        AppLauncher.settle();
        // twelve likes before, and this one
        assertEquals("13", ((TextView) row(outfits.mRecyclerView, 0).findViewById(R.id.tv_like)).getText().toString());

        row(outfits.mRecyclerView, 0).performClick();
        Activity post = AppLauncher.follow(home, 1500);
        assertEquals(InspireDetailActivity.class, post.getClass());
        InspireDetailFragment detail = ((InspireDetailActivity) post).detailFragment;
        // The post page must show the same count of 13 in its like text.
        assertTrue(texts(post).toString(), texts(post).contains("Like13"));
        // the post's goods, under its text
        RecyclerView goods = detail.rootBinding.recyclerView;
        assertEquals(2, detail.goodsList.size());
        // goods on sale show no "Sold out" (the post itself is the list's header)
        for (int i = 0; i < 2; i++) {
            assertEquals(1, detail.goodsList.get(i).isOnSale);
            assertTrue(!row(goods, i + 1).findViewById(R.id.tv_sold_out).isShown());
        }
        // Position 1 is the first goods item; it must open the product page for Floral Maxi Dress.
        row(goods, 1).performClick();
        Activity product = AppLauncher.follow(post, 1500);
        assertEquals(ProductDetailActivity.class, product.getClass());
        assertTrue(texts(product).toString(), texts(product).contains("Floral Maxi Dress"));
        product.finish();

        detail.rootBinding.tvComment.performClick();
        Activity comments = AppLauncher.follow(post, 1500);
        assertEquals(CommentActivity.class, comments.getClass());
        CommentActivity c = (CommentActivity) comments;
        // no comments yet: the empty state, not the error state with its retry
        assertTrue(texts(comments).toString(), !texts(comments).contains("Retry"));
        c.getBinding().etComment.setText("Love it");
        c.getBinding().tvSend.performClick();
        AppLauncher.settle();
        // The sent comment must appear without reopening the page.
        assertTrue(texts(comments).toString(), texts(comments).contains("Love it"));
        // its time reads as how long ago, not as the server's seconds
        String time = ((TextView) row(c.getBinding().recyclerView, 0).findViewById(R.id.tv_time)).getText().toString();
        assertTrue(time, time.endsWith(" ago"));
        // A long press on the comment row asks to delete it; the positive button removes it, and
        // the list must then show neither the comment nor the retry error.
        row(c.getBinding().recyclerView, 0).performLongClick();
        AppLauncher.settle();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AppLauncher.settle();
        assertTrue(texts(comments).toString(), !texts(comments).contains("Love it") && !texts(comments).contains("Retry"));
        comments.finish();

        // a like the server refuses (the post is gone from it) leaves the like and its count as they were
        String id = detail.detailBean.id;
        // The post's id is swapped for one the server does not know, so the like request is
        // refused; it is put back afterwards so later steps act on the real post.
        detail.detailBean.id = "gone";
        detail.rootBinding.tvLike.performClick();
        AppLauncher.settle();
        // The like stays checked and at 13, so a refused request must not change the state shown.
        assertTrue(texts(post).toString(), texts(post).contains("Like13") && detail.rootBinding.tvLike.isChecked());
        detail.detailBean.id = id;

        detail.binding.ivReport.performClick();
        AppLauncher.settle();
        // The report menu is a popup window, read through the application shadow's latest popup.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        AppSteps.withText(popup, "Report").performClick();
        Activity report = AppLauncher.follow(post, 1500);
        assertEquals(UserReviewReportActivity.class, report.getClass());
        // A reason has to be chosen before submitting; Offensive is picked by its text.
        AppSteps.withText(report.getWindow().getDecorView(), "Offensive").performClick();
        AppLauncher.settle();
        report.findViewById(R.id.tv_submit).performClick();
        AppLauncher.follow(report, 1500);
        assertTrue(report.isFinishing());
        // a reported post closes
        assertTrue(post.isFinishing());
    }
}
