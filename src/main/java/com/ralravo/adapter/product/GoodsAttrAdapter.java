/*
 * Lists a product's attribute types; each row shows the formatted attribute name and its possible
 * values as views in a FlexboxLayout. Each bind builds a GoodsAttrValuesAdapter for that row, asks
 * it for one view per value and adds those views to the flexbox. Clicking a value passes it to the
 * listener set with setOnSpecSelectedListener and then notifies that values adapter.
 */
package com.ralravo.adapter.product;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralravo.R;
import com.ralravo.adapter.base.BaseListAdapter;
import com.ralravo.adapter.base.BaseListAdapter.OnItemClickListener;
import com.ralravo.bean.product.GoodsSpecType;
import com.ralravo.log.DebugLog;
import com.ralravo.util.AttrUtils;
import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

/**
 * 商品详情属性
 */

public class GoodsAttrAdapter extends BaseListAdapter<GoodsSpecType> {

    private GoodsAttrSelectListener valueSelectListener;

    @Override
    protected BaseViewHolder createViewHolder(View itemView, int viewType) {
        return new GoodsAttrViewHolder(itemView);
    }

    @Override
    protected void bindViewHolder(BaseViewHolder holder, int viewType, final int position) {
        GoodsAttrViewHolder viewHolder = (GoodsAttrViewHolder) holder;
        final GoodsSpecType specBean = getItem(position);
        viewHolder.tvAttributeName.setText(AttrUtils.formatAttrName(specBean.getAttrName()));
        List<GoodsSpecType.GoodsSpecBean> attributeBeen = specBean.getList();
        // Rows are recycled, so the previous attribute's value views are removed before new ones
        // are added; a null or empty value list leaves the flexbox empty.
        viewHolder.fblAttributeValues.removeAllViews();
        if (attributeBeen != null && attributeBeen.size() > 0) {
            final GoodsAttrValuesAdapter valuesAdapter = new GoodsAttrValuesAdapter(context);
            valuesAdapter.setData(attributeBeen);
            valuesAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // position here is the index within this attribute's values, not the row
                    // position in the outer list.
                    GoodsSpecType.GoodsSpecBean item = (GoodsSpecType.GoodsSpecBean) valuesAdapter.getItem(position);
                    DebugLog.log("LockValuesAdapter>>>>>>>>>>position:" + position
                            + ",attributeBean:" + specBean.getAttrName());
                    // With no listener set or no item at that index, the click is only logged.
                    if (valueSelectListener != null && item != null) {
                        valueSelectListener.onValueSelected(item);
                        valuesAdapter.notifyDataSetChanged();
                    }
                }
            });
            int count = attributeBeen.size();
            for (int j = 0; j < count; j++) {
                // Views are requested with no convertView and no parent, so nothing is reused from
                // an earlier bind and the flexbox becomes each view's parent.
                View view = valuesAdapter.getView(j, null, null);
                viewHolder.fblAttributeValues.addView(view);
            }
        }
    }

    @Override
    protected int getLayoutResId(int layoutResId) {
        return R.layout.item_goods_attr_layout;
    }

    public GoodsAttrAdapter(Context context) {
        super(context);
    }

    public void setOnSpecSelectedListener(GoodsAttrSelectListener valueSelectListener) {
        this.valueSelectListener = valueSelectListener;
    }

    public interface GoodsAttrSelectListener {
        void onValueSelected(GoodsSpecType.GoodsSpecBean attributeBean);
    }

    static class GoodsAttrViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_attribute_name)
        TextView tvAttributeName;
        @BindView(R.id.fbl_attribute_values)
        FlexboxLayout fblAttributeValues;

        GoodsAttrViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
