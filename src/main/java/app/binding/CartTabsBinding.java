/*
 * Wraps a tab screen whose root is a LinearLayout. bind looks up a TabLayout, a TextView and a
 * FixedViewPager under that root and keeps them as final fields, so callers reach the views
 * without repeated id searches. The class has no inflate method, so the root view must already
 * exist before bind is called.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralravo.view.widget.viewpager.FixedViewPager;
import com.valvato.app.ralravo.R;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CartTabsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final TextView cartText;

    @NonNull
    public final FixedViewPager viewPager;

    private CartTabsBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabLayout, @NonNull TextView cartText,
            @NonNull FixedViewPager viewPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.cartText = cartText;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Lookups run in a fixed order and stop at the first miss. id still holds the last id tried,
     * so the exception names the first absent view. For example, if tv_to_cart is missing, the
     * view pager is never searched and tv_to_cart is reported.
     */
    @NonNull
    public static CartTabsBinding bind(@NonNull View rootView) {
        int id;
        TabLayout tabLayout;
        TextView cartText;
        FixedViewPager viewPager;

        id = R.id.tab_layout;
        tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
        if (tabLayout != null) {
            id = R.id.tv_to_cart;
            cartText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (cartText != null) {
                id = R.id.view_pager;
                viewPager = (FixedViewPager) ViewBindings.findChildViewById(rootView, id);
                if (viewPager != null) {
                    return new CartTabsBinding((LinearLayout) rootView, tabLayout, cartText,
                            viewPager);
                }
            }
        }

        throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
