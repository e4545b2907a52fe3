/*
 * Collects the views of a filter panel rooted in a RelativeLayout into final fields: a
 * LinearLayout, a RecyclerView, two TextViews and a plain View. Callers then read these fields
 * instead of repeating lookups. bind resolves each child by resource ID in a fixed order and
 * throws a NullPointerException for the first one absent. After that it casts the root and hands
 * everything to the private constructor. The caller must pass an already inflated hierarchy, since
 * nothing here inflates a layout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvato.app.ralravo.R;

public final class FilterPanelBinding implements ViewBinding {
    /**
     * Holds the same object bind received, cast to RelativeLayout, and getRoot returns it.
     */
    public final @NonNull RelativeLayout rootView;
    public final @NonNull LinearLayout llBottom;
    public final @NonNull RecyclerView rvFilters;
    public final @NonNull TextView tvFilterApply;
    public final @NonNull TextView tvFilterReset;
    public final @NonNull View vvLine;

    private FilterPanelBinding(@NonNull RelativeLayout rootView,
                               @NonNull LinearLayout llBottom,
                               @NonNull RecyclerView rvFilters,
                               @NonNull TextView tvFilterApply,
                               @NonNull TextView tvFilterReset,
                               @NonNull View vvLine) {
        this.rootView = rootView;
        this.llBottom = llBottom;
        this.rvFilters = rvFilters;
        this.tvFilterApply = tvFilterApply;
        this.tvFilterReset = tvFilterReset;
        this.vvLine = vvLine;
    }

    @Override
    public @NonNull RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Searches below rootView, not rootView itself, so every ID must belong to a descendant. A
     * missing one ends in a NullPointerException whose message holds the name from
     * getResourceName, such as a string ending in id/rv_filters.
     */
    public static @NonNull FilterPanelBinding bind(@NonNull View rootView) {
        // This variable is reused for every lookup, so the message built after a failed check
        // always names the ID just tried.
        int id;

        id = R.id.ll_bottom;
        LinearLayout ll_bottom = ViewBindings.findChildViewById(rootView, id);
        if (ll_bottom == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.rv_filters;
        RecyclerView rv_filters = ViewBindings.findChildViewById(rootView, id);
        if (rv_filters == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tv_filter_apply;
        TextView tv_filter_apply = ViewBindings.findChildViewById(rootView, id);
        if (tv_filter_apply == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tv_filter_reset;
        TextView tv_filter_reset = ViewBindings.findChildViewById(rootView, id);
        if (tv_filter_reset == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.vv_line;
        View vv_line = ViewBindings.findChildViewById(rootView, id);
        if (vv_line == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The cast comes after all lookups, so a root of the wrong type surfaces as
        // ClassCastException only once every child was found.
        RelativeLayout root = (RelativeLayout) rootView;
        // Arguments follow the constructor's parameter order. The two TextViews share a type, so
        // swapping them still compiles but wires each field to the wrong view.
        return new FilterPanelBinding(
                root,
                ll_bottom,
                rv_filters,
                tv_filter_apply,
                tv_filter_reset,
                vv_line
        );
    }
}
