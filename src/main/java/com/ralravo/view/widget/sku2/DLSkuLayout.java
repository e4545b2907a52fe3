/*
 * Turns a product's sibling goods list into SkuBean rows and supplies FZSkuLayout with header,
 * colour and size views. bindData chooses the extended list when it has items, otherwise the plain
 * list, and hides the layout when the chosen list is empty. It then stores the scene and suit
 * flags and calls buildSkuBeans. buildSkuBeans collects colour images, the current goods' colour
 * and size, and the count of distinct sizes, then bindItems passes everything to showSkus. Suit
 * goods in "add_cart_pop" use the suit layouts and tighter spacing. Suit goods in "product_detail"
 * get no size chips. A suit popup with one colour and some sizes hides the colour row.
 */
package com.ralravo.view.widget.sku2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.request.Request;
import app.ui.viewfinder.ViewFinder;

import com.bumptech.glide.Glide;
import com.ralravo.bean.product.GoodsDetailBean;
import com.ralravo.bean.product.Sku;
import com.ralravo.bean.product.SkuBean;
import app.util2.DensityUtils;
import com.ralravo.utils.ListUtils;
import com.ralravo.utils.ResourceUtils;
import com.ralravo.utils.StringCheckUtils;
import com.ralravo.utils.StringUtils;
import com.ralravo.view.activity.product.DescAndSizeActivity;
import com.ralravo.view.widget.CircleImageView;
import com.ralravo.view.widget.RatioImageView;
import com.fz.skulib.view.FZSkuLayout;
import com.valvato.app.ralravo.R;

