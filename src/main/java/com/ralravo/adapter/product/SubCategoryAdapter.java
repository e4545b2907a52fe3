/*
 * Builds a drill-down category navigation list. The path from the root comes first as rows of type
 * 0, 1 and 2, followed by either a single loading row or the current category's children as type 3
 * (leaf) or type 4 (branch). Each setter replaces its input, treating null as empty, then rebuilds
 * the whole item list and notifies. All six types share one view holder; the type decides the
 * layout and where the arrow icon goes.
 */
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

import java.util.ArrayList;
import java.util.List;

public class SubCategoryAdapter extends MultiTypeAdapter {
    public SubCategoryAdapter(@NonNull Context context) {
        super(context);

        // Each type number maps to its own layout; buildItems produces exactly these six numbers.
        registerViewType(0, com.ralravo.adapter.product.SubCategoryAdapter.CategoryLineItemViewHolder.class, R.layout.browse_categories_navigation_root);
        registerViewType(1, com.ralravo.adapter.product.SubCategoryAdapter.CategoryLineItemViewHolder.class, R.layout.browse_categories_navigation_branch);
        registerViewType(2, com.ralravo.adapter.product.SubCategoryAdapter.CategoryLineItemViewHolder.class, R.layout.browse_categories_navigation_current);
        registerViewType(3, com.ralravo.adapter.product.SubCategoryAdapter.CategoryLineItemViewHolder.class, R.layout.browse_categories_line_item);
        registerViewType(4, com.ralravo.adapter.product.SubCategoryAdapter.CategoryLineItemViewHolder.class, R.layout.browse_categories_line_item_branch);
        registerViewType(5, com.ralravo.adapter.product.SubCategoryAdapter.CategoryLineItemViewHolder.class, R.layout.browse_categories_line_item_in_progress);
    }

    /**
     * Items are always rebuilt from these three fields together, so the setters can be called in
     * any order.
     */
    private List<CategoryBean> navigationPath = new ArrayList<>();
    private List<CategoryBean> categories = new ArrayList<>();
    private boolean loading;

    /** The path from the root: the root row (type 0), the rows above (1) and the current category (2). */
    public void setNavigationPath(List<CategoryBean> navigationPath) {
        this.navigationPath = navigationPath == null ? new ArrayList<CategoryBean>() : navigationPath;
        buildItems();
    }

    /** The current category's children: a branch (4) opens its own children, a leaf (3) its goods. */
    public void setCategories(List<CategoryBean> categories) {
        this.categories = categories == null ? new ArrayList<CategoryBean>() : categories;
        buildItems();
    }

    /** While loading, one in-progress row (5) stands in place of the children. */
    public void setLoading(boolean loading) {
        this.loading = loading;
        buildItems();
    }

    private void buildItems() {
        items.clear();
        int size = navigationPath.size();
        for (int i = 0; i < size; i++) {
            // The first row is always type 0, because that check comes first. A path of 3 gives 0,
            // 1, 2; a path of 2 gives 0, 2; a path of 1 gives only 0, with no current row.
            int type = i == 0 ? 0 : i == size - 1 ? 2 : 1;
            items.add(new CategoryItem(type, ListItem.ListItemMarker.of(i, size), navigationPath.get(i)));
        }
        if (loading) {
            // The loading row carries no category, so onBind skips the name and tag for it.
            items.add(new CategoryItem(5, ListItem.ListItemMarker.ONLY, null));
        } else {
            for (int i = 0; i < categories.size(); i++) {
                CategoryBean category = categories.get(i);
                // Children also get markers from their index and count, counted separately from
                // the path rows.
                items.add(new CategoryItem(category.isHasChild() ? 4 : 3, ListItem.ListItemMarker.of(i, categories.size()), category));
            }
        }
        notifyDataSetChanged();
    }

    public static Drawable getArrowIcon(Resources resources, int type) {
        return resolveArrowIcon(resources, type);
    }

    /**
     * Type 0 gets the back icon, types 1 and 2 the up arrow, and every other type the down arrow.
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
            // The whole row reports taps to this holder as its click listener.
            itemView.setOnClickListener(this);
            this.tvCategoryName = (TextView) itemView.findViewById(R.id.tv_sub_category_name);
            // Some layouts lack the see-all view, so tvSeeAll can be null and is checked before
            // use.
            this.tvSeeAll = (TextView) itemView.findViewById(R.id.tv_sub_category_see_all);
        }

        @Override
        public void onBind(com.ralravo.adapter.product.SubCategoryAdapter.CategoryItem categoryItem) {
            CategoryBean category = categoryItem.category;

            if (category != null) {
                if (tvCategoryName != null) {
                    tvCategoryName.setText(category.getName());
                }

                // The tag joins a fixed prefix and the catId; for example, catId 12 gives
                // "categoryLineItem-12".
                ViewTags.tag(itemView, "categoryLineItem-" + category.getCatId());
            }

            // The icon is resolved from the holder's view type, while the switch below decides
            // where it is placed.
            Drawable d = com.ralravo.adapter.product.SubCategoryAdapter.getArrowIcon(itemView.getResources(), getItemViewType());

            switch (categoryItem.viewType) {
                // Branch rows put the arrow at the end. Path rows put it at the start and also
                // wire the see-all view. Leaf and loading rows get no icon here.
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
