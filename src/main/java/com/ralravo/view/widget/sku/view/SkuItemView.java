/*
 * One selectable attribute value, shown as either an image or a text chip. init inflates
 * view_sku_item, then setValue inflates one of two ViewStubs depending on whether the value
 * contains "http". That choice decides whether imageView or textView becomes non-null.
 * setItemClickListener and setSkuSelectState act only on whichever view exists, so they have an
 * effect only after setValue. State codes are 0 selected, 1 selectable and 2 not selectable.
 */
package com.ralravo.view.widget.sku.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.ralravo.utils.ResourceUtils;
import com.valvato.app.ralravo.R;

/**
 *  普通Sku属性
 */
public class SkuItemView extends FrameLayout {
    public View rootView;
    public AppCompatImageView imageView;
    public CheckedTextView textView;
    /**
     * Stays null when setValue receives an empty value, so such a view never matches any equals
     * check in the owning layouts.
     */
    public String attrValue;

    public SkuItemView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public SkuItemView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SkuItemView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {
        rootView = View.inflate(context, R.layout.view_sku_item, null);
        addView(rootView);
    }

    public String getAttrValue() {
        return attrValue;
    }

    /**
     * Clicks are attached to the inner image or text view, not to this FrameLayout. Called before
     * setValue, both views are null and nothing is attached; SkuItemLayout.populate calls setValue
     * first.
     */
    public void setItemClickListener(OnClickListener listener) {
        if (imageView != null) {
            imageView.setOnClickListener(listener);
        }

        if (textView != null) {
            textView.setOnClickListener(listener);
        }
    }


    /**
     * Any code other than 0, 1 or 2 falls to default and changes nothing.
     */
    public void setSkuSelectState(int state) {
        switch (state) {
            case 1:  // 可选
                if (imageView != null) {
                    imageView.setAlpha(1.0f);
                    imageView.setSelected(false);
                }

                if (textView != null) {
                    textView.setBackgroundResource(R.drawable.selector_selected_rectangle);
                    textView.setTextColor(ResourceUtils.getColor(R.color.black));
                    textView.setSelected(false);
                }

                break;
            // The text view's selected flag is not touched here. SkuItemLayout.clearSelection
            // clears it by calling setSelected(false) on this FrameLayout, which a ViewGroup
            // passes on to its children.
            case 2:  // 不可选
                if (imageView != null) {
                    imageView.setSelected(false);
                    imageView.setAlpha(0.5f);

                }

                if (textView != null) {
                    textView.setBackgroundResource(R.drawable.shape_attr_no_enable);
                    textView.setTextColor(ResourceUtils.getColor(R.color.color_c7c7c7));
                }
                break;
            case 0:  // 选中
                if (imageView != null) {
                    imageView.setAlpha(1.0f);
                    imageView.setSelected(true);
                }

                if (textView != null) {
                    textView.setBackgroundResource(R.drawable.selector_selected_rectangle);
                    textView.setTextColor(ResourceUtils.getColor(R.color.white));
                    textView.setSelected(true);
                }
                break;
            default:
        }
    }


    /**
     * An empty or null value returns before attrValue is stored, so the view shows nothing and
     * stays unclickable.
     */
    public void setValue(String value) {
        try {
            if (TextUtils.isEmpty(value)) {
                return;
            }

            attrValue = value;

            // Any value containing "http", such as an http or https URL, goes down the image path.
            // All other text becomes a text chip.
            if (value.contains("http")) {
                ((ViewStub) rootView.findViewById(R.id.view_stub_img)).setVisibility(View.VISIBLE);
                // The lookup runs on this view because the stub's inflated content replaces the
                // stub inside rootView.
                imageView = findViewById(R.id.img_attr);
                Glide.with(this).load(value).into(imageView);
            } else {
                ((ViewStub) rootView.findViewById(R.id.view_stub_text)).setVisibility(View.VISIBLE);
                textView = findViewById(R.id.tv_attr_value_name);
                textView.setText(value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
