/*
 * setModelInfos builds a single text block in detailView, and updateView toggles whether that
 * block is shown; the title stays visible. The name, when present, comes first with no label,
 * followed by each non-empty measure as "label: value" on its own line.
 */
package com.ralravo.view.widget.customview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralravo.bean.product.GoodsDetailBean;
import com.valvato.app.ralravo.R;

/**
 * The model's sizes on a product page: a "Model Info" heading and, once opened, one line per
 * measure the model info gives (size worn, height, bust, waist, hip, shoulder). updateView and
 * showModelInfo open or close the lines.
 */
public class ModelInfoView extends LinearLayout {
    private final TextView titleView;
    private final TextView detailView;
    /**
     * Kept so updateView can tell whether there is anything to open.
     */
    private GoodsDetailBean.ModelInfo modelInfo;

    public ModelInfoView(Context context) {
        this(context, null);
    }

    public ModelInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ModelInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        titleView = new TextView(context);
        titleView.setText(R.string.model_info);
        detailView = new TextView(context);
        detailView.setVisibility(GONE);
        addView(titleView);
        addView(detailView);
    }

    public void setModelInfos(GoodsDetailBean.ModelInfo info) {
        this.modelInfo = info;
        StringBuilder text = new StringBuilder();
        // Null info leaves the text empty.
        if (info != null) {
            if (!TextUtils.isEmpty(info.name)) {
                text.append(info.name);
            }
            line(text, R.string.text_model_size, info.clothSize);
            line(text, R.string.text_model_height, info.height);
            line(text, R.string.text_model_bust, info.bust);
            line(text, R.string.text_model_waist, info.waist);
            line(text, R.string.text_model_hip, info.hip);
            line(text, R.string.text_model_shoulder, info.shoulder);
        }
        detailView.setText(text);
    }

    private void line(StringBuilder text, int label, String value) {
        if (!TextUtils.isEmpty(value)) {
            // The newline goes only between lines. If only the height and waist are set, the text
            // has two lines, height first, with no leading newline.
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(getContext().getString(label)).append(": ").append(value);
        }
    }

    /** Opens the model's lines, or closes them when open. */
    public void updateView() {
        // With no info the lines always close, even if they were opened earlier.
        if (modelInfo == null) {
            detailView.setVisibility(GONE);
            return;
        }
        // Each call flips the state, so two calls restore it. setModelInfos leaves the visibility
        // unchanged.
        detailView.setVisibility(detailView.getVisibility() == VISIBLE ? GONE : VISIBLE);
    }

    public void showModelInfo() {
        updateView();
    }
}
