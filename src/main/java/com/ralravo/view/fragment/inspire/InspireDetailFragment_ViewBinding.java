/*
 * Binds an InspireDetailFragment's root constraint layout, toolbar and recycler view from the
 * given root, throwing if an id is missing or has the wrong type. No click handlers are attached.
 * unbind only nulls the three fields and the target, and it throws IllegalStateException on a
 * second call.
 */
package com.ralravo.view.fragment.inspire;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvato.app.ralravo.R;

public class InspireDetailFragment_ViewBinding implements Unbinder {
    public InspireDetailFragment target;

    public InspireDetailFragment_ViewBinding(InspireDetailFragment inspireDetailFragment, View view) {
        this.target = inspireDetailFragment;
        inspireDetailFragment.cslRoot = Utils.findRequiredViewAsType(view, R.id.csl_root, "field 'cslRoot'", ConstraintLayout.class);
        inspireDetailFragment.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        inspireDetailFragment.recyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        InspireDetailFragment inspireDetailFragment = this.target;
        // target doubles as the bound flag: it becomes null on the first unbind, which sends any
        // repeat call to the exception below.
        if (inspireDetailFragment != null) {
            this.target = null;
            inspireDetailFragment.cslRoot = null;
            inspireDetailFragment.toolbar = null;
            inspireDetailFragment.recyclerView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
