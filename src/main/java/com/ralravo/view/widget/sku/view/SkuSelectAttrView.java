/*
 * A scrollable container that builds one row per attribute of a SKU list and keeps the selection
 * consistent. setSkuList groups values by key in first-seen order, adds a color row or a size row
 * for each key, and seeds selectedAttributes with an empty value per key. Row clicks arrive
 * through onAttributeSelected, which stores the choice at its index, calls refreshState and gives
 * getSelectedSku to the OnSkuSelectListener. refreshState disables every value, re-enables those
 * some SKU still reaches given the other selections, then marks the chosen one. Attributes are
 * matched by list position, with color at index 0 when both exist.
 */
package com.ralravo.view.widget.sku.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import app.sku.SkuAttributeListener;
import app.base.widget.sku.select.listener.OnSkuSelectListener;
import app.view.util.ViewUtils;
import com.ralravo.bean.product.Sku;
import com.ralravo.bean.product.SkuAttribute;
import app.util2.DensityUtils;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class SkuSelectAttrView extends ScrollView implements SkuAttributeListener{
    /**
     * Set only once: setSkuList ignores later calls while this list is non-empty.
     */
    public List<Sku> skuList;
    public LinearLayout container;
    /**
     * Entry i matches the i-th grouped key and attribute i of every SKU. An empty value means that
     * attribute is not chosen yet.
     */
    public List<SkuAttribute> selectedAttributes;

    /**
     * Read by onTouchEvent; false stops this view from handling touches itself.
     */
    public boolean scrollEnabled = true;  // 滚动是否可行

    public void setScrollEnable(boolean scrollEnable) {
        this.scrollEnabled = scrollEnable;
    }

    public SkuSelectAttrView(Context context) {
        super(context, null);
        init(context, null);
    }

    public SkuSelectAttrView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        init(context, attrs);
    }

    public SkuSelectAttrView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Only its emptiness is checked. It must be set before setSkuList for the size-chart trigger
     * to appear.
     */
    public String sizeChartUrl = "";

    public void setSizeChartUrl(String sizeChartUrl) {
        this.sizeChartUrl = sizeChartUrl;
    }

    public void setSkuList(List<Sku> skuList) {
        // The guard makes the first non-empty list final, which keeps existing rows and selection
        // indices stable.
        if (this.skuList != null && this.skuList.size() != 0) {
            return;
        }

        this.skuList = skuList;
        // 清空容器
        container.removeAllViews();

        // A LinkedHashMap keeps key order, so the row order and the selection indices follow the
        // SKUs' attribute order.
        Map<String, List<String>> groupAttributes = groupAttributes(skuList);
        selectedAttributes = new LinkedList<>();

        int index = 0;
        for (Map.Entry<String, List<String>> entry : groupAttributes.entrySet()) {
            if (Sku.SIZE.equals(entry.getKey())) {
                SkuItemLayout sizeLayout = new SkuItemLayout(getContext());
                sizeLayout.setId(ViewUtils.newViewId());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.leftMargin = DensityUtils.dpToPx(16);
                layoutParams.rightMargin = DensityUtils.dpToPx(16);
                sizeLayout.setLayoutParams(layoutParams);
                // index++ gives each row its slot in selectedAttributes. The row then reports
                // clicks against that slot.
                sizeLayout.populate(index++, entry.getKey(), entry.getValue());

                sizeLayout.setListener(this);
                if (Sku.SIZE.equals(entry.getKey()) && !TextUtils.isEmpty(sizeChartUrl)) {
                    sizeLayout.setSizeDetailShow(true);
                }

                // Makes the size row report the key "Size" and show the chosen value in its title.
                sizeLayout.setShowValue(true);
                container.addView(sizeLayout);
            } else if (Sku.COLOr.equals(entry.getKey())) {
                SkuItemScrollLayout colorLayout = new SkuItemScrollLayout(getContext());
                colorLayout.setId(ViewUtils.newViewId());
                colorLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                colorLayout.bind(index++, entry.getKey(), entry.getValue());
                colorLayout.setListener(this);
                colorLayout.setSkuList(skuList);
                container.addView(colorLayout);
            }

            // 初始化内部选中项
            selectedAttributes.add(new SkuAttribute(entry.getKey(), ""));
        }

        // With a single SKU its attributes are preselected. For example, one SKU with a color URL
        // and size M fills both slots, so getSelectedSku returns it at once.
        if (skuList.size() == 1) {
            selectedAttributes.clear();
            for (SkuAttribute itemAttribute : this.skuList.get(0).getAttributes()) {
                selectedAttributes.add(new SkuAttribute(itemAttribute.getKey(), itemAttribute.getValue()));
            }
        }

        refreshState();
    }

    public OnSkuSelectListener listener;

    public void setListener(OnSkuSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttributeSelected(int attrIndex, boolean selected, SkuAttribute attribute) {
        if (selected) {
            try {
                selectedAttributes.set(attrIndex, attribute);
                refreshState();
                listener.onSkuSelected(getSelectedSku());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onReset() {
        listener.onSizeChartClick();
    }

    /**
     * Returns true when, for every index other than attributeIndex, the selection is empty or
     * equals the SKU's value at that index. For example, with selection [red, ""] and SKU [blue,
     * M], checking index 1 fails at index 0, so M is enabled only if some SKU [red, M] exists.
     */
    public final boolean matchesOthers(int attributeIndex, List<SkuAttribute> attributes) {
        boolean result = true;

        for (int i = 0; i < selectedAttributes.size(); i++) {
            if (attributeIndex == i) {
                continue;
            }
            if (!"".equals(selectedAttributes.get(i).getValue())) {
                if (!selectedAttributes.get(i).getValue().equals(attributes.get(i).getValue())) {
                    result = false;
                    break;
                }
            }
        }
        return result;
    }

    // 刷新状态统一入口
    public final void refreshState() {
        try {
            int attributeSize = container.getChildCount();

            if (attributeSize == 2) {
                // 刷新颜色状态
                SkuItemScrollLayout colorLayout = (SkuItemScrollLayout) container.getChildAt(0);
                colorLayout.clearSelection();
                updateColorState();
                colorLayout.selectAttribute(selectedAttributes.get(0));

                // 刷新尺码状态
                SkuItemLayout sizeLayout = (SkuItemLayout) container.getChildAt(1);
                sizeLayout.clearSelection();
                updateSizeState();
                sizeLayout.selectAttribute(selectedAttributes.get(1));
            } else if (attributeSize == 1 && groupAttributes(skuList).containsKey(Sku.COLOr)) {
                SkuItemScrollLayout colorLayout = (SkuItemScrollLayout) container.getChildAt(0);
                colorLayout.clearSelection();
                updateColorStateSingle();
                colorLayout.selectAttribute(selectedAttributes.get(0));
            } else if (attributeSize == 1 && groupAttributes(skuList).containsKey(Sku.SIZE)) {
                SkuItemLayout sizeLayout = (SkuItemLayout) container.getChildAt(0);
                sizeLayout.clearSelection();
                updateSizeStateSingle();
                sizeLayout.selectAttribute(selectedAttributes.get(0));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Enables each SKU's index-0 value, its color, when that SKU agrees with the current size
     * choice.
     */
    public final void updateColorState() {
        SkuItemScrollLayout colorLayout = (SkuItemScrollLayout) container.getChildAt(0);

        // 规格属性
        List<SkuAttribute> attributes;

        // 刷新颜色状态
        for (int i = 0; i < skuList.size(); i++) {
            attributes = skuList.get(i).getAttributes();
            boolean statisfy = matchesOthers(0, attributes);

            if (statisfy) {
                String color = attributes.get(0).getValue();
                colorLayout.enableColor(color);
            }
        }
    }

    /**
     * With color as the only attribute, nothing constrains it, so every SKU's color is enabled.
     */
    public final void updateColorStateSingle() {
        SkuItemScrollLayout colorLayout = (SkuItemScrollLayout) container.getChildAt(0);

        for (int i = 0; i < skuList.size(); i++) {
            String color = skuList.get(i).getAttributes().get(0).getValue();
            colorLayout.enableColor(color);
        }
    }

    /**
     * Values are deduplicated per key in first-seen order. For example, SKUs [C=a,S=M], [C=a,S=L],
     * [C=b,S=M] give {C:[a,b], S:[M,L]}.
     */
    public final Map<String, List<String>> groupAttributes(List<Sku> skuList) {
        Map<String, List<String>> result = new LinkedHashMap<>();

        for (Sku sku : skuList) {
            List<SkuAttribute> skuAttributes = sku.getAttributes();
            for (SkuAttribute attribute : skuAttributes) {
                String key = attribute.getKey();
                String value = attribute.getValue();

                if (!result.containsKey(key)) {
                    result.put(key, new LinkedList<>());
                }

                if (!result.get(key).contains(value)) {
                    result.get(key).add(value);
                }
            }
        }
        return result;
    }

    /**
     * True only when both key and value are equal. A null key on the SKU side would throw.
     */
    public final boolean attributeEquals(SkuAttribute attrInApi, SkuAttribute attrInSelected) {
        if (attrInApi.getKey().equals(attrInSelected.getKey()) && attrInApi.getValue().equals(attrInSelected.getValue())) {
            return true;
        }
        return false;
    }

    /**
     * Walks the rows in order. A row that is not a SkuItemLayout (the color row) returns the color
     * key when the color slot is empty. A size row whose values are all unselected returns its
     * title text. Returns "" when nothing is missing.
     */
    public String getFirstUnelectedAttributeName() {
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (!(child instanceof SkuItemLayout)) {
                for (SkuAttribute attribute : selectedAttributes) {
                    if (Sku.COLOr.equals(attribute.getKey()) && TextUtils.isEmpty(attribute.getValue())) {
                        return attribute.getKey();
                    }
                }
                continue;
            }
            SkuItemLayout sizeLayout = (SkuItemLayout) child;
            if (!sizeLayout.isSelected()) {
                return sizeLayout.getAttributeName();
            }
        }
        return "";
    }

    /**
     * Returns null until every slot has a value. It then returns the first SKU whose attributes
     * equal the selections position by position, or null if none does.
     */
    public Sku getSelectedSku() {
        if (!isAllSelected()) {
            return null;
        } else {
            for (Sku itemSku: skuList) {
                List<SkuAttribute> attributeList = itemSku.getAttributes();
                boolean isAllAttributeMatch = true;
                for (int j = 0; j< attributeList.size(); j++) {
                    if (!attributeEquals(attributeList.get(j), selectedAttributes.get(j))) {
                        isAllAttributeMatch = false;
                    }
                }

                if (isAllAttributeMatch) {
                    return itemSku;
                }
            }
        }

        return null;
    }

    /**
     * ScrollView holds a single child, so all rows go into this vertical container. Fill-viewport
     * stretches it to at least the view's height.
     */
    public final void init(Context context, AttributeSet attrs) {
        setFillViewport(true);
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        container = new LinearLayout(context, attrs);
        container.setId(ViewUtils.newViewId());
        container.setOrientation(LinearLayout.VERTICAL);
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        container.setLayoutParams(layoutParams);
        addView(container);
    }

    /**
     * An empty selection list counts as all selected.
     */
    public final boolean isAllSelected() {
        for (SkuAttribute attribute : selectedAttributes) {
            if (TextUtils.isEmpty(attribute.getValue())) {
                return false;
            }
        }
        return true;
    }

    /**
     * The mirror of updateColorState: enables each SKU's index-1 size when that SKU agrees with
     * the current color choice.
     */
    public final void updateSizeState() {
        SkuItemLayout sizeLayout = (SkuItemLayout) container.getChildAt(1);

        // 规格属性
        List<SkuAttribute> attributes;

        // 刷新尺码状态
        for (int i = 0; i < skuList.size(); i++) {
            attributes = skuList.get(i).getAttributes();
            // 刷新尺码
            boolean statisfy = matchesOthers(1, attributes);

            if (statisfy) {
                String size = attributes.get(1).getValue();
                sizeLayout.enableValue(size);
            }
        }
    }

    /**
     * With size as the only attribute, each SKU's size sits at index 0 and all of them are
     * enabled.
     */
    public final void updateSizeStateSingle() {
        SkuItemLayout sizeLayout = (SkuItemLayout) container.getChildAt(0);

        for (int i = 0; i < skuList.size(); i++) {
            String size = skuList.get(i).getAttributes().get(0).getValue();
            sizeLayout.enableValue(size);
        }
    }

    // 禁止滚动时不处理触摸事件
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When scrolling is disabled this returns false without calling super, so touches do not
        // scroll the view.
        return scrollEnabled && super.onTouchEvent(ev);
    }

    /**
     * Replaces every slot with copies of the given SKU's attributes and redraws without notifying
     * the listener. setSkuList must run first, because it creates selectedAttributes. A null SKU
     * is ignored.
     */
    public void setSelectedSku(Sku skuChild) {
        if (skuChild == null) {
            return;
        }

        selectedAttributes.clear();
        for (SkuAttribute attr : skuChild.getAttributes()) {
            selectedAttributes.add(new SkuAttribute(attr.getKey(), attr.getValue()));
        }
        refreshState();
    }
}
