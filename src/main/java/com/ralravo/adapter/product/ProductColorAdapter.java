/*
 * Binds a row of colour swatches for product variants, each drawn from an image URL or, failing
 * that, from a hex colour code. Callers set itemSize, itemSpacing and selectedGoodsId before rows
 * bind. The swatch whose goods id matches selectedGoodsId is drawn selected, and swatches whose
 * isClicked is false are disabled.
 */
package com.ralravo.adapter.product;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralravo.view.widget.ColorImageView;
import com.gb.bind.adapter.GBBaseBindAdapter;
import com.gb.bind.annotations.BindItem;
import com.valvato.app.ralravo.R;

import app.util2.DensityUtils;
import app.common.util.PlaceholderDrawableFactory;
import app.core.util.StringEmptyUtils;

public class ProductColorAdapter<ENTITY extends ProductColorAdapter.ColorEntity>
        extends GBBaseBindAdapter<ENTITY, BaseViewHolder> {
    public int itemSpacing;
    public int itemSize;
    /**
     * Must be non-null when rows bind, since it is the receiver of equals.
     */
    public String selectedGoodsId;

    public interface ColorEntity extends MultiItemEntity{
        String getColorCode();
        String getColorImg();
        boolean isClicked();
        String getGoodsId();
    }

    protected ProductColorAdapter() {
        super(null);
    }

    @BindItem(layout = 2131493241)
    public void onBindColor(BaseViewHolder helper, ENTITY item) {
        String colorCode = item.getColorCode();
        String colorImageUrl = item.getColorImg();
        ColorImageView image = helper.getView(R.id.image_view);

        // 设置ItemView的marginBottom来实现垂直的Offset
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) helper.itemView.getLayoutParams();
        // Every swatch except the last gets a 7dp right gap, so no gap trails the row.
        if (helper.getLayoutPosition() != getItemCount() - 1){
            layoutParams.rightMargin = DensityUtils.dp2px(7);
        } else {
            layoutParams.rightMargin = 0;
        }
        layoutParams.bottomMargin = itemSpacing;
        // Each swatch is a square of itemSize per side.
        layoutParams.width = layoutParams.height = itemSize;

        image.setSelected(selectedGoodsId.equals(item.getGoodsId()));
        image.setEnabled(item.isClicked());
        // An image URL takes precedence; the colour code is used only when no URL is set.
        if (StringEmptyUtils.isNotEmpty(colorImageUrl)) {
            image.setPlaceholderDrawable(
                    PlaceholderDrawableFactory.createPlaceholder(
                            mContext, helper.getAdapterPosition()));
            image.loadImage(colorImageUrl, itemSize, itemSize);
        }
        else if (StringEmptyUtils.isNotEmpty(colorCode)) {
            // A leading # is added when missing, so "FF0000" becomes "#FF0000"; a value that
            // Color.parseColor cannot read throws IllegalArgumentException.
            colorCode = colorCode.startsWith("#") ? colorCode : ("#" + colorCode);
            ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor(colorCode));
            image.setImageDrawable(colorDrawable);
        }
    }

}
