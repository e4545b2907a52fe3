/*
 * Binds a filter bar whose root is a LinearLayout, exposing its filter, sort and see-all sections,
 * category row, divider and labels as typed fields. bind looks up each child by id in a fixed
 * order and stops at the first one that is absent. Otherwise it passes every view to the private
 * constructor, and the resulting object only stores references and returns the root from getView.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valvato.app.ralravo.R;

import androidx.viewbinding.ViewBindings;
import ui.view.ViewProvider;

/**
 * Every field is assigned once from bind's results and is non-null, so callers can use the fields
 * without checks.
 */
public final class FilterBarBinding implements ViewProvider {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RelativeLayout flFilter;

    @NonNull
    public final RelativeLayout flSeeAll;

    @NonNull
    public final RelativeLayout flSort;

    @NonNull
    public final View line;

    @NonNull
    public final LinearLayout llCategory;

    @NonNull
    public final TextView tvFilter;

    @NonNull
    public final TextView tvSeeAll;

    @NonNull
    public final TextView tvSort;

    private FilterBarBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout flFilter,
            @NonNull RelativeLayout flSeeAll, @NonNull RelativeLayout flSort, @NonNull View line,
            @NonNull LinearLayout llCategory, @NonNull TextView tvFilter,
            @NonNull TextView tvSeeAll, @NonNull TextView tvSort) {
        this.rootView = rootView;
        this.flFilter = flFilter;
        this.flSeeAll = flSeeAll;
        this.flSort = flSort;
        this.line = line;
        this.llCategory = llCategory;
        this.tvFilter = tvFilter;
        this.tvSeeAll = tvSeeAll;
        this.tvSort = tvSort;
    }

    @Override
    @NonNull
    public LinearLayout getView() {
        return rootView;
    }

    /**
     * Precondition: rootView must be a LinearLayout holding all eight children. A child of the
     * wrong type throws ClassCastException at its cast, and an absent child leads to the
     * NullPointerException below.
     */
    @NonNull
    public static FilterBarBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so breaking out of the labeled block leaves the failing id
        // here. For example, a layout without tv_sort leaves R.id.tv_sort.
        int id;
        // Leaving this block by break means a lookup failed; control cannot fall through its end
        // because the last statement returns.
        missingId: {
            id = R.id.fl_filter;
            RelativeLayout flFilter = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.fl_filter);
            if (flFilter == null) {
                break missingId;
            }

            id = R.id.fl_see_all;
            RelativeLayout flSeeAll = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.fl_see_all);
            if (flSeeAll == null) {
                break missingId;
            }

            id = R.id.fl_sort;
            RelativeLayout flSort = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.fl_sort);
            if (flSort == null) {
                break missingId;
            }

            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, R.id.line);
            if (line == null) {
                break missingId;
            }

            id = R.id.ll_category;
            LinearLayout llCategory = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ll_category);
            if (llCategory == null) {
                break missingId;
            }

            id = R.id.tv_filter;
            TextView tvFilter = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_filter);
            if (tvFilter == null) {
                break missingId;
            }

            id = R.id.tv_see_all;
            TextView tvSeeAll = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_see_all);
            if (tvSeeAll == null) {
                break missingId;
            }

            id = R.id.tv_sort;
            TextView tvSort = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_sort);
            if (tvSort == null) {
                break missingId;
            }

            // The root is not searched for but cast directly, so a root that is not a LinearLayout
            // fails only here, after all its children were found.
            return new FilterBarBinding((LinearLayout) rootView, flFilter, flSeeAll, flSort, line,
                    llCategory, tvFilter, tvSeeAll, tvSort);
        }
        // Resolves the failing id to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
