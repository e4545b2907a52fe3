/*
 * Views two Home goods, opens the history screen from the Account tab's recent-viewed row, and
 * reads the texts of every row. Each row is scrolled into place first so it has a bound holder.
 * Then it runs the toolbar's delete action, accepts the AlertDialog, and checks that the goods and
 * the delete item are gone.
 */
package com.ralravo.module.product;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.ralravo.AppSteps;
import com.valvato.app.ralravo.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stubs.host.AppLauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The goods a shopper views are listed in the Account tab's recent viewed history, newest first; the
 * toolbar's delete, confirmed, empties it and then hides itself.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryListTest {

    @BeforeClass
    public static void server() {
        AppLauncher.startServer();
    }

    /** Opens this Home goods item's page and goes back to the main screen. */
    private static void view(Activity main, String price) {
        Activity detail = ProductDetailTest.openFromHome(main, price);
        detail.finish();
        // Waits up to 1000 ms for the activity shown once the detail finishes, so the next
        // openFromHome starts from the main screen again.
        AppLauncher.follow(detail, 1000);
    }

    @Test
    public void viewedGoodsAreListedNewestFirst() {
        Activity main = AppSteps.mainScreen();
        view(main, "$32.99");
        // The $24.99 goods are viewed last, so their dress, "Ruffle Hem Mini Dress", must be
        // listed before "Floral Maxi Dress".
        view(main, "$24.99");
        Activity account = AppSteps.tab(main, "Account");
        AppSteps.withText(account.getWindow().getDecorView(), account.getString(R.string.recent_viewed_history)).performClick();
        Activity history = AppLauncher.follow(account, 2000);
        assertEquals(HistoryListActivity.class, history.getClass());
        RecyclerView rows = AppSteps.firstList(history.getWindow().getDecorView());
        List<String> texts = new ArrayList<>();
        // An off-screen row has no view holder; scrolling and settling first keeps
        // findViewHolderForAdapterPosition from returning null.
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            rows.scrollToPosition(i);
            AppLauncher.settle();
            texts.addAll(AppLauncher.shownTexts(rows.findViewHolderForAdapterPosition(i).itemView));
        }
        assertTrue(texts.toString(), texts.indexOf("Ruffle Hem Mini Dress") >= 0
                && texts.indexOf("Ruffle Hem Mini Dress") < texts.indexOf("Floral Maxi Dress"));

        Toolbar toolbar = history.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.action_delete, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppLauncher.settle();
        View page = history.getWindow().getDecorView();
        assertFalse(AppLauncher.shownTexts(page).toString(), AppLauncher.shownTexts(page).contains("Floral Maxi Dress"));
        // Once the list is empty, the delete item is hidden.
        assertFalse(toolbar.getMenu().findItem(R.id.action_delete).isVisible());
    }
}
