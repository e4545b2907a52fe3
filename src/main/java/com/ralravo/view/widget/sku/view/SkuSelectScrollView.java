/*
 * Builds one SkuItemLayout row per attribute key found across a SKU list and stacks the rows in a
 * vertical container inside a ScrollView. selectedAttributes holds one key/value entry per row,
 * and an empty value means nothing is chosen. Every selection change runs the same order:
 * refreshAllItems, then updateItemStates to enable values that fit the other choices, then
 * applySelectedAttributes. setSkuList must run first, because it creates the rows and the
 * selection list that every other method indexes into. Touch scrolling can be switched off.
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
import app.sku.SkuChangeListener;
import app.view.util.ViewUtils;

import com.ralravo.bean.product.Sku;
import com.ralravo.bean.product.SkuAttribute;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class SkuSelectScrollView extends ScrollView implements SkuAttributeListener {

    /**
     * Index i lines up with child i of skuContainer and with attribute i of every Sku, because
     * both getSelectedSku and enableAvailableValues compare by index.
     */
    public List<SkuAttribute> selectedAttributes; //已选的属性值列表
    public LinearLayout skuContainer;
    public List<Sku> skuList;
    public boolean scrollEnabled = true;
    /**
     * This is read only while setSkuList builds rows, so it must be set before setSkuList for the
     * size row to show its detail link.
     */
    public String sizeChartUrl = "";

    public SkuSelectScrollView(Context context) {
        super(context);
        init(context, null);
    }

    public SkuSelectScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    @Override
    public void onAttributeSelected(int position, boolean selected, SkuAttribute attr) {
        // A deselect event (selected false) leaves the state unchanged. A failure such as a
        // position outside the list is caught and printed.
        if (selected) {
            try {
                selectedAttributes.set(position, attr);
                refreshAllItems();
                updateItemStates();
                applySelectedAttributes();
                getSelectedSku();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onReset() {
    }

    /**
     * 重置所有的标签状态
     */
    public final void refreshAllItems() {
        // The cast relies on every child being a SkuItemLayout. Only setSkuList adds children.
        for (int i = 0; i < skuContainer.getChildCount(); i++) {
            SkuItemLayout itemLayout = (SkuItemLayout) skuContainer.getChildAt(i);
            itemLayout.clearSelection();
        }
    }

    public void setScrollEnable(boolean enable) {
        scrollEnabled = enable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (scrollEnabled) {
            return super.onTouchEvent(event);
        }

        // Returning false leaves the event unconsumed, so the view does not scroll from its own
        // touch handling.
        return false;

    }

    /**************************        public      **********************/

    // 监听器当前未被使用
    public void setListener(SkuChangeListener listener) {
    }

    /**
     * 设置指定的SKU为选中状态
     */
    public void setSelectedSku(Sku sku) {
        if (sku == null) {
            return;
        }
        // 模拟用户点击事件，选中SKU
        selectedAttributes.clear();
        // This copies the SKU's attributes in the SKU's own order. applySelectedAttributes later
        // reads one entry per row, so the SKU needs at least as many attributes as there are rows.
        for (SkuAttribute attr : sku.getAttributes()) {
            selectedAttributes.add(new SkuAttribute(attr.getKey(), attr.getValue()));
        }
        refreshAllItems();
        updateItemStates();
        applySelectedAttributes();
    }

    public void setSizeChartUrl(String sizeChartUrl) {
        this.sizeChartUrl = sizeChartUrl;
    }

    /**
     * 设置SKU列表
     *
     * @param skuList 所有的SKU商品
     */
    public void setSkuList(List<Sku> skuList) {
        this.skuList = skuList;
        // Old rows are dropped and the selection list is rebuilt below, so no earlier state
        // carries over.
        skuContainer.removeAllViews();
        // 1.解析所有的sku商品，得出所有的属性项和属性值
        Map<String, List<String>> map = buildAttributeMap(skuList);

        // 2.设置所有属性项的标签列表
        selectedAttributes = new LinkedList<>();
        int position = 0;
        // The LinkedHashMap keeps keys in the order they were first seen, which becomes both the
        // row order and the index order in selectedAttributes.
        for (Map.Entry<String, List<String>> entry : map.entrySet()) {
            // 创建sku显示Item View
            SkuItemLayout skuItemLayout = new SkuItemLayout(getContext());
            skuItemLayout.setId(ViewUtils.newViewId());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            skuItemLayout.setLayoutParams(layoutParams);
            // 设置属性标签
            skuItemLayout.populate(position++, entry.getKey(), entry.getValue());
            // 设置属性值变化监听
            skuItemLayout.setListener(this);
            if (entry.getKey().equals(Sku.SIZE) && !TextUtils.isEmpty(sizeChartUrl)) {
                skuItemLayout.setSizeDetailShow(true);
            }
            // 加入容器中
            skuContainer.addView(skuItemLayout);
            // 已选项数组初始化
            selectedAttributes.add(new SkuAttribute(entry.getKey(), ""));
        }
        // With exactly one SKU, its values are chosen up front. For example, one SKU with
        // Color=Red and Size=M gives the list [Color=Red, Size=M].
        if (skuList.size() == 1) {
            selectedAttributes.clear();
            for (SkuAttribute attr : this.skuList.get(0).getAttributes()) {
                selectedAttributes.add(new SkuAttribute(attr.getKey(), attr.getValue()));
            }
        }
        refreshAllItems();
        updateItemStates();
        applySelectedAttributes();
    }

    /**
     * 通过所有的sku商品解析出整个属性项所有的属性值集合
     * key：属性项名称
     * value：属性项的所有属性值集合
     *
     * @param skuList 所有的sku商品
     */
    public final Map<String, List<String>> buildAttributeMap(List<Sku> skuList) {
        // Example: SKUs (Red,M), (Blue,M), (Red,L) give {Color:[Red,Blue], Size:[M,L]}. An empty
        // list gives an empty map and no rows.
        Map<String, List<String>> map = new LinkedHashMap<>();
        // 遍历每个商品的属性项
        // key的顺序是按照排行顺序的
        for (Sku sku : skuList) {
            List<SkuAttribute> list = sku.getAttributes();
            // 遍历每个属性项的属性值
            for (SkuAttribute attribute : list) {
                String key = attribute.getKey();
                String value = attribute.getValue();
                if (!map.containsKey(key)) {
                    map.put(key, new LinkedList<String>());
                }
                List<String> textList = map.get(key);
                // 去重重复的属性值
                if (!textList.contains(value)) {
                    textList.add(value);
                }
            }
        }
        return map;
    }

    /**
     * 初始化滚动容器
     */
    public final void init(Context context, AttributeSet attrs) {
        // fillViewport stretches the container to at least the viewport height when the content is
        // shorter.
        setFillViewport(true);
        setOverScrollMode(View.OVER_SCROLL_NEVER);

        // The same attrs are passed to the inner container, so XML attributes also apply to it.
        skuContainer = new LinearLayout(context, attrs);
        skuContainer.setId(ViewUtils.newViewId());
        skuContainer.setOrientation(LinearLayout.VERTICAL);
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        skuContainer.setLayoutParams(layoutParams);
        addView(skuContainer);
    }

    /**
     * 获取选中的sku
     **/
    public Sku getSelectedSku() {
        // 判断是否到了所有属性已选的状态
        if (!hasAllAttributeValues()) {
            return null;
        }

        // This returns the first SKU whose attributes match the selection pair by pair on both key
        // and value, or null if none matches. A SKU with more attributes than there are rows would
        // index past the selection list.
        for (Sku sku : skuList) {
            List<SkuAttribute> business = sku.getAttributes();
            boolean flag = true;
            for (int i = 0; i < business.size(); i++) {
                if (!isSameAttribute(business.get(i), selectedAttributes.get(i))) {
                    flag = false;
                }
            }
            if (flag) {
                return sku;
            }
        }
        return null;

    }

    /**
     * 判断sku对象的某项属性是否相等
     */
    public final boolean isSameAttribute(SkuAttribute attribute1, SkuAttribute attribute2) {
        // The key and value of attribute1 must be non-null, because equals is called on them.
        return attribute1.getKey().equals(attribute2.getKey()) && attribute1.getValue().equals(attribute2.getValue());
    }

    /**
     * 判断是否所有的属性项都选中了属性值
     */
    public final boolean hasAllAttributeValues() {
        // An empty list counts as fully chosen.
        for (SkuAttribute attribute : selectedAttributes) {
            if (TextUtils.isEmpty(attribute.getValue())) {
                return false;
            }
        }
        return true;
    }

    /**
     * 获取第一个未选中的属性项的名称
     *
     * @return 第一个未选中的属性项的名称
     */
    public String getFirstUnelectedAttributeName() {
        // This checks each row view's own selected state rather than selectedAttributes. It
        // returns an empty string when every row is selected or when there are no rows.
        for (int i = 0; i < skuContainer.getChildCount(); i++) {
            SkuItemLayout itemLayout = (SkuItemLayout) skuContainer.getChildAt(i);
            if (!itemLayout.isSelected()) {
                return itemLayout.getAttributeName();
            }
        }
        return "";
    }

    /**
     * 更新所有Item元素的状态
     */
    public final void updateItemStates() {
        // With a single row, every value found in any SKU is enabled, because there is no other
        // choice to limit it.
        if (skuContainer.getChildCount() <= 1) {
            enableSingleAttributeValues();
        } else {
            enableAvailableValues();
        }
    }

    /**
     * 更新可选的属性值
     */
    public final void enableAvailableValues() {
        // 2.更新启用标签
        for (int i = 0; i < skuContainer.getChildCount(); i++) {
            // A SKU fits row i when every other row k is either empty or matches the SKU's value
            // k. The row's own choice is skipped, so the user can still switch within that row.
            // Example: with Color=Red chosen, SKU (Blue,M) still enables Blue but does not enable
            // M. Every caller runs refreshAllItems just before this pass.
            SkuItemLayout itemLayout = (SkuItemLayout) skuContainer.getChildAt(i);
            for (int j = 0; j < skuList.size(); j++) {
                Sku sku = skuList.get(j);
                List<SkuAttribute> business = sku.getAttributes();
                boolean disabled = false;
                for (int k = 0; k < selectedAttributes.size(); k++) {
                    if (i == k) {
                        continue;
                    }
                    if (!"".equals(selectedAttributes.get(k).getValue())
                            && !selectedAttributes.get(k).getValue().equals(business.get(k).getValue())) {
                        disabled = true;
                        break;
                    }
                }
                if (!disabled) {
                    // 如果当前项启用了就设置为启用
                    itemLayout.enableValue(business.get(i).getValue());
                }
            }
        }
    }

    /**
     * 更新单项属性值
     */
    public final void enableSingleAttributeValues() {
        // 2.更新启用标签
        SkuItemLayout itemLayout = (SkuItemLayout) skuContainer.getChildAt(0);
        for (int j = 0; j < skuList.size(); j++) {
            Sku sku = skuList.get(j);
            List<SkuAttribute> business = sku.getAttributes();
            itemLayout.enableValue(business.get(0).getValue());
        }
    }

    public final void applySelectedAttributes() {
        // Unselected rows also get their entry, which has an empty value. The list needs at least
        // one entry per row.
        for (int i = 0; i < skuContainer.getChildCount(); i++) {
            SkuItemLayout itemLayout = (SkuItemLayout) skuContainer.getChildAt(i);
            itemLayout.selectAttribute(selectedAttributes.get(i));
        }
    }

}
