/*
 * Lists shipping options and marks the selected one with a check icon by comparing ids. Each row
 * also shows a rounded-up price, a recommend badge and an optional tips icon. The tips icon
 * carries its fee and tip template as view tags. The adapter, acting as the shared click listener,
 * reads those tags back and shows the tip in a dialog with the fee formatted into it.
 * setSelectedShipping only stores the choice, so rows show the new check mark only after the
 * adapter is rebound.
 */
package com.ralravo.adapter.cart;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralravo.bean.cart.ShippingBean;
import com.ralravo.module.wiget.CurrencyTextView;
import com.ralravo.remote.model.ExchangeRateManager;
import com.ralravo.utils.ResourceUtils;
import com.ralravo.utils.StringUtils;
import com.valvato.app.ralravo.R;

import ui.EntityRecyclerAdapter;

import java.math.RoundingMode;

public class SelectedShippingAdapter extends EntityRecyclerAdapter<ShippingBean> implements View.OnClickListener {

    /**
     * A null value means nothing is checked. Matching uses getId(), not object identity.
     */
    public ShippingBean selectedShipping;

    public SelectedShippingAdapter(@NonNull Context context) {
        super(context);
    }

    @Override
    public void bindView(RecyclerItemHolder holder, int itemViewType, int position) {
        ShippingViewHolder shippingHolder = (ShippingViewHolder) holder;
        ShippingBean shipping = getItem(position);
        // A null item returns early, leaving whatever a recycled holder showed before.
        if (shipping == null) {
            return;
        }
        // equals is called on the selected bean's id, so a selected shipping must carry a non-null
        // id.
        boolean isChecked = selectedShipping != null && selectedShipping.getId().equals(shipping.getId());
        // INVISIBLE rather than GONE keeps the icon's space, so unchecked rows keep the same
        // layout.
        shippingHolder.cbCheckOutShippingCost.setVisibility(isChecked ? View.VISIBLE : View.INVISIBLE);
        shippingHolder.tvShippingDesc.setText(shipping.getShipName() + " (" + shipping.getShipDesc() + ")");
        shippingHolder.tvShippingPrice.setAmount(shipping.getShipPrice(), RoundingMode.UP);
        shippingHolder.rlShippingContainer.setTag(R.id.recycler_view_item_id, position);
        shippingHolder.tvReccomend.setVisibility(shipping.recommend == 1 ? View.VISIBLE : View.GONE);
        // The tips icon appears only when the remote-fee tip text is not blank.
        shippingHolder.ivShippingTips.setVisibility(StringUtils.isNotBlank(shipping.expRemoteFeeTip) ? View.VISIBLE : View.GONE);
        // These two tags are the only way onClick learns the row's fee and tip, because one
        // listener serves every row.
        shippingHolder.ivShippingTips.setTag(R.id.recycler_view_item_id, shipping.expRemoteFee);
        shippingHolder.ivShippingTips.setTag(R.id.checkout_shipping_tips, shipping.expRemoteFeeTip);
        // The adapter itself is the listener, so no per-row object is created on each bind.
        shippingHolder.ivShippingTips.setOnClickListener(this);
    }

    @Override
    public RecyclerItemHolder createHolder(View layoutView, int viewType) {
        return new ShippingViewHolder(layoutView);
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_order_detail_shipping;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_shipping_tips) {
            Object doubleObj = v.getTag(R.id.recycler_view_item_id);
            Object strObj = v.getTag(R.id.checkout_shipping_tips);
            // If either tag is missing, the click does nothing.
            if (doubleObj == null || strObj == null) {
                return;
            }
            // The tag must hold a Double; it is unboxed here, and any other boxed type would fail
            // the cast.
            double remoteFee = (double) doubleObj;
            // Example: a tip reading "Remote fee ##amount##" with a fee of 3.2 becomes that text
            // with 3.2 formatted by ExchangeRateManager and rounded up in place of the
            // placeholder.
            String tips = strObj.toString()
                    .replace("##amount##", ExchangeRateManager.getInstance().formatAmount(remoteFee, RoundingMode.UP));

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(tips)
                    .setCancelable(true)
                    .setPositiveButton(ResourceUtils.getString(R.string.dialog_ok), SelectedShippingAdapter::dismissDialog)
                    .show();
        }
    }

    /**
     * Matches DialogInterface.OnClickListener so it can be passed as a method reference for the OK
     * button.
     */
    public static void dismissDialog(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }

    public void setSelectedShipping(ShippingBean shippingBean) {
        this.selectedShipping = shippingBean;
    }

    public static class ShippingViewHolder extends RecyclerItemHolder {

        @BindView(R.id.tv_shipping_desc)
        TextView tvShippingDesc;

        @BindView(R.id.tv_shipping_price)
        CurrencyTextView tvShippingPrice;

        @BindView(R.id.cb_check_out_shipping_cost)
        ImageView cbCheckOutShippingCost;

        @BindView(R.id.rl_shipping_container)
        RelativeLayout rlShippingContainer;

        @BindView(R.id.tv_reccomend)
        TextView tvReccomend;

        @BindView(R.id.iv_shipping_tips)
        ImageView ivShippingTips;

        /**
         * Binding happens once per holder, here in the constructor; bindView only updates the
         * views.
         */
        public ShippingViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
