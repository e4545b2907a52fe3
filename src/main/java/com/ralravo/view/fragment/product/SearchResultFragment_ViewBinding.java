/*
 * Binds a SearchResultFragment's sort, filter and see-all controls, a drop view and a linear
 * layout from the given root. The clickable targets are the three RelativeLayout views fl_sort,
 * fl_filter and fl_see_all. Each gets a debounced listener that calls onViewClicked, while the
 * separate sort, filter and see-all TextViews are bound without listeners. unbind nulls eight
 * target fields, then detaches the three listeners through the binder's own references. Calling it
 * again throws IllegalStateException.
 */
package com.ralravo.view.fragment.product;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralravo.view.SeeAllDropView;
import com.valvato.app.ralravo.R;

public final class SearchResultFragment_ViewBinding implements Unbinder {
    public SearchResultFragment target;
    /**
     * Held apart from the target's container fields so the listeners can still be removed after
     * unbind has nulled those fields.
     */
    public View viewSeeAll;
    public View viewFilter;
    public View viewSort;

    public SearchResultFragment_ViewBinding(final SearchResultFragment searchResultFragment, View view) {
        this.target = searchResultFragment;
        searchResultFragment.mTvSort = Utils.findRequiredViewAsType(view, R.id.tv_sort, "field 'mTvSort'", TextView.class);
        // Taps reach onViewClicked only through fl_sort; the tv_sort view bound above gets no
        // listener here.
        View findRequiredView = Utils.findRequiredView(view, R.id.fl_sort, "field 'mFlSort' and method 'onViewClicked'");
        searchResultFragment.mFlSort = Utils.castView(findRequiredView, R.id.fl_sort, "field 'mFlSort'", RelativeLayout.class);
        this.viewSort = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                searchResultFragment.onViewClicked(view2);
            }
        });
        View findRequiredView2 = Utils.findRequiredView(view, R.id.fl_filter, "field 'rlFilter' and method 'onViewClicked'");
        searchResultFragment.rlFilter = Utils.castView(findRequiredView2, R.id.fl_filter, "field 'rlFilter'", RelativeLayout.class);
        this.viewFilter = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                searchResultFragment.onViewClicked(view2);
            }
        });
        searchResultFragment.mTvFilter = Utils.findRequiredViewAsType(view, R.id.tv_filter, "field 'mTvFilter'", TextView.class);
        searchResultFragment.tv_see_all = Utils.findRequiredViewAsType(view, R.id.tv_see_all, "field 'tv_see_all'", TextView.class);
        View findRequiredView3 = Utils.findRequiredView(view, R.id.fl_see_all, "field 'fl_see_all' and method 'onViewClicked'");
        searchResultFragment.fl_see_all = Utils.castView(findRequiredView3, R.id.fl_see_all, "field 'fl_see_all'", RelativeLayout.class);
        this.viewSeeAll = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                searchResultFragment.onViewClicked(view2);
            }
        });
        searchResultFragment.seeAllDropView = Utils.findRequiredViewAsType(view, R.id.see_all_view, "field 'seeAllDropView'", SeeAllDropView.class);
        // Here ll_category must be a LinearLayout, while the category product binding reads the
        // same id as a ConstraintLayout. Each fragment's own layout decides which type is valid.
        searchResultFragment.linearLayout = Utils.findRequiredViewAsType(view, R.id.ll_category, "field 'linearLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SearchResultFragment searchResultFragment = this.target;
        // A null target marks a finished unbind, so a second call throws instead of touching the
        // already-nulled view fields.
        if (searchResultFragment != null) {
            this.target = null;
            searchResultFragment.mTvSort = null;
            searchResultFragment.mFlSort = null;
            searchResultFragment.rlFilter = null;
            searchResultFragment.mTvFilter = null;
            searchResultFragment.tv_see_all = null;
            searchResultFragment.fl_see_all = null;
            searchResultFragment.seeAllDropView = null;
            searchResultFragment.linearLayout = null;
            // Detaching each listener releases the anonymous class's reference to the fragment.
            this.viewSort.setOnClickListener(null);
            this.viewSort = null;
            this.viewFilter.setOnClickListener(null);
            this.viewFilter = null;
            this.viewSeeAll.setOnClickListener(null);
            this.viewSeeAll = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
