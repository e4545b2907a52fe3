/*
 * Shows a product's SKU options in a vertical RecyclerView. showSkus hides the view for an empty
 * list. Otherwise it settles a Request config, stores the items in this instance's AnnotationIndex
 * and builds a new SkuAdapter from both. Each instance finds its index in a static map under a
 * random key chosen at construction.
 */
package com.fz.skulib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import sku.SkuAdapter;
import app.request.Request;
import app.listener.ProductDetailListener;
import app.util2.AnnotationIndex;
import app.util2.DataUtils;
import app.util2.DensityUtils;
import app.ui.viewfinder.ViewFinder;

import com.fz.skulib.R;

import java.util.WeakHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class FZSkuLayout<T> extends RecyclerView {

    public FZSkuLayout(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Shared by all instances. WeakHashMap drops an entry once nothing else references its key, so
     * the String held in analysisKey keeps this view's entry alive.
     */
    public static Map<String, AnnotationIndex> analysisCache = new WeakHashMap<>();


    /**
     * Replaced by a random UUID in initLayout, which every constructor reaches, so instances do
     * not share an index.
     */
    public String analysisKey = "rosegal_";


    private AnnotationIndex getSkuAnalysis() {
        if (!analysisCache.containsKey(analysisKey)) {
            analysisCache.put(analysisKey, new AnnotationIndex<>());
        }
        return analysisCache.get(analysisKey);
    }

    public SkuAdapter adapter;
    public Request config;


    public FZSkuLayout(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    /**
     * Used by showSkus when the caller passes no config. Its handler is a new SkuViewFactory bound
     * to this view.
     */
    public final Request buildDefaultConfig() {
        return new Request.RequestBuilder()
                .setTimeout(DensityUtils.dpToPx(getContext(), 12))
                .setRetries(DensityUtils.dpToPx(getContext(), 12))
                .setHandler(new SkuViewFactory())
                .build();
    }


    public final void initLayout() {
        analysisKey = UUID.randomUUID().toString();
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);
        setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * Does nothing until config is set. Each call builds a fresh SkuAdapter, replacing any earlier
     * one, and attaches the listener after installing it.
     */
    public final void setupAdapter(ProductDetailListener productDetailListener) {
        if (config != null) {
            adapter = new SkuAdapter(config, getSkuAnalysis());
            setAdapter(adapter);
            adapter.setListener(productDetailListener);
        }
    }


    public void showSkus(List<T> skus, Request config, ProductDetailListener productDetailListener) {
        // A null or empty list hides the view and keeps the current adapter. A non-empty list makes
        // the view visible.
        if (DataUtils.isEmpty(skus)) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);


        // The parameter shadows the field. A missing handler is filled in on the caller's own
        // Request. The field is assigned before setupAdapter, which returns early while config is
        // null.
        if (config == null) {
            config = buildDefaultConfig();
        }
        if (config.getHandler() == null) {
            config.setHandler(new SkuViewFactory());
        }
        this.config = config;
        getSkuAnalysis().setItems(skus);
        setupAdapter(productDetailListener);
    }


    /**
     * Inner rather than static because every view it builds needs the outer view's context.
     */
    public class SkuViewFactory implements ViewFinder {

        @Override
        public View findView(String o) {
            return null;
        }

        @Override
        public List<String> findTextList(String o) {
            return null;
        }

        @Override
        public View findViewByTag(String title) {
            TextView textView = new TextView(getContext());
            textView.setText(title);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setPadding(0, DensityUtils.dpToPx(getContext(), 12), 0, 0);
            textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return textView;
        }

        @Override
        public View findIndexedView(String property, String text, int status) {
            // Inflated without a parent, so the root's layout_ attributes from XML are not
            // applied.
            View contentView = View.inflate(getContext(), R.layout.item_sku_def, null);
            TextView textView = contentView.findViewById(R.id.tv_size);
            // Status 1 gives the selector background, selected state and red text. Status 2 or 3
            // gives the plain shape and grey text, unselected. Any other value keeps the selector,
            // unselected, with dark text. For example, status 3 yields shape_sku_normal and
            // color_cccccc.
            if (status == 2 || status == 3) {
                textView.setBackgroundResource(R.drawable.shape_sku_normal);
            } else {
                textView.setBackgroundResource(R.drawable.sku_item_selector);
            }

            textView.setText(text);
            textView.setSelected(status == 1);
            int color = R.color.color_333333;
            if (status == 1) {
                color = R.color.color_red;
            }
            if (status == 2 || status == 3) {
                color = R.color.color_cccccc;
            }
            textView.setTextColor(getContext().getResources().getColor(color));
            return contentView;
        }
    }


}
