package com.ralravo.adapter.product;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralravo.bean.product.CategoryBean;
import com.ralravo.common.view.BaseViewHolder2;
import com.ralravo.common.view.ListItem;
import com.ralravo.common.view.MultiTypeAdapter;
import com.valvato.app.ralravo.R;

import compat.DrawableLoader;
import tagging.ViewTags;

/**
 * Six view types all use the same holder class; only the inflated layout differs. The type ids 0
 * to 5 must match the cases in getArrowIcon and onBind.
 */
public class SubCategoryAdapter extends MultiTypeAdapter {
    public SubCategoryAdapter(@NonNull Context context) {
        super(context);

        registerViewType(0, com.ralravo.adapter.product.SubCategoryAdapter.CategoryLineItemViewHolder.class, R.layout.browse_categories_navigation_root);
        registerViewType(1, com.ralravo.adapter.product.SubCategoryAdapter.CategoryLineItemViewHolder.class, R.layout.browse_categories_navigation_branch);
        registerViewType(2, com.ralravo.adapter.product.SubCategoryAdapter.CategoryLineItemViewHolder.class, R.layout.browse_categories_navigation_current);
        registerViewType(3, com.ralravo.adapter.product.SubCategoryAdapter.CategoryLineItemViewHolder.class, R.layout.browse_categories_line_item);
        registerViewType(4, com.ralravo.adapter.product.SubCategoryAdapter.CategoryLineItemViewHolder.class, R.layout.browse_categories_line_item_branch);
        registerViewType(5, com.ralravo.adapter.product.SubCategoryAdapter.CategoryLineItemViewHolder.class, R.layout.browse_categories_line_item_in_progress);
    }

    public static Drawable getArrowIcon(Resources resources, int type) {
        return resolveArrowIcon(resources, type);
    }

    /**
     * Type 0 gets the back arrow, types 1 and 2 the up arrow, and every other value, including
     * unregistered ones, the down arrow.
     */
    public static Drawable resolveArrowIcon(Resources resources, int type) {
        Drawable arrowResId;
        switch (type) {
            case 0:
                arrowResId = DrawableLoader.getDrawable(resources, R.mipmap.ic_sub_category_back, null);
                break;
            case 1:
            case 2:
                arrowResId = DrawableLoader.getDrawable(resources, R.mipmap.ic_keyboard_arrow_up_black, null);
                break;
            default:
                arrowResId = DrawableLoader.getDrawable(resources, R.mipmap.ic_keyboard_arrow_down_black, null);
        }
        return arrowResId;
    }

    public static class CategoryItem extends ListItem {
        public CategoryBean category;

        public CategoryItem(int itemType, ListItemMarker marker, CategoryBean category) {
            super(itemType, marker);
            this.category = category;
        }
    }

    public static class CategoryLineItemViewHolder extends BaseViewHolder2<com.ralravo.adapter.product.SubCategoryAdapter.CategoryItem> {
        private final TextView tvCategoryName;
        private final TextView tvSeeAll;

        public CategoryLineItemViewHolder(View itemView) {
            super(itemView);
            // The whole row reports clicks to this holder, and in some types the see-all text does
            // too.
            itemView.setOnClickListener(this);
            this.tvCategoryName = (TextView) itemView.findViewById(R.id.tv_sub_category_name);
            this.tvSeeAll = (TextView) itemView.findViewById(R.id.tv_sub_category_see_all);
        }

        @Override
        public void onBind(com.ralravo.adapter.product.SubCategoryAdapter.CategoryItem categoryItem) {
            CategoryBean category = categoryItem.category;

            // With no category the name and tag are skipped, but the arrow icon is still applied.
            if (category != null) {
                if (tvCategoryName != null) {
                    tvCategoryName.setText(category.getName());
                }

                // Tags the row with the category id, e.g. "categoryLineItem-12", so the row can be
                // found by its id.
                ViewTags.tag(itemView, "categoryLineItem-" + category.getCatId());
            }

            // The icon is chosen from the holder's view type, while its placement below follows
            // the item's viewType.
            Drawable d = com.ralravo.adapter.product.SubCategoryAdapter.getArrowIcon(itemView.getResources(), getItemViewType());

            // Type 4 puts the arrow after the text. Types 0 to 2 put it before the text and make
            // see-all clickable. Types 3 and 5 get no drawable from this code.
            switch (categoryItem.viewType) {
                case 4:
                    tvCategoryName.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, d, null);
                    break;
                case 0:
                case 1:
                case 2:
                    tvCategoryName.setCompoundDrawablesRelativeWithIntrinsicBounds(d, null, null, null);
                    if (tvSeeAll != null) {
                        tvSeeAll.setOnClickListener(this);
                    }
                    break;
                default:
            }
        }
    }
}
