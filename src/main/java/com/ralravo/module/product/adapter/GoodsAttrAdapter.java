/*
 * Renders each spec group (color first, then size rows) as a titled row of selectable value chips
 * inside a FlexboxLayout. convert builds the row: it picks a fallback title by position, shows the
 * size link only on rows after the first, and inflates one CheckedTextView per value.
 * bindAttrValue maps each value's flags to the chip's checked, clickable and enabled state. Chip
 * taps and the size link go to the AttrListener, and a chip tap then rebinds the whole list so
 * that flag changes made by the listener become visible.
 */
package com.ralravo.module.product.adapter;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralravo.bean.product.GoodsSpecType;
import com.valvato.app.ralravo.R;
import com.google.android.flexbox.FlexboxLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import com.ralravo.utils.ResourceUtils;
import app.core.util.StringEmptyUtils;
import com.ralravo.util.AttrUtils;

import java.util.List;

public class GoodsAttrAdapter extends BaseQuickAdapter<GoodsSpecType, BaseViewHolder> {

    public AttrListener listener;

    protected GoodsAttrAdapter() {
        super(0);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, GoodsSpecType goodsSpecType) {
        if (goodsSpecType == null) {
            return;
        }
        int layoutPosition = baseViewHolder.getLayoutPosition();
        String attrName;
        TextView tvSize = baseViewHolder.getView(R.id.tv_attribute_size);
        // Position 0 is treated as the color row and gets no size link. Every later row falls back
        // to the size label and shows the link.
        if (layoutPosition == 0) {
            attrName = ResourceUtils.getString(R.string.color);
            baseViewHolder.setText(R.id.tv_attribute_name, AttrUtils.formatAttrName(goodsSpecType.getAttrName()));
            tvSize.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvSize, View.GONE);
        } else {
            attrName = ResourceUtils.getString(R.string.size);
            tvSize.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvSize, View.VISIBLE);
        }
        // Decides the final title: the formatted attrName when present, otherwise the positional
        // fallback. For example, an empty attrName on row 2 shows the size label.
        if (StringEmptyUtils.isEmpty(goodsSpecType.getAttrName())) {
            baseViewHolder.setText(R.id.tv_attribute_name, attrName);
        } else {
            baseViewHolder.setText(R.id.tv_attribute_name, AttrUtils.formatAttrName(goodsSpecType.getAttrName()));
        }
        tvSize.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (listener != null) {
                    listener.onSizeClick();
                }
            }
        });

        FlexboxLayout viewGroup = baseViewHolder.getView(R.id.fbl_attribute_values);
        List<GoodsSpecType.GoodsSpecBean> list = goodsSpecType.list;
        if (list != null && list.size() > 0) {
            // The holder is reused across rows, so chips from an earlier binding are cleared
            // before one chip is inflated per value.
            viewGroup.removeAllViews();
            for (int i = 0; i < list.size(); i++) {
                View itemview = View.inflate(mContext, R.layout.item_goods_attr_value, null);
                CheckedTextView valueView = itemview.findViewById(R.id.tv_attr_value_name);
                bindAttrValue(valueView, list.get(i));
                // Stores the bean on the chip so that the click handler reads the bean bound to
                // this chip rather than a loop variable.
                valueView.setTag(R.id.recycler_view_item_id, list.get(i));
                valueView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        GoodsSpecType.GoodsSpecBean goodsAddValueBean = (GoodsSpecType.GoodsSpecBean) valueView.getTag(R.id.recycler_view_item_id);
                        if (listener != null && goodsAddValueBean != null) {
                            listener.onAttrSelected(goodsAddValueBean);
                            // Rebinds every row so that isCheck or disabled changes made inside
                            // onAttrSelected are redrawn. This only happens when a listener exists
                            // and the tag held a bean.
                            GoodsAttrAdapter.this.notifyDataSetChanged();
                        }
                    }
                });
                viewGroup.addView(itemview);
            }
        }
    }

    /**
     * 绑定属性值
     */
    public final void bindAttrValue(CheckedTextView textView, GoodsSpecType.GoodsSpecBean bean) {
        // isCheck == 1 makes the chip checked and non-clickable, so a selected value cannot be
        // tapped again. disabled == 0 keeps it enabled. For example, isCheck=1 and disabled=0 give
        // a checked, unclickable, enabled chip.
        textView.setText(bean.attrValue);
        textView.setChecked(bean.isCheck == 1);
        textView.setClickable(bean.isCheck != 1);
        textView.setEnabled(0 == bean.disabled);
    }

    public interface AttrListener {
        void onSizeClick();

        void onAttrSelected(GoodsSpecType.GoodsSpecBean bean);
    }
}
