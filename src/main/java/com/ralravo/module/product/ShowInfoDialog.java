/*
 * Shows a bottom dialog with one of three panels chosen by a content type: a model's measurements,
 * a product description loaded as a web page, or a buyer protection page. newInstance stores the
 * goods bean and type as arguments, and onCreate reads them back. onAttach keeps the context that
 * onCreateDialog and setupDialogContent inflate with, so these lifecycle steps must run in that
 * order before any content is built. The model panel fills a two-column grid from non-blank
 * measurements, and the description panel clears web cookies and stored credentials before
 * loading.
 */
package com.ralravo.module.product;

import com.bumptech.glide.Glide;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewDatabase;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralravo.bean.product.GoodsDetailBean;
import com.ralravo.configs.AppConfig;
import com.ralravo.layoutmanager.WrapGridLayoutManager;
import com.ralravo.utils.NumberUtils;
import com.ralravo.utils.ResourceUtils;
import com.ralravo.utils.ScreenUtils;
import com.ralravo.view.dialog.base.BaseDialogFragment;
import com.ralravo.view.widget.NestedWebView;
import com.valvato.app.ralravo.R;

import java.util.ArrayList;
import java.util.List;

import app.adapter4.BaseListAdapter;

/**
 * 商品详情页模特信息弹窗
 */
public class ShowInfoDialog extends BaseDialogFragment {

    /**
     * Computed once when the class loads, as 60% of screen height truncated to int; for a 2000 px
     * screen this is 1200. It is used as the fixed height of the description and buyer protection
     * containers.
     */
    public static int maxContentHeight = (int) (ScreenUtils.getScreenHeight() * 0.6);
    public static String ARG_GOODS_INFO = "good_info";
    public static String ARG_CON_TYPE = "con_type";
    /**
     * Values of contentType; any other value leaves the dialog without a content view.
     */
    public static int TYPE_MODEL = 1;
    public static int TYPE_DESCRIPTION = 2;
    public static int TYPE_BUYER_PROTECTION = 3;

    public Context context;
    public GoodsDetailBean goodsBean;
    public int contentType;
    public ImageView modelImageView;
    public RecyclerView modelRecyclerView;
    /**
     * Set when the cloth size row is present. That row is then always the first grid item and gets
     * a full row; once set, the flag stays true for this instance.
     */
    public boolean hasClothSize = false;
    public int spanCount = 12;

