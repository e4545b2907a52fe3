/*
 * Data binding for a coupon list screen. mapBindings collects the views listed in sViewsWithIds
 * into an array; slots 1 to 4 go to the SubjectFragmentBinding constructor and slot 0 becomes
 * rootLayout. mDirtyFlags, read and written under the instance lock, is the only binding state:
 * markDirtyAndRebind sets it, hasPendingBindings tests it, and executeBindings clears it without
 * writing to any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralravo.module.subject.wiget.FloatInnerRecyclerView;
import com.ralravo.view.widget.CircleImageView;
import com.valvato.app.ralravo.R;

public class CouponListBinding2 extends SubjectFragmentBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each layout id to the array slot the private constructor reads it from, so changing an
     * index here means changing the matching cast there.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_coupon_item_container, 1);
        sViewsWithIds.put(R.id.swipe_refresh_layout, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
        sViewsWithIds.put(R.id.circle_image_view, 4);
    }

    /**
     * Starts at -1, which is nonzero, so hasPendingBindings reports work even before the
     * constructor marks the binding dirty.
     */
    public long mDirtyFlags = -1L;

    @NonNull
    public final ConstraintLayout rootLayout;

    public CouponListBinding2(DataBindingComponent bindingComponent, @NonNull View view) {
        // Five slots are needed: indices 1 to 4 from sViewsWithIds, plus slot 0, which the
        // constructor reads as the root.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private CouponListBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 1 is bound by hand through CouponCountdownBinding.bind, since sIncludes lists no
        // included layouts. If the layout lacks that view, null is passed on instead.
        super(bindingComponent, view, 0
                , (CircleImageView) bindings[4]
                , bindings[1] != null ? CouponCountdownBinding.bind((View) bindings[1]) : null
                , (FloatInnerRecyclerView) bindings[3]
                , (SwipeRefreshLayout) bindings[2]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        // The flag is set under the lock before requestRebind() runs, so hasPendingBindings() already sees pending work.
        markDirtyAndRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void markDirtyAndRebind() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
