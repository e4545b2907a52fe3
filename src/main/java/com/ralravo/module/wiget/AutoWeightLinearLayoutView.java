package com.ralravo.module.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.ralravo.view.widget.RatioImageView;
import com.valvato.app.ralravo.R;

import java.util.List;

/**
 * A row of items side by side, each as wide as its share of the row that keeps its own
 * width:height ratio, so that all come out equally high (a row of banners of different shapes).
 * Each child carries its item as the tag recycler_view_item_id and reports its taps.
 */
public class AutoWeightLinearLayoutView extends LinearLayout {

    /** Gives each item's size, fills its view and takes its taps. */
    public interface ItemBinder<T, V extends View> {
        int getItemHeight(T item);

        int getItemWidth(T item);

        void bindItem(V view, T item);

        void onClick(View view);
    }

    /** The same binder, under the name the topic pages use. */
    public interface ItemAdapter<T, V extends View> extends ItemBinder<T, V> {
    }

    private float[] ratios = new float[0];

    public AutoWeightLinearLayoutView(Context context) {
        this(context, null);
    }

    public AutoWeightLinearLayoutView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoWeightLinearLayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    /** One image per item. */
    public <T> void setImageItems(List<T> items, ItemBinder<T, RatioImageView> adapter) {
        removeAllViews();
        if (items == null) {
            return;
        }
        for (T item : items) {
            add(new RatioImageView(getContext()), item, adapter);
        }
        measureRatios(items, adapter);
    }

    /** One view inflated from the layout per item. */
    public <T> void setLayoutItems(List<T> items, int layoutRes, ItemBinder<T, View> adapter) {
        setData(items, layoutRes, adapter);
    }

    public <T> void setData(List<T> items, int layoutRes, ItemBinder<T, View> binder) {
        removeAllViews();
        if (items == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (T item : items) {
            add(inflater.inflate(layoutRes, this, false), item, binder);
        }
        measureRatios(items, binder);
    }

    private <T, V extends View> void add(V view, T item, ItemBinder<T, V> binder) {
        view.setTag(R.id.recycler_view_item_id, item);
        view.setOnClickListener(binder::onClick);
        addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT));
        binder.bindItem(view, item);
    }

    private <T> void measureRatios(List<T> items, ItemBinder<T, ?> binder) {
        ratios = new float[items.size()];
        for (int i = 0; i < items.size(); i++) {
            int w = binder.getItemWidth(items.get(i));
            int h = binder.getItemHeight(items.get(i));
            ratios[i] = w > 0 && h > 0 ? (float) w / h : 1f;
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        float sum = 0;
        for (int i = 0; i < getChildCount() && i < ratios.length; i++) {
            sum += ratios[i];
        }
        if (sum <= 0 || width <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int height = Math.round(width / sum);
        int used = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childWidth = i == getChildCount() - 1 ? width - used
                    : Math.round(width * (i < ratios.length ? ratios[i] : 0) / sum);
            used += childWidth;
            LayoutParams params = (LayoutParams) child.getLayoutParams();
            params.width = childWidth;
            params.height = height;
            params.weight = 0;
        }
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(height + getPaddingTop() + getPaddingBottom(), MeasureSpec.EXACTLY));
    }
}
