/*
 * Hosts the wish-list fragment under a toolbar that has an edit action and a cart badge.
 * getFragment creates MyWishFragment once from the bundle. Creating the options menu captures the
 * edit item and fetches the cart count, and the cart action view opens the cart. Tapping edit
 * switches the fragment's mode based on its all-checked state, clears checks, shows or hides the
 * checkout view and refreshes the edit item through updateEditMenu. Each field stays null until
 * its fragment or menu callback has run.
 */
package com.ralravo.view.activity.user;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.ralravo.remote.config.JsonResponseCallback;
import com.ralravo.remote.config.RequestParam;
import com.ralravo.remote.config.base.NetResultData;
import com.ralravo.remote.model.CartManager;
import com.ralravo.utils.ActivityNavigator;
import com.ralravo.utils.ResourceUtils;
import com.ralravo.view.activity.base.ToolbarFragmentActivity;
import com.ralravo.view.activity.cart.CartActivity;
import com.ralravo.view.fragment.user.MyWishFragment;
import com.ralravo.view.widget.badge.BadgeFrameLayout;
import com.valvato.app.ralravo.R;

import java.util.List;

import analytics.AnalyticsEvents;

public class WishListActivity extends ToolbarFragmentActivity {
    public MyWishFragment wishFragment;
    public MenuItem editMenuItem;
    public BadgeFrameLayout cartBadge;
    public ImageView cartIcon;

    @Override
    public String getToolbarTitle() {
        return ResourceUtils.getString(R.string.text_wish_my);
    }

    /**
     * Does nothing while the fragment is detached or the menu has not been created yet. The edit
     * item shows only when the fragment has data. It is titled text_done while all items are
     * checked and text_edit otherwise.
     */
    public void updateEditMenu() {
        if (wishFragment != null && wishFragment.isAdded() && editMenuItem != null) {
            boolean hasData = wishFragment.getAdapterData() != null && wishFragment.getAdapterData().size() != 0;
            editMenuItem.setVisible(hasData);

            if (wishFragment.getAllChecked()) {
                editMenuItem.setTitle(ResourceUtils.getString(R.string.text_done));
            } else {
                editMenuItem.setTitle(ResourceUtils.getString(R.string.text_edit));
            }
        }
    }

    public final void loadCartCount(){
        // The badge changes only on a successful response. Any other outcome leaves it as it was.
        CartManager.getInstance().fetchCartNum(new RequestParam(), new JsonResponseCallback<NetResultData<Integer>>(context, false) {
            @Override
            public void onSuccess(NetResultData<Integer> response) {
                if (response.isSuccess()){
                    showCartCount(response.data);
                }
            }
        });
    }

    public void showCartCount(int count) {
        CartManager.setBadgeCount(cartBadge, count);
    }

    @Override
    public Fragment getFragment() {
        // Created lazily once and then reused, so later calls return the same fragment instance.
        if (wishFragment == null) {
            wishFragment = MyWishFragment.Companion.newInstance(getBundle());
        }
        return wishFragment;
    }

    @Override
    public void initToolbarMenuActionView(@NonNull final View menuActionView) {
        cartIcon = (ImageView) findActionViewById(R.id.ib_cart);
        cartBadge = (BadgeFrameLayout) findActionViewById(R.id.bfl_cart_num);
        // The click that opens the cart is set on the badge, not on the icon.
        cartBadge.setOnClickListener(v -> openCart(v));
    }

    private void openCart(View view) {
        ActivityNavigator.startActivity(context, CartActivity.class, null);
        // Tags the analytics event with "wish_list" as the entry point.
        AnalyticsEvents.sendOrderIdEvent("wish_list");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Kept so that updateEditMenu and the edit click can use it. The cart count is fetched
        // again each time the menu is created.
        editMenuItem = menu.findItem(R.id.action_edit);
        loadCartCount();
        return true;
    }

    @Override
    public int getMenuResId() {
        return R.menu.wishlist_menu;
    }

    @Override
    public int getMenuActionViewLayoutId() {
        return R.layout.menu_cart_main;
    }

    @Override
    public int getMenuActionItemId() {
        return R.id.action_cart;
    }

    @Override
    public boolean onToolbarMenuItemClick(int itemId, @NonNull MenuItem item) {
        if (itemId == R.id.action_edit) {
            if (wishFragment != null && wishFragment.isAdded()) {
                // allChecked is read before setEditMode flips the mode, so the rest of the branch
                // uses the earlier state. True means leaving the mode, which hides checkout and
                // clears any checked goods. False means entering it, which shows checkout.
                Boolean allChecked = wishFragment.getAllChecked();
                wishFragment.setEditMode(!allChecked);
                List<String> checkedIds = wishFragment.getCheckedGoodsIds();

                if (allChecked && checkedIds != null && checkedIds.size() > 0) {
                    wishFragment.setAllGoodsChecked(false);

                }

                wishFragment.refreshCheckoutState();
                wishFragment.getCheckoutView().setVisibility(allChecked ? View.GONE : View.VISIBLE);
                updateEditMenu();
            }
        }

        // The super call still runs for every item, including edit, and its result is returned.
        return super.onToolbarMenuItemClick(itemId, item);
    }
}
