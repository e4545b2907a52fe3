/*
 * Shows the color attribute as a titled horizontal RecyclerView of ColorAttrBean items, built from
 * image-URL values. Selection state lives in the colors list that the ColorAttrAdapter reads.
 * clearSelection, enableColor and selectAttribute change the beans, but only selectAttribute tells
 * the adapter, so the owner calls them in that order. Clicks come back through onColorClick, which
 * reports a Sku.COLOr attribute whose value is the image URL. skuList lets selectAttribute turn
 * that URL into a color name for the title.
 */
package com.ralravo.view.widget.sku.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.sku.SkuAttributeListener;
import com.ralravo.bean.product.ColorAttrBean;
import com.ralravo.bean.product.Sku;
import com.ralravo.bean.product.SkuAttribute;
import com.ralravo.layoutmanager.WrapLinearLayoutManager;
import com.ralravo.utils.NumberUtils;
import com.valvato.app.ralravo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 颜色属性显示区域
 */
public class SkuItemScrollLayout extends RelativeLayout implements ColorAttrAdapter.OnColorClickListener {
    public TextView titleView;
    public RecyclerView colorList;
    /**
     * The same list instance is handed to the adapter in init and is only changed in place, so the
     * adapter always sees the current beans.
     */
    public List<ColorAttrBean> colors = new ArrayList<>();
    public ColorAttrAdapter adapter;
    /**
     * Holds the attributeIndex given to bind. It is sent as the first argument of
     * onAttributeSelected so the owner updates the right selection slot.
     */
    public int selectedIndex;
    public SkuAttributeListener listener;
    public List<Sku> skuList;

    public SkuItemScrollLayout(Context context) {
        super(context, null);
        init(context);
    }

    public SkuItemScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        init(context);
    }

    public SkuItemScrollLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    public void onColorClick(ColorAttrBean colorAttrBean) {
        SkuAttribute attribute = new SkuAttribute();
        attribute.setKey(Sku.COLOr);
        attribute.setValue(colorAttrBean.getImgUrl());
        // The flag is the inverse of the bean's current select state, so tapping an already
        // selected color reports false.
        listener.onAttributeSelected(selectedIndex, !colorAttrBean.isSelect(), attribute);
    }

    /**
     * The title and index are updated on every call, but the items are built only once. If colors
     * already has entries, later calls leave the item list unchanged.
     */
    public void bind(int attributeIndex, String key, List<String> values) {
        titleView.setText(key);
        selectedIndex = attributeIndex;
        if (colors == null) {
            return;
        }

        if (colors.size() != 0) {
            return;
        }

        for (String value : values) {
            // Empty values are skipped. Values are not deduplicated here;
            // SkuSelectAttrView.groupAttributes has already done that.
            if (NumberUtils.isNotEmpty(value)) {
                ColorAttrBean attr = new ColorAttrBean();
                attr.setImgUrl(value);
                colors.add(attr);
            }
        }
        adapter.notifyDataSetChanged();
    }

    // 清空选区
    public void clearSelection() {
        // Marks every bean unselected and disabled without notifying the adapter. The
        // selectAttribute call that follows in refreshState does the notify.
        for (ColorAttrBean bean : colors) {
            bean.setSelect(false);
            bean.setEnable(false);
        }
    }

    public final void init(Context context) {
        View itemView = View.inflate(context, R.layout.layout_color_scroll, null);
        titleView = itemView.findViewById(R.id.tv_attribute_name);
        colorList = itemView.findViewById(R.id.rl_colors);

        // A horizontal list, so colors scroll sideways inside the row.
        LinearLayoutManager linearLayoutManager = new WrapLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        colorList.setLayoutManager(linearLayoutManager);
        adapter = new ColorAttrAdapter(getContext(), colors);
        colorList.setAdapter(adapter);
        adapter.setOnColorClickListener(this);
        addView(itemView);
    }

    /**
     * 设置值可选
     *  @param enableValue 可选值
     *
     */
    public void enableColor(String enableValue) {
        // Returns early on an empty value. Otherwise it enables only the first bean whose URL
        // matches, because of the break.
        if (NumberUtils.isEmpty(enableValue)) {
            return;
        }

        for (ColorAttrBean attr : colors) {
            if (enableValue.equals(attr.getImgUrl())) {
                attr.setEnable(true);
                break;
            }
        }
    }

    /**
     * Selects the first bean whose URL equals the value, then looks the URL up among the SKUs'
     * goods images to rewrite the title as Sku.COLOr + " : " + that SKU's color. An empty value
     * matches no bean, since bind skipped empty URLs, so the title is left as it was.
     */
    public void selectAttribute(SkuAttribute attribute) {
        for (int i = 0; i < colors.size(); i++) {
            ColorAttrBean skuItemView = colors.get(i);
            if (attribute.getValue().equals(skuItemView.getImgUrl())) {
                skuItemView.setSelect(true);
                break;
            }
        }

        // 更新颜色名称
        if (skuList != null && skuList.size() != 0) {
            for (Sku sku : skuList) {
                if (attribute.getValue().equals(sku.getGoodsImg())) {
                    titleView.setText(Sku.COLOr + " : " + sku.getColor());
                    break;
                }
            }
        }
        // This notify also makes visible the clearSelection and enableColor changes made just
        // before.
        adapter.notifyDataSetChanged();
    }

    public void setListener(SkuAttributeListener listener) {
        this.listener = listener;
    }

    public void setSkuList(List<Sku> skuList) {
        this.skuList = skuList;
    }
}
