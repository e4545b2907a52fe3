/*
 * Renders one attribute row as a title, an optional size-chart trigger and a wrapping group of
 * SkuItemView values. populate builds one value view per string, and each click goes through
 * ItemClickListener to onValueClicked, which reports a SkuAttribute and a toggled flag to the
 * SkuAttributeListener. The owner then redraws the row in a fixed order: clearSelection disables
 * every value, enableValue re-enables the reachable ones, and selectAttribute marks the chosen
 * one. With showValue set, the reported key is the literal "Size" and the title is rewritten to
 * show the chosen value.
 */
package com.ralravo.view.widget.sku.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.sku.SkuAttributeListener;
import app.view.util.ViewUtils;
import com.ralravo.bean.product.SkuAttribute;
import com.valvato.app.ralravo.R;
import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

/**
 * 普通Sku规格属性显示区域View
 */

public class SkuItemLayout extends LinearLayout {
    /**
     * Row title; getAttributeName reads its current text back, so a selectAttribute call under
     * showValue changes what that method returns.
     */
    public TextView nameView;
    /**
     * Size-chart trigger, shown only through setSizeDetailShow(true); a tap on it calls
     * listener.onReset.
     */
    public TextView sizeView;
    public FlexboxLayout valuesLayout;

    /**
     * Must be set before any value is clicked, because onValueClicked calls it without a null
     * check.
     */
    public SkuAttributeListener listener;

    public boolean showValue = false;  // 是否动态显示属性值

    public SkuItemLayout(Context context) {
        super(context);
        init(context);
    }

    public SkuItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SkuItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * attributeIndex is the slot in the owner's selection list that this row's clicks address. Old
     * value views are removed first, so repeated calls replace the values instead of appending to
     * them.
     */
    public void populate(int attributeIndex, String key, List<String> values) {
        valuesLayout.removeAllViewsInLayout();
        nameView.setText(key);

        for (int i = 0; i < values.size(); i++) {
            SkuItemView itemView = new SkuItemView(getContext());
            itemView.setId(ViewUtils.newViewId());
            LayoutParams valueParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            itemView.setLayoutParams(valueParams);
            itemView.setValue(values.get(i));
            // The listener captures the row index and this exact view, so a click reports that
            // view's own attrValue.
            itemView.setItemClickListener(new ItemClickListener(attributeIndex, itemView));
            valuesLayout.addView(itemView);
        }
    }

    // 清空选区
    public void clearSelection() {
        // Every child is cast to SkuItemView, which holds because only populate adds children to
        // valuesLayout. State 2 greys each value out until enableValue restores it.
        for (int i = 0; i < valuesLayout.getChildCount(); i++) {
            SkuItemView skuItemView = (SkuItemView) valuesLayout.getChildAt(i);
            skuItemView.setSelected(false);
            skuItemView.setSkuSelectState(2);  // 不可选
        }
    }

    /**
     * Inflates item_goods_attr_layout without a parent and adds it as the single child of this
     * vertical layout. The three views must exist in that layout before any other method runs.
     */
    public final void init(Context context) {
        setOrientation(VERTICAL);
        View itemView = View.inflate(context, R.layout.item_goods_attr_layout, null);

        nameView = itemView.findViewById(R.id.tv_attribute_name);
        sizeView = itemView.findViewById(R.id.tv_attribute_size);
        valuesLayout = itemView.findViewById(R.id.fbl_attribute_values);

        // A tap on the size text goes out as onReset, which SkuSelectAttrView turns into a
        // size-chart request.
        sizeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onReset();
                }
            }
        });

        addView(itemView);
    }

    /**
     * 值点击
     *
     * @param index    属性索引
     * @param itemView 值
     */
    public final void onValueClicked(int index, SkuItemView itemView) {
        // Clicking a value that is already selected reports false, and SkuSelectAttrView ignores
        // false.
        boolean select = !itemView.isSelected();  // 当前是否为选中
        SkuAttribute attribute = new SkuAttribute();
        // The fixed "Size" key is used because under showValue the title may already read "Size :
        // M", so getAttributeName would not return a clean key.
        if (showValue) {
            attribute.setKey("Size");
        } else {
            attribute.setKey(getAttributeName());
        }

        attribute.setValue(itemView.getAttrValue());
        listener.onAttributeSelected(index, select, attribute);
    }

    public class ItemClickListener implements OnClickListener {
        public int position;
        public SkuItemView itemView;

        public ItemClickListener(int position, SkuItemView itemView) {
            this.position = position;
            this.itemView = itemView;
        }

        @Override
        public void onClick(View v) {
            onValueClicked(position, itemView);
        }
    }

    /**
     * 设置值可选
     *
     * @param enableValue 可选值
     */
    public void enableValue(String enableValue) {
        // Compares by string equality against each view's attrValue, so every view holding that
        // value becomes selectable (state 1) and unselected.
        for (int i = 0; i < valuesLayout.getChildCount(); i++) {
            SkuItemView skuItemView = (SkuItemView) valuesLayout.getChildAt(i);
            if (enableValue.equals(skuItemView.getAttrValue())) {
                skuItemView.setSkuSelectState(1);  // 可选
                skuItemView.setSelected(false);
            }
        }
    }


    /**
     * 获取属性名称
     */
    public String getAttributeName() {
        return nameView.getText().toString();
    }

    /**
     * The value must be non-null. An empty value marks an unchosen slot: views built from empty
     * strings keep a null attrValue, so "".equals fails and nothing gets selected. For example, a
     * value "M" sets the matching view to state 0 and, under showValue, the title to "Size : M".
     */
    public void selectAttribute(SkuAttribute attribute) {
        for (int i = 0; i < valuesLayout.getChildCount(); i++) {
            SkuItemView skuItemView = (SkuItemView) valuesLayout.getChildAt(i);
            if (attribute.getValue().equals(skuItemView.getAttrValue())) {
                skuItemView.setSkuSelectState(0);  // 选中
                skuItemView.setSelected(true);

                if (showValue) {
                    nameView.setText("Size : " + attribute.getValue());
                }
            }
        }
    }

    @Override
    public boolean isSelected() {
        for (int i = 0; i < valuesLayout.getChildCount(); i++) {
            SkuItemView skuItemView = (SkuItemView) valuesLayout.getChildAt(i);

            if (skuItemView.isSelected()) {
                return true;
            }
        }
        return false;
    }

    public void setListener(SkuAttributeListener listener) {
        this.listener = listener;
    }

    public void setShowValue(boolean showValue) {
        this.showValue = showValue;
    }

    /**
     * GONE removes the size text from layout entirely instead of just hiding it.
     */
    public void setSizeDetailShow(boolean visible) {
        sizeView.setVisibility(visible ? VISIBLE : GONE);
    }
}
