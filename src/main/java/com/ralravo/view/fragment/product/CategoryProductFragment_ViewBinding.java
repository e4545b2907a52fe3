/*
 * Binds a CategoryProductFragment's views from the given root: the category, sort and filter tabs,
 * a filter list, reset and apply actions, a drawer layout, a see-all drop view and a floating
 * relative layout. Five of these views get debounced listeners: category, sort, filter, reset and
 * apply. All five call the same onViewClicked, so the clicked view is the only thing that tells
 * the calls apart. The binder keeps its own reference to each clickable view so unbind can detach
 * the listeners after nulling the target's fields. A second unbind throws IllegalStateException.
 */
package com.ralravo.view.fragment.product;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralravo.view.SeeAllDropView;
import com.ralravo.view.widget.RotateIndicatorTextView;
import com.valvato.app.ralravo.R;

public class CategoryProductFragment_ViewBinding implements Unbinder {
    public CategoryProductFragment target;
    /**
     * Each view* field duplicates a target field so unbind can remove the listener even though it
     * nulls the target's copy first.
     */
    public View viewCategory;
    public View viewFilter;
    public View viewApply;
    public View viewReset;
    public View viewSort;

    public CategoryProductFragment_ViewBinding(final CategoryProductFragment categoryProductFragment, View view) {
        this.target = categoryProductFragment;
        // findRequiredView throws if tv_category is absent, and castView then throws if it is not
        // a RotateIndicatorTextView.
        View findRequiredView = Utils.findRequiredView(view, R.id.tv_category, "field 'tvCategory' and method 'onViewClicked'");
        categoryProductFragment.tvCategory = Utils.castView(findRequiredView, R.id.tv_category, "field 'tvCategory'", RotateIndicatorTextView.class);
        this.viewCategory = findRequiredView;
        // Each listener passes the tapped view straight to onViewClicked. The same pattern repeats
        // below for sort, filter, reset and apply.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                categoryProductFragment.onViewClicked(view2);
            }
        });
        View findRequiredView2 = Utils.findRequiredView(view, R.id.tv_sort, "field 'tvSort' and method 'onViewClicked'");
        categoryProductFragment.tvSort = Utils.castView(findRequiredView2, R.id.tv_sort, "field 'tvSort'", RotateIndicatorTextView.class);
        this.viewSort = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                categoryProductFragment.onViewClicked(view2);
            }
        });
        View findRequiredView3 = Utils.findRequiredView(view, R.id.tv_filter, "field 'tvFilter' and method 'onViewClicked'");
        categoryProductFragment.tvFilter = Utils.castView(findRequiredView3, R.id.tv_filter, "field 'tvFilter'", RotateIndicatorTextView.class);
        this.viewFilter = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                categoryProductFragment.onViewClicked(view2);
            }
        });
        // In this fragment's layout, ll_category must be a ConstraintLayout and rv_filters a
        // RecyclerView, or the typed lookup throws.
        categoryProductFragment.constraintLayout = Utils.findRequiredViewAsType(view, R.id.ll_category, "field 'constraintLayout'", ConstraintLayout.class);
        categoryProductFragment.rlFilterList = Utils.findRequiredViewAsType(view, R.id.rv_filters, "field 'rlFilterList'", RecyclerView.class);
        // Reset and apply are bound as plain TextViews, unlike the three RotateIndicatorTextView
        // tabs above.
        View findRequiredView4 = Utils.findRequiredView(view, R.id.tv_filter_reset, "field 'tvReset' and method 'onViewClicked'");
        categoryProductFragment.tvReset = Utils.castView(findRequiredView4, R.id.tv_filter_reset, "field 'tvReset'", TextView.class);
        this.viewReset = findRequiredView4;
        findRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                categoryProductFragment.onViewClicked(view2);
            }
        });
        View findRequiredView5 = Utils.findRequiredView(view, R.id.tv_filter_apply, "field 'tvApply' and method 'onViewClicked'");
        categoryProductFragment.tvApply = Utils.castView(findRequiredView5, R.id.tv_filter_apply, "field 'tvApply'", TextView.class);
        this.viewApply = findRequiredView5;
        findRequiredView5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                categoryProductFragment.onViewClicked(view2);
            }
        });
        categoryProductFragment.drawerLayout = Utils.findRequiredViewAsType(view, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
        categoryProductFragment.seeAllDropView = Utils.findRequiredViewAsType(view, R.id.see_all_view, "field 'seeAllDropView'", SeeAllDropView.class);
        // The rl_float_Cart view is bound to rlTop and must be a RelativeLayout.
        categoryProductFragment.rlTop = Utils.findRequiredViewAsType(view, R.id.rl_float_Cart, "field 'rlTop'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        CategoryProductFragment categoryProductFragment = this.target;
        // target is null only after an earlier unbind, so a repeat call skips this block and
        // reaches the exception.
        if (categoryProductFragment != null) {
            this.target = null;
            categoryProductFragment.tvCategory = null;
            categoryProductFragment.tvSort = null;
            categoryProductFragment.tvFilter = null;
            categoryProductFragment.constraintLayout = null;
            categoryProductFragment.rlFilterList = null;
            categoryProductFragment.tvReset = null;
            categoryProductFragment.tvApply = null;
            categoryProductFragment.drawerLayout = null;
            categoryProductFragment.seeAllDropView = null;
            categoryProductFragment.rlTop = null;
            // Listeners are cleared through the binder's own references because the target's
            // fields for these views were nulled just above. Clearing them drops each listener's
            // hold on the fragment.
            this.viewCategory.setOnClickListener(null);
            this.viewCategory = null;
            this.viewSort.setOnClickListener(null);
            this.viewSort = null;
            this.viewFilter.setOnClickListener(null);
            this.viewFilter = null;
            this.viewReset.setOnClickListener(null);
            this.viewReset = null;
            this.viewApply.setOnClickListener(null);
            this.viewApply = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
