/*
 * A ConstraintLayout that shows a description line, styled from the SpiderLayout attributes with
 * an optional end icon. Touching the icon area opens a dropdown bubble that lists countries.
 * setDescriptionAndCountries supplies the text and the list. showCountriesPopup joins the list
 * with commas and builds a single DimPopupWindow on first use. On that first build, or whenever
 * the text changes, it recomputes the bubble's triangle offset from the measured width before
 * showing the popup beside the anchor.
 */
package com.ralravo.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valvato.app.ralravo.R;

import java.util.List;

/**
 * @description: 蜘蛛的通用页选择国家控件
 */
public class SpiderGoodsTipsLayout extends ConstraintLayout {
    public Context context;
    public TextView desTextView;
    /**
     * Set by setDescriptionAndCountries and read each time the popup opens.
     */
    public List<String> countries;
    //地址的悬浮框
    public DimPopupWindow countriesPopup;
    /**
     * bubbleLayout and countriesTextView are looked up together when the popup is first built and
     * are reused afterwards.
     */
    public BubbleLayout bubbleLayout;
    public TextView countriesTextView;

    public SpiderGoodsTipsLayout(Context context) {
        this(context, null);
    }

    public SpiderGoodsTipsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public final void initView(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, com.ralravo.R.styleable.SpiderLayout);
        // The default text size is 14sp converted to pixels, so the size read from attributes is
        // applied in pixel units below.
        int defTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, getResources().getDisplayMetrics());
        // 文字颜色、文字大小、右侧图标、图标间距
        int color = array.getColor(com.ralravo.R.styleable.SpiderLayout_spider_text_color, Color.WHITE);
        float textSize = array.getDimension(com.ralravo.R.styleable.SpiderLayout_spider_text_size, defTextSize);
        Drawable drawable = array.getDrawable(com.ralravo.R.styleable.SpiderLayout_spider_drawable);
        int paddingId = array.getDimensionPixelOffset(com.ralravo.R.styleable.SpiderLayout_spider_drawable_padding, 0);
        // All attributes are read before the array is recycled.
        array.recycle();
        this.context =context;
        View.inflate(context, R.layout.item_tips_layout, this);
        desTextView = findViewById(R.id.tv_des);
        desTextView.setTextColor(color);
        desTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // The drawable needs bounds before setCompoundDrawablesRelative, which uses the bounds as
        // given. It is placed at the end of the text.
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            desTextView.setCompoundDrawablesRelative(null, null, drawable, null);
        }
        if (paddingId > 0) {
            desTextView.setCompoundDrawablePadding(paddingId);
        }
        desTextView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Without a drawable in the right-hand slot of getCompoundDrawables, the touch is
                // not consumed and the text view handles it normally.
                if (desTextView.getCompoundDrawables()[2] == null) {
                    return false;
                }
                // Only touches within the drawable's width of the right edge open the popup, yet
                // every touch is consumed once a drawable exists. Example: width 300 and drawable
                // 40, so any x above 260 opens it.
                if (event.getX() > desTextView.getWidth() - desTextView.getCompoundDrawables()[2].getBounds().width()) {
                    showCountriesPopup(desTextView);
                }
                return true;
            }

        });
    }

    private String getCountriesStr() {
        // A null or empty list gives null, which showCountriesPopup treats as nothing to show.
        if (countries == null || countries.size() == 0) {
            return null;
        }


        StringBuilder stringBuilder = new StringBuilder();
        for (String ary : countries) {
            stringBuilder.append(ary).append(",");
        }
        // Drops the trailing comma. Example: the list US and CA builds 'US,CA,' and returns
        // 'US,CA'.
        return stringBuilder.substring(0, stringBuilder.toString().length() - 1);
    }

    public void setDescriptionAndCountries(String des, List<String> arrays) {
        // The list is kept by reference and joined only when the popup opens, so later changes to
        // it show on the next open.
        desTextView.setText(des);
        this.countries = arrays;
    }

    public final void showCountriesPopup(View anchorView) {
        // refresh marks when the bubble's triangle must be repositioned.
        boolean refresh = false;
        String countriesStr = getCountriesStr();
        if (TextUtils.isEmpty(countriesStr)) {
            return;
        }

        // The popup and its inner views are built only on first use.
        if (countriesPopup == null) {
            View contentView = View.inflate(getContext(), R.layout.pop_spider_countries_item, null);
            countriesPopup = new DimPopupWindow(context, contentView);
            countriesPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            refresh = true;
            bubbleLayout = contentView.findViewById(R.id.bubble);
            countriesTextView = contentView.findViewById(R.id.tv_countries);
        }
        // A refresh is also needed when the joined text differs from what the popup already shows.
        refresh = refresh || !countriesStr.contentEquals(countriesTextView.getText());
        countriesTextView.setText(countriesStr);
        // measure(0, 0) passes UNSPECIFIED for both dimensions, so the measured width is the
        // content's natural width before the padding is subtracted.
        countriesPopup.getContentView().measure(0, 0);
        int width = countriesPopup.getContentView().getMeasuredWidth() - context.getResources().getDimensionPixelOffset(R.dimen.spider_pop_padding);
        if (refresh) {
            // The triangle offset is set when the popup is first built and whenever the text
            // changes, from the current width. With a notice size of 20: 95 - 10 - 10 = 75.
            int anchorPos = width / 2 - context.getResources().getDimensionPixelOffset(R.dimen.spider_notice_size) / 2 - (context.getResources().getDimensionPixelOffset(R.dimen.spider_pop_padding));
            bubbleLayout.setTriangleOffset(anchorPos);
        }
        // END gravity lines up the popup's end edge with the anchor's end edge. The x offset of
        // minus width then shifts it further left by the padding-reduced width.
        countriesPopup.showAsDropDown(anchorView, -width, 0, Gravity.END);
    }

}
