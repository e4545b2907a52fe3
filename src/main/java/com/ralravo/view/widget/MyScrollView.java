/*
 * Caps the height of a NestedScrollView with the scrollMaxHeight styled attribute. While the cap
 * is positive, onMeasure replaces the parent's height spec with AT_MOST the cap, so short content
 * keeps the view small and taller content scrolls. With no attributes, or a value of 0, it
 * measures like a plain NestedScrollView.
 */
package com.ralravo.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

import com.ralravo.R;

/**
 * 限制ScrollView最大高度值
 */
public class MyScrollView extends NestedScrollView {

    public float maxHeight;// 最大高度值
    public Context context;

    public MyScrollView(Context context) {
        this(context, null);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyScrollView);
            // getDimension returns pixels; the default 0 turns the cap off.
            maxHeight = a.getDimension(R.styleable.MyScrollView_scrollMaxHeight, 0);
            a.recycle();
        }
        setContext(context);
    }

    /**
     * @des 设置Context
     */
    public final void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            if (maxHeight > 0) {
                // The parent's spec is discarded even when it is EXACTLY: with a cap of 300px and
                // an exact 500px spec, the view still measures at most 300px; the float is
                // truncated.
                heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) maxHeight,
                        MeasureSpec.AT_MOST);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
    
}
