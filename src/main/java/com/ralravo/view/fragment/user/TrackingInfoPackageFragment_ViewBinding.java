/*
 * Connects the views of TrackingInfoPackageFragment in ButterKnife style: the constructor finds
 * each required view by id, casts it and stores it in the fragment's field, then routes clicks on
 * the expand arrow to onViewClicked. unbind clears those fields and the click listener, and it can
 * run only once per binding.
 */
package com.ralravo.view.fragment.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvato.app.ralravo.R;

public class TrackingInfoPackageFragment_ViewBinding implements Unbinder {
    public TrackingInfoPackageFragment target;

    /**
     * Kept so unbind can remove the click listener from the same view it was set on.
     */
    public View arrowDownView;

    public TrackingInfoPackageFragment_ViewBinding(final TrackingInfoPackageFragment target, View source) {

        this.target = target;
        target.srlProductList = Utils.findRequiredViewAsType(source, R.id.srl_product_list,"field 'srlProductList'", RecyclerView.class);
        target.tvCarryCompay = Utils.findRequiredViewAsType(source, R.id.tv_carry_compay,"field 'tvCarryCompay'", TextView.class);
        target.tvTrackNumber = Utils.findRequiredViewAsType(source, R.id.tv_track_number,"field 'tvTrackNumber'", TextView.class);
        target.tvDeliveryAgency = Utils.findRequiredViewAsType(source,R.id.tv_delivery_agency,"field 'tvDeliveryAgency'", TextView.class);
        target.rvTrackingInfo = Utils.findRequiredViewAsType(source,R.id.rv_tracking_info,"field 'rvTrackingInfo'", RecyclerView.class);
        // The arrow is found as a plain View so that one reference serves both the typed field and
        // the click wiring.
        View view = Utils.findRequiredView(source,R.id.iv_product_list_arrow_down ,"field 'ivProductListArrowDown' and method 'onViewClicked'");
        target.ivProductListArrowDown = Utils.castView(view, R.id.iv_product_list_arrow_down,"field 'ivProductListArrowDown'",ImageView.class);
        arrowDownView = view;
        // ButterKnife's debouncing listener drops a click that follows another too quickly, so
        // toggleShowAll does not run twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        TrackingInfoPackageFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields, so any later call fails the check above.
        this.target = null;

        target.srlProductList = null;
        target.tvCarryCompay = null;
        target.tvTrackNumber = null;
        target.tvDeliveryAgency = null;
        target.rvTrackingInfo = null;
        target.ivProductListArrowDown = null;

        arrowDownView.setOnClickListener(null);
        arrowDownView = null;
    }
}