import compat.ColorCompat;
import productdetail.ProductDetailListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DLSkuLayout extends FZSkuLayout {
    /**
     * This is rebuilt on each buildSkuBeans call, and bindItems reads it.
     */
    public List<SkuBean> skuBeans;
    public ProductDetailListener valueListener;
    public Context context;
    public boolean showSizeGuide = false;
    public String descSize;
    public String topCartParentId;
    public boolean isSuit;
    public String scene; // product_detail add_cart_pop
    /**
     * The number of distinct non-blank sizes. Only isSingleColorAddCartPop reads it.
     */
    public int sizeCount = 0;
    /**
     * Maps each colour to an image URL. Its size also decides whether the colour row is hidden in
     * the suit popup.
     */
    public Map<String, String> colorImages;
    /**
     * Seeded with "Color" and "Size" from the SKU whose goods id matches, then replaced by the map
     * from each selection callback. formatTitle uses it to build headers.
     */
    public Map<String, String> selectedValues;

    public interface SizeGuideListener {
    }

    public DLSkuLayout(@NonNull Context context) {
        this(context, null);
    }

    public DLSkuLayout(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setNestedScrollingEnabled(false);
    }

    /**
     * Nothing opens when descSize is empty.
     */
    private void onSizeGuideClick(View v) {
        if (!StringCheckUtils.isEmpty(descSize)) {
            DescAndSizeActivity.openDescription(getContext(), descSize);
        }
    }

    /**
     * The callback's map becomes the new selectedValues before the optional listener is told, so
     * headers built afterwards show the new choice.
     */
    private void notifyValueChanged(String attributeName, Map selectedValues) {
        this.selectedValues = selectedValues;
        if (valueListener != null) {
            valueListener.onValueChanged(attributeName, selectedValues);
        }
    }

    /**
     * 绑定items
     */
    public final void bindItems(String itemId) {
        // This reads skuBeans, so buildSkuBeans must have run. Each value change from the library
        // is routed to notifyValueChanged.
        showSkus(skuBeans, createItemConfig(itemId), (k, v) -> notifyValueChanged(k, v));
    }

    /**
     * 创建items配置
     */
    public final Request createItemConfig(String itemId) {
        // Spacing is 6dp in the suit add-cart popup and 8dp everywhere else. The sku list's config
        // keeps the spacings as timeout/retries, the selected id as url; enabled (auto select) is
        // on by default.
        int padding = DensityUtils.dpToPx(isAddCartPop() ? 6 : 8);
        // A new SkuItemProvider is made for each bind. It reads isSuit, scene, colorImages and
        // sizeCount when views are requested, so those fields must be set before bindItems.
        return new Request.RequestBuilder()
                .setTimeout(padding)
                .setRetries(padding)
                .setHandler(new SkuItemProvider())
                .setUrl(itemId)
                .build();
    }

    /**
     * Only two lookups return views. findViewByTag returns the attribute header, and
     * findIndexedView returns a value chip. The other two lookups return null.
     */
    public class SkuItemProvider implements ViewFinder {
        @Override
        public View findView(String tag) {
            return null;
        }

        @Override
        public List<String> findTextList(String tag) {
            return null;
        }

        @Override
        public View findViewByTag(String tag) {
            return createHeaderView(tag);
        }

        /**
         * 创建索引视图
         */
        @Override
        public View findIndexedView(String tag, String value, int position) {
            // Example: the "Color" tag in a single-colour suit popup gives null, otherwise a
            // colour chip. Any tag other than "Color", not only "Size", gives null on a suit
            // product detail and a size chip elsewhere.
            return isColorKey(tag) ? (isSingleColorAddCartPop() ? null : createColorView(value, position)) :
                    (isSuitProductDetail() ? null : createSizeView(value, position));
        }
    }

    /**
     * 创建颜色视图
     */
    public final View createColorView(String value, int position) {
        // Here position acts as a state code rather than an index: only 1 marks the border frame
        // as selected.
        View skuItemView = View.inflate(context, isAddCartPop() ?
                R.layout.item_suit_sku_color : R.layout.item_sku_color, null);
        ((FrameLayout) skuItemView.findViewById(R.id.fl_border)).setSelected(position == 1);
        // The image is set only when the colour has an entry. The popup layout loads it through
        // RatioImageView.setUrl, and the other layout loads it with Glide into a CircleImageView.
        if (colorImages != null && colorImages.containsKey(value)) {
            if (isAddCartPop()) {
                RatioImageView imageView = skuItemView.findViewById(R.id.cimg_attr_color);
                imageView.setUrl(colorImages.get(value));
            } else {
                CircleImageView imageView = skuItemView.findViewById(R.id.cimg_attr_color);
                Glide.with(context).load(colorImages.get(value)).into(imageView);
            }
        }
        return skuItemView;
    }

    /**
     * 创建标题视图
     */
    public final View createHeaderView(String value) {
        // This hides the colour header under the same condition that hides the colour chips in
        // findIndexedView.
        if (isColorKey(value) && isSingleColorAddCartPop()) {
            return null;
        }
        View skuItemView = View.inflate(context, R.layout.item_sku_header, null);
        skuItemView.setPadding(0, DensityUtils.dpToPx(isAddCartPop() ? 6 : 12), 0, 0);
        TextView skuItemError = skuItemView.findViewById(R.id.tv_title);
        TextView skuItemDetail = skuItemView.findViewById(R.id.tv_size_guide);
        // Suit goods show the bare key. Other goods append the current value, so "Color" with Red
        // chosen becomes "Color:Red".
        skuItemError.setText(isSuit ? value : formatTitle(value));
        // The size guide shows only on the "Size" header when the flag is on, descSize is
        // non-empty, and the goods are not a suit.
        boolean isSizeGuide = isSizeKey(value) && showSizeGuide && !TextUtils.isEmpty(descSize) && !isSuit;
        skuItemDetail.setVisibility(isSizeGuide ? VISIBLE : GONE);
        if (isSizeGuide) {
            // Index 2 of the relative compound drawables is the end drawable. mutate() lets the
            // tint change this view's drawable without touching other users of the same drawable.
            Drawable rightArrow = skuItemDetail.getCompoundDrawablesRelative()[2];
            // When topCartParentId equals "71", the text and arrow use color_ff4545. Any other
            // value, including null, uses color_999999.
            if ("71".equals(topCartParentId)) {
                skuItemDetail.setTextColor(ColorCompat.getColor(context, R.color.color_ff4545));
                if (rightArrow != null) {
                    rightArrow.mutate().setTint(ColorCompat.getColor(context, R.color.color_ff4545));
                }
            } else {
                skuItemDetail.setTextColor(ColorCompat.getColor(context, R.color.color_999999));
                if (rightArrow != null) {
                    rightArrow.mutate().setTint(ColorCompat.getColor(context, R.color.color_999999));
                }
            }
            skuItemDetail.setOnClickListener(tag -> onSizeGuideClick(tag));
        }

        return skuItemView;
    }

    /**
     * 创建尺寸视图
     */
    public final View createSizeView(String value, int position) {
        View skuItemView = View.inflate(context, isAddCartPop() ?
                R.layout.item_suit_sku_size : R.layout.item_sku_size, null);
        CheckedTextView attrName = skuItemView.findViewById(R.id.tv_attr_value_name);
        attrName.setText(value);
        int resId, textColor;
        boolean selected = true;
        // The default label sits before case 0, so unknown codes such as 5 are drawn like 0:
        // normal rectangle, black text, not selected. Codes 2 and 3 use the disabled shape with
        // grey text. Only 1 uses white text and leaves the view selected.
        switch (position) {
            default:
            case 0:
                resId = R.drawable.selector_selected_rectangle;
                textColor = R.color.black;
                selected = false;
                break;
            case 2:
            case 3:
                resId = R.drawable.shape_attr_no_enable;
                textColor = R.color.color_c7c7c7;
                selected = false;
                break;
            case 1:
                resId = R.drawable.selector_selected_rectangle;
                textColor = R.color.white;
                break;
        }
        attrName.setBackgroundResource(resId);
        attrName.setTextColor(ResourceUtils.getColor(textColor));
        attrName.setSelected(selected);
        return skuItemView;
    }

    public final String formatTitle(String value) {
        String title;
        if (selectedValues != null && selectedValues.containsKey(value)) {
            title = value + ":" + selectedValues.get(value);
        } else {
            title = value;
        }
        return title;
    }

    public final boolean isColorKey(String tag) {
        return "Color".equals(tag);
    }

    public final boolean isSizeKey(String tag) {
        return "Size".equals(tag);
    }

    public final boolean isSuitProductDetail() {
        return isSuit && "product_detail".equals(scene);
    }

    // 套装加购弹窗中只有一种颜色且有尺码时，不显示颜色选项
    public final boolean isSingleColorAddCartPop() {
        // Example: a suit popup with colorImages holding one colour and sizeCount 3 gives true.
        // With sizeCount 0 it gives false, so the single colour stays visible.
        return isSuit && "add_cart_pop".equals(scene) && colorImages != null && colorImages.size() == 1 && sizeCount > 0;
    }

    public final boolean isAddCartPop() {
        return isSuit && "add_cart_pop".equals(scene);
    }

    public void setShowSizeGuide(boolean showSizeGuide) {
        this.showSizeGuide = showSizeGuide;
    }

    public void setSizeGuideListener(SizeGuideListener listener) {

    }

    public void bindData(GoodsDetailBean detailBean, String goodsId, String scene, ProductDetailListener itemValueListener) {

        List<Sku> skuList;

        if (ListUtils.isNotEmpty(detailBean.getSameGoodsListExtend())) {
            skuList = detailBean.getSameGoodsListExtend();
        } else {
            skuList = detailBean.getSameGoodsList();
        }

        // When there is nothing to show, the method returns before any field is touched, so
        // earlier skuBeans and flags stay as they were.
        if (ListUtils.isEmpty(skuList)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        descSize = detailBean.getDescSize();
        topCartParentId = detailBean.topCartParentId;
        valueListener = itemValueListener;
        this.scene = scene;
        // Suit mode is on only when isSuit equals 1.
        isSuit = detailBean.isSuit == 1;

        buildSkuBeans(skuList, goodsId);
    }

    public final void buildSkuBeans(List<Sku> skuList, String goodsId) {
        // Every collection is reset here, so calling this again does not keep colours or sizes
        // from a previous list.
        skuBeans = new ArrayList<>();
        selectedValues = new HashMap<>();
        colorImages = new HashMap<>();
        sizeCount = 0;
        Set<String> sizeSet = new HashSet<>();
        for (Sku sku : skuList) {
            // A SKU without attrArr still becomes a SkuBean, with a null colour and size.
            String color = null, size = null;
            if (sku.getAttrArr() != null) {
                color = sku.getAttrArr().getColor();
                size = sku.getAttrArr().getSize();
                // Each SKU's goods id must be non-null. If several SKUs match, the last one sets
                // the values.
                if (sku.getGoodsId().equals(goodsId)) {
                    selectedValues.put("Color", color);
                    selectedValues.put("Size", size);
                }
                // The first SKU of a colour supplies its image. A later SKU replaces it only if it
                // is on sale (isOnSale 1) or in stock. For example, Red A (off sale, 0 stock), Red
                // B (on sale), then Red C (2 in stock) leaves C's image.
                if (!colorImages.containsKey(color)) {
                    colorImages.put(color, sku.getGoodsImg());
                } else if (sku.getIsOnSale() == 1 || sku.getGoodsNumber() > 0) {
                    colorImages.put(color, sku.getGoodsImg());
                }
                if (StringUtils.isNotBlank(size)) {
                    sizeSet.add(size);
                }
            }
            skuBeans.add(new SkuBean(sku.getGoodsId(), color, size, sku.getGoodsNumber(), sku.getIsOnSale()));
        }
        // Blank sizes were skipped, so a list with only colours gives 0.
        sizeCount = sizeSet.size();
        bindItems(goodsId);
    }
}
