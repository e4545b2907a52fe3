/*
 * Binds the grid fragment's three views by id when ButterKnife.bind is called, and clears them
 * again on unbind. Views are looked up through Utils.findRequiredView*, which throws if an id is
 * missing from the layout or has the wrong type.
 */
package com.ralravo.visionsearch;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvato.app.ralravo.R;

public class HwImageSearchProductsResultFragment_ViewBinding implements Unbinder {

    public HwImageSearchProductsResultFragment target;

    public HwImageSearchProductsResultFragment_ViewBinding(HwImageSearchProductsResultFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeView = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeView'", SwipeRefreshLayout.class);
        target.loadingView = Utils.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
    }

    @Override
    public void unbind() {
        HwImageSearchProductsResultFragment target = this.target;
        // A second unbind call throws, because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mSwipeView = null;
        target.loadingView = null;
    }
}
