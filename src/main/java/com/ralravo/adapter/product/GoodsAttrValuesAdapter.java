/*
 * Shows one row per goods attribute value as a CheckedTextView that reflects the value's state.
 * The base adapter asks for the row layout and a holder, and then calls bindViewHolder per
 * position. That call maps the bean's isCheck and disabled flags onto the view's checked,
 * clickable and enabled states.
 */
package com.ralravo.adapter.product;

import android.content.Context;
import android.view.View;
import android.widget.CheckedTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralravo.R;
import com.ralravo.adapter.base.BaseRecyclerAdapter;
import com.ralravo.bean.product.GoodsSpecType;

public class GoodsAttrValuesAdapter extends BaseRecyclerAdapter<GoodsSpecType.GoodsSpecBean> {
    public GoodsAttrValuesAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    public BaseRecyclerViewHolder createViewHolder(View itemView, int viewType) {
        return new GoodsAttrValuesViewHolder(itemView);
    }

    @Override
    public void bindViewHolder(BaseRecyclerViewHolder holder, int viewType, int position) {
        GoodsAttrValuesViewHolder h = (GoodsAttrValuesViewHolder) holder;
        GoodsSpecType.GoodsSpecBean g = getItem(position);

        h.tvAttrValueName.setText(g.getAttrValue());
        // Only isCheck equal to 1 counts as selected, and a selected value is made non-clickable
        // so tapping it again does nothing. For example, isCheck 1 and disabled 0 gives checked,
        // not clickable and enabled.
        h.tvAttrValueName.setChecked(g.getIsCheck() == 1 ? true : false);
        h.tvAttrValueName.setClickable(g.getIsCheck() == 1 ? false : true);
        // Enabled only when disabled is exactly 0; any other value greys the option out.
        h.tvAttrValueName.setEnabled(g.getDisabled() == 0 ? true : false);
    }

    @Override
    protected int getLayoutResId(int viewType) {
        return R.layout.item_goods_attr_value;
    }

    static class GoodsAttrValuesViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.tv_attr_value_name)
        CheckedTextView tvAttrValueName;

        GoodsAttrValuesViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
