/*
 * Walks one cart through the edits a user can make on the Bag tab, checking each against both the
 * screen and the server. A new user gets two dresses (goods 1001) and one tee (goods 1007). The
 * test then compares the recommended rows with the server's list, unselects and reselects lines
 * and changes the dress's size. It also changes the quantity by button and by typing, moves the
 * tee to the wishlist and deletes the dress. Last it checks that the loading dialog does not
 * outlive a recreate of the screen. The helpers read rows only from the list's attached children,
 * so the tall screen of @Config keeps the lines on screen.
 */
package com.ralravo.kt_cart.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.ralravo.AppSteps;
import com.ralravo.bean.cart.RecommandProductBean;
import com.ralravo.kt_cart.adapter.CartAdapter;
import com.valvato.app.ralravo.R;
import com.zz.libcore.widget.ProgressDialogHolder;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import cart.items.CartListItem;
import stubs.host.AppLauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Bag tab's lines: select (totals follow), variant, quantity, wishlist, delete, then the empty cart; recommended goods below. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class CartEditTest {

    @BeforeClass
    public static void server() {
        AppLauncher.startServer();
    }

    /** The shown goods row with this title. */
    private static View line(Activity cart, String title) {
        // Only rows laid out as children are searched, so a row scrolled off screen or removed
        // gives null.
        RecyclerView rows = cart.findViewById(R.id.rv_list);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView t = rows.getChildAt(i).findViewById(R.id.tvCartGoodsTitle);
            if (t != null && title.contentEquals(t.getText())) return rows.getChildAt(i);
        }
        return null;
    }

    private static String total(Activity cart) {
        return ((TextView) cart.findViewById(R.id.tvTotalPrice)).getText().toString();
    }

    /**
     * The server's cart data as JSON text, used for substring checks on fields such as isChecked
     * and goodsId.
     */
    private static String serverCart(String token) throws Exception {
        return AppSteps.data(AppSteps.post("api/cart/list", "", token)).toString();
    }

    /** Clicks the line's delete mark and then this choice in the pop-up it opens. */
    private static void popupChoice(Activity cart, String title, int choice) {
        line(cart, title).findViewById(R.id.iv_goods_del).performClick();
        // The delete mark opens a PopupWindow, taken here as the latest one the application has
        // shown.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(choice).performClick();
        AppLauncher.settle();
    }

    /**
     * Counts only dialogs still showing, since the shadow also lists ones already dismissed.
     */
    private static int showing() {
        int n = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing()) n++;
        return n;
    }

    @Test
    public void bagLinesSelectChangeMoveAndDelete() throws Exception {
        Activity main = AppSteps.mainScreen();
        String token = AppSteps.signIn("cartedit@example.com").token;
        AppSteps.post("api/cart/add-goods", "goodsId=1001&num=2", token);
        AppSteps.post("api/cart/add-goods", "goodsId=1007&num=1", token);
        Activity cart = AppSteps.tab(main, "Bag");
        // Two dresses at $32.99 make $65.98; the tee makes up the rest of $75.97, which is $9.99.
        assertEquals("$75.97", total(cart));

        // recommended goods: the stand-in's list for this cart, below the lines
        RecyclerView rows = cart.findViewById(R.id.rv_list);
        List<String> shown = new ArrayList<>();
        for (CartListItem<Object> item : ((CartAdapter) rows.getAdapter()).getItems()) {
            // Adapter items of type 12 carry RecommandProductBean values; their goods ids are
            // taken in list order.
            if (item.type == 12) shown.add(((RecommandProductBean) item.value).getGoodsId());
        }
        List<String> recommended = new ArrayList<>();
        // The same page, page size and type are asked of the server, so the two lists can be
        // compared in order.
        for (JsonElement g : AppSteps.data(AppSteps.post("api/cart/recommend-goods", "page=1&page_size=60&type=hot", token)).getAsJsonObject().getAsJsonArray("list")) {
            recommended.add(g.getAsJsonObject().get("goodsId").getAsString());
        }
        // A non-empty list keeps the equality from passing on two empty lists.
        assertFalse(recommended.isEmpty());
        assertEquals(recommended, shown);

        // unselect the tee, then select all: the stand-in's totals follow
        line(cart, "Basic Crew Neck Tee").findViewById(R.id.cb_cart_selected).performClick();
        AppLauncher.settle();
        // With the tee unselected only the two dresses count: 2 × $32.99 = $65.98.
        assertEquals("$65.98", total(cart));
        assertTrue(serverCart(token), serverCart(token).contains("\"isChecked\":0"));
        cart.findViewById(R.id.cb_all).performClick();
        AppLauncher.settle();
        assertEquals("$75.97", total(cart));

        // the dress's size, from the size/colour sheet
        line(cart, "Floral Maxi Dress").findViewById(R.id.tvCartGoodsDesc).performClick();
        AppLauncher.settle();
        Fragment bag = null;
        for (Fragment f : ((FragmentActivity) cart).getSupportFragmentManager().getFragments()) if (f instanceof CartFragment) bag = f;
        // The size sheet is found by its tag in the Bag fragment's child manager; its views live
        // in the dialog's window.
        View sheet = ((DialogFragment) bag.getChildFragmentManager().findFragmentByTag("add cart")).getDialog().getWindow().getDecorView();
        AppSteps.withText(sheet, "L").performClick();
        AppLauncher.settle();
        sheet.findViewById(R.id.btn_add_to_cart).performClick();
        AppLauncher.settle();
        // After the change the server's cart holds goods id 100103, and the row's description
        // names size L.
        assertTrue(serverCart(token), serverCart(token).contains("\"goodsId\":\"100103\""));
        assertEquals("Color: Red, Size: L", ((TextView) line(cart, "Floral Maxi Dress").findViewById(R.id.tvCartGoodsDesc)).getText().toString());

        // one dress less
        line(cart, "Floral Maxi Dress").findViewById(R.id.iv_number_left).performClick();
        AppLauncher.settle();
        // One dress and the tee remain: $32.99 + $9.99 = $42.98.
        assertEquals("$42.98", total(cart));
        assertEquals(2, AppSteps.data(AppSteps.post("api/cart/get-count", "", token)).getAsInt());

        // two dresses typed into the quantity field, then one again
        for (String typed : new String[]{"2", "1"}) {
            EditText quantity = line(cart, "Floral Maxi Dress").findViewById(R.id.et_number_center);
            // The field is focused, filled, then unfocused, and the count is read only after
            // settling; the test relies on the edit reaching the server once focus leaves.
            quantity.requestFocus();
            quantity.setText(typed);
            quantity.clearFocus();
            AppLauncher.settle();
            // The count is the typed number of dresses plus the one tee, so "2" expects 3 and "1"
            // expects 2; the typed text is the failure message.
            assertEquals(typed, 1 + Integer.parseInt(typed), AppSteps.data(AppSteps.post("api/cart/get-count", "", token)).getAsInt());
        }

        // the tee into the wishlist, out of the cart
        popupChoice(cart, "Basic Crew Neck Tee", R.id.tv_add_to_wishlist);
        String wished = AppSteps.data(AppSteps.post("api/user/wish-list", "", token)).toString();
        assertTrue(wished, wished.contains("\"goodsId\":\"1007\""));
        // The tee's row is gone from the list once it has moved to the wishlist.
        assertNull(line(cart, "Basic Crew Neck Tee"));
        assertEquals("$32.99", total(cart));

        // the dress deleted: the empty cart
        popupChoice(cart, "Floral Maxi Dress", R.id.tv_del);
        // The cart is empty on the server, and the list shows the empty-cart text while the bottom
        // total bar is hidden.
        assertEquals(0, AppSteps.data(AppSteps.post("api/cart/get-count", "", token)).getAsInt());
        assertTrue(AppLauncher.shownTexts(rows).contains(cart.getString(R.string.text_cart_is_empty)));
        assertEquals(View.GONE, cart.findViewById(R.id.csl_bottom_total).getVisibility());

        // the loading dialog up while the screen turns, then dismissed by the request's end: none stays up
        assertEquals(0, showing());
        ProgressDialogHolder.Companion.show((FragmentActivity) cart);
        AppLauncher.settle();
        cart.recreate();
        AppLauncher.settle();
        // The dismiss is called through the static companion after the recreate, so it must close
        // the dialog shown before the screen was rebuilt.
        ProgressDialogHolder.Companion.dismiss();
        AppLauncher.settle();
        assertEquals(0, showing());
    }
}
