/*
 * Wishes two goods through api/collect/change, opens the wishlist from the Account tab, and checks
 * the list against the server after a delete and an add-to-cart. The helpers bring rows into view
 * before reading them. row scrolls to a position and settles so its view holder exists, rowTexts
 * gathers every row's texts that way, and rowWith returns the first row showing a given text. Each
 * change made in the UI is then confirmed on the server by reading the wish list or the cart.
 */
package com.ralravo.view.activity.user;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ralravo.AppSteps;
import com.ralravo.bean.user.UserBean;
import com.valvato.app.ralravo.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubs.host.AppLauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The Account tab's wishlist lists the wished goods; one is ticked and deleted, another goes into the cart through the add-to-cart sheet. */
@RunWith(RobolectricTestRunner.class)
public class WishListTest {

    @BeforeClass
    public static void server() {
        AppLauncher.startServer();
    }

    /** The texts of the list's rows, each brought on screen in turn. */
    private static List<String> rowTexts(RecyclerView list) {
        List<String> texts = new java.util.ArrayList<>();
        // Rows are read one at a time through row, because a row off screen has no bound view
        // holder to read from.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) texts.addAll(AppLauncher.shownTexts(row(list, i)));
        return texts;
    }

    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        AppLauncher.settle();
        // Without the scroll and settle, a position not laid out has no view holder and itemView
        // would throw a NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The list row that shows this text, brought on screen. */
    private static View rowWith(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // row is called again on a match, so the view returned is the one scrolled to and
            // bound at that moment.
            if (AppSteps.withText(row(list, i), text) != null) return row(list, i);
        }
        // Reached only when no row, after each was brought on screen, shows the text.
        throw new AssertionError("no row shows " + text);
    }

    @Test
    public void wishListDeletesOneAndAddsOneToCart() throws Exception {
        Activity main = AppSteps.mainScreen();
        UserBean user = AppSteps.signIn("wishlist@example.com");
        AppSteps.post("api/collect/change", "goodsId=1001&isCollect=1", user.token);
        AppSteps.post("api/collect/change", "goodsId=1002&isCollect=1", user.token);

        Activity account = AppSteps.tab(main, "Account");
        View entry = AppSteps.withText(account.getWindow().getDecorView(), account.getString(R.string.text_wish_my));
        while (!entry.hasOnClickListeners() && !(entry.getParent() instanceof RecyclerView)) entry = (View) entry.getParent();
        entry.performClick();
        WishListActivity wish = (WishListActivity) AppLauncher.follow(account, 2000);
        RecyclerView list = wish.wishFragment.getBinding().recyclerView;
        List<String> texts = rowTexts(list);
        assertTrue(texts.toString(), texts.containsAll(List.of("Floral Maxi Dress", "Boho Wrap Maxi Dress")));

        // iv_cancel ticks the row for deletion; the delete button then acts on the ticked rows and
        // asks for confirmation.
        rowWith(list, "Boho Wrap Maxi Dress").findViewById(R.id.iv_cancel).performClick();
        wish.findViewById(R.id.btn_delete).performClick();
        AppLauncher.settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppLauncher.settle();
        String wished = AppSteps.data(AppSteps.post("api/user/wish-list", "", user.token)).toString();
        // The raw JSON text is searched for goodsId as a quoted string, so the check expects the
        // server to send ids as strings.
        assertFalse(wished, wished.contains("\"goodsId\":\"1002\""));
        assertTrue(wished, wished.contains("\"goodsId\":\"1001\""));
        texts = rowTexts(list);
        // The list itself must drop the deleted row, not only the server.
        assertFalse(texts.toString(), texts.contains("Boho Wrap Maxi Dress"));

        rowWith(list, "Floral Maxi Dress").findViewById(R.id.iv_cart).performClick();
        AppLauncher.settle();
        // The sheet is looked up by its "add cart" tag in the wish fragment's child fragment
        // manager, where the cart icon's click shows it.
        DialogFragment sheet = (DialogFragment) wish.wishFragment.getChildFragmentManager().findFragmentByTag("add cart");
        View sheetView = sheet.getDialog().getWindow().getDecorView();
        // A size is picked before adding, chosen by its visible text M.
        AppSteps.withText(sheetView, "M").performClick();
        AppLauncher.settle();
        sheetView.findViewById(R.id.btn_add_to_cart).performClick();
        AppLauncher.settle();
        String cart = AppSteps.data(AppSteps.post("api/cart/list", "", user.token)).toString();
        // The cart's raw JSON must contain 100102, and the count must be exactly one item.
        assertTrue(cart, cart.contains("100102"));
        assertEquals(1, AppSteps.post("api/cart/get-count", "", user.token).get("data").getAsInt());
    }
}
