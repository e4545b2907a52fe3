/*
 * A horizontal row that splits the screen width among one image view per item, using weights
 * supplied by an ItemBinder. The row height comes from the summed weights over the first item's
 * height. setData makes fresh views into itemViews, and layoutItems then attaches them by index,
 * sizes them, tags each with its item, sets the binder as the click listener, and finally asks the
 * binder to fill them. layoutItems relies on itemViews already holding a view for every item, so
 * setData has to run first.
 */
package com.ralravo.module.home;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;

import com.ralravo.view.widget.RatioImageView;
import com.valvato.app.ralravo.R;

import java.util.ArrayList;
import java.util.List;

import app.logging.AppLogger;

public class HomeAutoWeightView extends LinearLayout {

    /**
     * The views made by the last non-empty setData, matched to items by index; layoutItems reads
     * itemViews.get(i) for each item.
     */
    public List<View> itemViews = new ArrayList<>();

    public HomeAutoWeightView(Context context) {
        super(context);
        init();
    }

    public HomeAutoWeightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void init() {
        setOrientation(HORIZONTAL);
    }

    /**
     * 设置数据
     */
    public <V extends View, T> void setData(List<T> items, ItemBinder<T, V> listener) {
        // Null items or a null binder leave the row exactly as it was.
        if (items == null || listener == null) {
            return;
        }

        try {
            // An empty list keeps the old views in itemViews, but layoutItems still clears the
            // row, so nothing is shown.
            if (items.size() > 0) {
                itemViews.clear();
                for (int i = 0, j = items.size(); i < j; i++) {
                    // Each item gets a new RatioImageView. bindItem receives it through an
                    // unchecked cast to V.
                    RatioImageView itemView = new RatioImageView(getContext());
                    itemViews.add(itemView);
                }
            }

            // 布局item view
            layoutItems(items, listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 按权重横向布局子视图
     */
    public final <V extends View, T> void layoutItems(List<T> contents, ItemBinder<T, V> listener) {
        if (contents == null) {
            return;
        }

        // Old children are cleared first so a repeated call replaces the row instead of appending
        // to it.
        removeAllViews();

        if (contents.size() > 0) {
            int height = 0;
            // 总权重
            int totalWeight = 0;
            // The sum of all item weights is the row's notional width.
            for (int i = 0; i < contents.size(); i++) {
                if (listener != null) {
                    int weight = listener.getItemWidth(contents.get(i));
                    totalWeight += weight;
                }
            }

            // 获取第一个为比例参数
            if (listener != null) {
                height = listener.getItemHeight(contents.get(0));
                AppLogger.debugFormatted("sunyy", "初始值 height=" + height);
            }

            // Scale is the notional width per unit of the first item's height, with a zero height
            // treated as 1. For example, weights 375 + 375 = 750 with first height 300 give 2.5.
            float scale = (float) (totalWeight * 1.0 / (height == 0 ? 1 : height));
            AppLogger.debugFormatted("sunyy", "scale wh=" + scale);
            DisplayMetrics dm = getResources().getDisplayMetrics();
            int scWidth = dm.widthPixels;
            AppLogger.debugFormatted("sunyy", "scale scWidth=" + scWidth);
            // 最终高度
            int h = (int) (scWidth / scale);
            AppLogger.debugFormatted("sunyy", "变化后 height=" + h);
            // The limit is twice the screen height, but the value is then set to one screen
            // height. For example, on a 2340 px screen, 5000 becomes 2340.
            if (h > dm.heightPixels * 2) { // 高度超过屏幕高度两倍时，限制为屏幕高度
                AppLogger.debugFormatted("sunyy", "height11111");
                h = dm.heightPixels;
            }
            if (contents.size() > 0) {
                for (int i = 0; i < contents.size(); i++) {
                    View itemView = itemViews.get(i);
                    addView(itemView);

                    int weight = listener.getItemWidth(contents.get(i));
                    // addView without params gives the child LinearLayout default params, so these
                    // are normally present.
                    LayoutParams params = (LayoutParams) itemView.getLayoutParams();
                    if (params != null) {
                        params.weight = weight;
                        // Width 0 with a weight makes LinearLayout share the row's width in
                        // proportion to the weights; with weights 1 and 2 the second view gets two
                        // thirds.
                        params.width = 0;
                        params.height = h;
                    }

                    AppLogger.debugFormatted("sunyy", "params=" + params.height);

                    // The item is stored on the view so the binder's onClick can find which item
                    // was tapped.
                    itemView.setTag(R.id.recycler_view_item_id, contents.get(i));
                    itemView.setOnClickListener(listener);
                }
            }

            if (itemViews != null && itemViews.size() > 0) {
                for (int i = 0; i < itemViews.size(); i++) {
                    View itemView = itemViews.get(i);
                    if (listener != null) {
                        // The views are RatioImageView instances cast to V without a check, so a
                        // binder whose V is not compatible fails here.
                        listener.bindItem((V) itemView, contents.get(i));
                    }
                }
            }
        }
    }

    /**
     * item点击监听
     */
    public interface ItemBinder<T, V> extends View.OnClickListener {
        /**
         * 权重
         */
        int getItemWidth(T t);

        /**
         * 用于设置第一个item 视图的高度
         */
        int getItemHeight(T t);

        /**
         * 绑定数据
         */
        void bindItem(V v, T t);
    }
}
