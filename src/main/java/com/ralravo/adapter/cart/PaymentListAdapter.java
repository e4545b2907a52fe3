/*
 * Lists payment methods as rows with a logo, the method's description and a mark on the one
 * selected row. select only stores the chosen index, and each bind compares its position with it,
 * so the mark moves only when rows are bound again. The logo comes from AppConfig.payWayConfigMap
 * keyed by each bean's pay code.
 */
package com.ralravo.adapter.cart;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralravo.R;
import com.ralravo.adapter.base.BaseListAdapter;
import com.ralravo.bean.cart.PaymentBean;
import com.ralravo.configs.AppConfig;

public class PaymentListAdapter extends BaseListAdapter<PaymentBean> {
    /**
     * Defaults to 0, so the first row is marked before select is ever called.
     */
    private int selectedPosition;

    public PaymentListAdapter(Context context) {
        super(context);
    }

    /**
     * A payment method the server sends with enabled 0 can't be chosen.
     */
    public boolean isDisabled(int position) {
        // Only the exact value 0 counts as disabled; any other value is treated as enabled.
        return getItem(position).getEnabled() == 0;
    }

    public void select(int position) {
        // Stores the index without redrawing, so the caller must refresh the list for the mark to
        // move.
        selectedPosition = position;
    }

    @Override
    protected BaseViewHolder createViewHolder(final View itemView, final int viewType) {
        return new PaymentViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(
            final BaseViewHolder viewHolder, final int viewType, final int position) {
        PaymentViewHolder holder = (PaymentViewHolder) viewHolder;
        PaymentBean bean = getItem(position);
        // Unselected rows hide the mark as INVISIBLE, which keeps its space so the row layout does
        // not shift when the selection changes.
        holder.cbPayWaySelect.setVisibility(selectedPosition != position ? View.INVISIBLE : View.VISIBLE);
        holder.tvPayWayName.setText(bean.getPayDesc());

        String paycode = bean.getPayCode();
        // Every pay code in the list needs an entry in payWayConfigMap, because a missing code
        // yields null and the next line then calls getIconResId on it.
        AppConfig.PayWayConfig payIcon = AppConfig.payWayConfigMap.get(paycode);
        holder.ivPayWayLogo.setImageResource(payIcon.getIconResId());
    }

    @Override
    protected int getLayoutId(final int viewType) {
        return R.layout.item_pay_order_payway;
    }

    static class PaymentViewHolder extends BaseListAdapter.BaseViewHolder {
        @BindView(R.id.iv_pay_way_logo)
        ImageView ivPayWayLogo;
        @BindView(R.id.tv_pay_way_name)
        TextView tvPayWayName;
        @BindView(R.id.cb_pay_way_select)
        ImageView cbPayWaySelect;

        PaymentViewHolder(final View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