    /**
     * The bean is stored as a Parcelable, so it survives fragment recreation through the arguments
     * bundle.
     */
    public static ShowInfoDialog newInstance(GoodsDetailBean goodsBean, int contentType) {
        ShowInfoDialog fragment = new ShowInfoDialog();
        Bundle args = new Bundle();
        args.putParcelable(ARG_GOODS_INFO, goodsBean);
        args.putInt(ARG_CON_TYPE, contentType);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept because the dialog and its inflated views are built from this context.
        this.context = context;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            goodsBean = getArguments().getParcelable(ARG_GOODS_INFO);
            contentType = getArguments().getInt(ARG_CON_TYPE);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without an attached context no dialog is built and null is returned.
        if (context != null) {
            Dialog dialog = new Dialog(context);
            setupDialogContent(dialog);
            dialog.setCancelable(true);
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                // Full width, wrap-content height and bottom gravity on a transparent window place
                // the panel along the bottom edge of the screen.
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                params.gravity = Gravity.BOTTOM;
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setAttributes(params);
                window.setWindowAnimations(R.style.DialogStyle);
            }
            return dialog;
        }
        return null;
    }

    public final void setupDialogContent(Dialog dialog) {
        View detailView = null;
        // The model and description panels share one layout and need the goods bean; without it
        // the method returns before any content view is set.
        if (contentType == TYPE_MODEL || contentType == TYPE_DESCRIPTION) {
            if (goodsBean == null) {
                return;
            }
            detailView = LayoutInflater.from(context).inflate(R.layout.layout_model_description, null);
            RelativeLayout rlContainer = detailView.findViewById(R.id.rl_container);
            TextView tvTitle = detailView.findViewById(R.id.tv_title);
            ImageView closeView = detailView.findViewById(R.id.img_shut_down);
            ConstraintLayout constraintLayout = detailView.findViewById(R.id.csl_infos);
            NestedWebView webView = detailView.findViewById(R.id.rl_web_view);
            ProgressBar progressBar = detailView.findViewById(R.id.custom_web_view_progress_bar);
            modelImageView = detailView.findViewById(R.id.iv_model);
            modelRecyclerView = detailView.findViewById(R.id.rv_model);

            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
            // Both the close icon and this area dismiss the dialog.
            detailView.findViewById(R.id.rl_dismiss).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
            if (contentType == TYPE_MODEL) {
                tvTitle.setText(ResourceUtils.getString(R.string.model_info));
                showModelInfo(goodsBean.modelInfo);
            } else {
                webView.getSettings().setJavaScriptEnabled(true); //是否支持JS的交互
                webView.getSettings().setBlockNetworkImage(false);//显示网络上的图片
                // Compatibility mode lets some insecure subresources load inside a secure page.
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
                progressBar.setMax(100);
                progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.custom_progressbar));
                RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams) rlContainer.getLayoutParams();
                // Unlike the model panel, which keeps the layout's own height, the description
                // panel gets a container fixed at 60% of screen height.
                rp.height = maxContentHeight;
                rlContainer.setLayoutParams(rp);

                tvTitle.setText(ResourceUtils.getString(R.string.product_description));
                webView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                String description = goodsBean.description;
                // Cookies and saved web credentials are wiped before the load, so the page opens
                // without earlier sessions; the description field itself is the URL that is
                // loaded.
                clearWebCookies(context, description);
                webView.loadUrl(description);
                webView.setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onProgressChanged(WebView view, int newProgress) {
                        // At 100 the bar is hidden; any lower value shows it again first, so a
                        // later navigation inside the page shows progress again.
                        if (newProgress == 100) {
                            progressBar.setVisibility(View.INVISIBLE);
                        } else {
                            if (progressBar.getVisibility() == View.INVISIBLE) {
                                progressBar.setVisibility(View.VISIBLE);
                            }
                            progressBar.setProgress(newProgress);
                        }
                        super.onProgressChanged(view, newProgress);
                    }
                });
            }
        } else if (contentType == TYPE_BUYER_PROTECTION) {
            detailView = LayoutInflater.from(context).inflate(R.layout.layout_buyer_protection, null);
            RelativeLayout rlContainer = detailView.findViewById(R.id.rl_container);
            RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams) rlContainer.getLayoutParams();
            rp.height = maxContentHeight;
            rlContainer.setLayoutParams(rp);
            detailView.findViewById(R.id.img_shut_down).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
            detailView.findViewById(R.id.rl_dismiss).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        }
        // An unknown content type leaves detailView null, and the dialog gets no content view.
        if (detailView == null) {
            return;
        }
        dialog.setContentView(detailView);
    }


    /**
     * 清除数据库数据
     *
     * @param activity 上下文
     */
    public final void clearWebCookies(Context activity, String url) {
        if (activity == null) {
            return;
        }
        try {
            // Initialises the legacy sync manager before CookieManager is used. Any exception in
            // these steps is printed and swallowed, so clearing can stop partway.
            CookieSyncManager.createInstance(activity);
            CookieManager cookieManager = CookieManager.getInstance();
            if (cookieManager == null) {
                return;
            }
            // The host is read before clearing so it can be given its own staging cookie below.
            String host = Uri.parse(url).getHost();
            cookieManager.removeAllCookie();
            cookieManager.removeSessionCookie();

            WebViewDatabase.getInstance(activity).clearHttpAuthUsernamePassword();
            WebViewDatabase.getInstance(activity).clearUsernamePassword();
            WebViewDatabase.getInstance(activity).clearFormData();
            // Pre-release builds then mark both a fixed domain and the description page's host
            // with a staging cookie; flush persists the cookie store changes.
            if (AppConfig.IS_PRE_RELEASE) {
                cookieManager.setCookie("shop.example", "staging=true");
                cookieManager.setCookie(host, "staging=true");
            }
            cookieManager.flush();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 展示模型规格相关信息
     */
    public void showModelInfo(GoodsDetailBean.ModelInfo info) {
        // A null info returns before the image or grid is made visible.
        if (info == null) return;
        // 模特图片
        if (!NumberUtils.isBlank(info.pic)) {
            modelImageView.setVisibility(View.VISIBLE);
            // Glide is bound to this fragment, so the load follows the dialog's lifecycle.
            Glide.with(this)
                    .load(info.pic)
                    .into(modelImageView);
        }
        modelRecyclerView.setVisibility(View.VISIBLE);
        modelRecyclerView.setLayoutManager(new WrapGridLayoutManager(getContext(), 2));
        // Rows are added in a fixed order and only for non-blank values, so positions shift when
        // fields are missing; cloth size, when present, is always at index 0.
        final List<AttrItem> data = new ArrayList<>();
        if (NumberUtils.isNotBlank(info.clothSize)) {
            hasClothSize = true;
            data.add(new AttrItem(getString(R.string.size_guide_wear), info.clothSize));
        }
        if (NumberUtils.isNotBlank(info.height)) {
            data.add(new AttrItem(getString(R.string.size_guide_height), info.height));
        }
        if (NumberUtils.isNotBlank(info.weight)) {
            data.add(new AttrItem(getString(R.string.size_guide_weight), info.weight));
        }
        if (NumberUtils.isNotBlank(info.bust)) {
            data.add(new AttrItem(getString(R.string.size_guide_bust), info.bust));
        }
        if (NumberUtils.isNotBlank(info.waist)) {
            data.add(new AttrItem(getString(R.string.size_guide_waist), info.waist));
        }
        if (NumberUtils.isNotBlank(info.hip)) {
            data.add(new AttrItem(getString(R.string.size_guide_hip), info.hip));
        }
        if (NumberUtils.isNotBlank(info.shoulder)) {
            data.add(new AttrItem(getString(R.string.size_guide_shoulder), info.shoulder));
        }
        ModelAttrAdapter adapter = new ModelAttrAdapter(data);
        modelRecyclerView.setAdapter(adapter);
        // The lookup passes 2 as the span count. With cloth size, height and weight present, row
        // one is the cloth size across both columns, and row two holds height and weight side by
        // side.
        adapter.setGridSpanSizeLookup((manager, viewType, position) -> ShowInfoDialog.this.getSpanSize(data, 2, manager, viewType, position));
    }

    /**
     * Returns the full span only for position 0 when cloth size exists; every other item takes one
     * column.
     */
    private int getSpanSize(List<AttrItem> data, int spanCount, GridLayoutManager manager, int viewType, int position) {
        String name = data.get(position).name;
        String value = data.get(position).value;
        if (hasClothSize && position == 0) {
            return spanCount;
        }
        return 1;
    }

    /**
     * 模特规格 名称/值
     *
     */
    public class AttrItem {
        public String name;
        public String value;

        public AttrItem(String name, String value) {
            this.name = name;
            this.value = value;
        }
    }

    public class ModelAttrAdapter extends BaseListAdapter<AttrItem, BaseViewHolder> {

        public ModelAttrAdapter(List<AttrItem> data) {
            super(R.layout.item_product_model_attr, data);
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, AttrItem item) {
            // Each cell shows a single text made of the label, " : " and the value, such as the
            // height label followed by the height.
            helper.setText(R.id.tv_attr, item.name + " : " + item.value);
        }
    }

}
