/*
 * Shows one list's goods in a RecyclerView with an optional header, and sends taps on goods to
 * product details or to the cart. newInstance packs the list id, title, goods, scene and add-cart
 * flag into arguments, and onCreate reads them back. Once the view exists, initGoodsList builds
 * the adapter and header from those fields. The list exposure event is sent at most once per
 * instance, triggered either by view creation while visible or by the pager marking the page
 * visible.
 */
package com.ralravo.module.cart;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import analytics.AnalyticsEvents;
import app.listener.GoodsItemListener;

import com.ralravo.bean.cart.ManzengBean;
import com.ralravo.common.goods.GoodsInfo;
import com.ralravo.common.goods.SingleGoodsAdapter;
import com.ralravo.layoutmanager.WrapLinearLayoutManager;
import com.ralravo.module.base.YSBaseFragment;
import com.ralravo.module.product.AddToCartHelper;
import com.ralravo.module.product.ProductDetailActivity;
import com.ralravo.utils.NumberUtils;
import com.ralravo.view.activity.product.AddItemActivity;
import com.valvato.app.ralravo.R;

import java.util.ArrayList;

public class ManzengListFragment extends YSBaseFragment {

    public String manzengId;
    public ArrayList<ManzengBean.ManzengGoodsBean> goodsList;
    public RecyclerView goodsRecyclerView;
    public SingleGoodsAdapter goodsAdapter;
    /**
     * Passed to AddToCartHelper as the replace type.
     */
    public int goodsScene;
    public String manzengTitle;
    /**
     * When true, goods show add-cart buttons and the header's add link is hidden; when false, the
     * link is shown instead.
     */
    public boolean canAddCart;
    /**
     * Fixed to "gift" and used as the adapter's active id, the add-to-cart from-page and the
     * analytics source.
     */
    public String trackingSource;
    /**
     * Set only after an exposure event has actually been sent.
     */
    public boolean exposureTracked;

    public ManzengListFragment() {
        // Required empty public constructor
    }

    /**
     * Values travel only through arguments, so they are still there when the pager recreates the
     * fragment from saved state.
     */
    public static Fragment newInstance(String manzengId, String manzengTitle,
                                       ArrayList<ManzengBean.ManzengGoodsBean> goodsList, int goodsScene, boolean canAddCart) {
        Fragment fragment = new ManzengListFragment();
        Bundle args = new Bundle();
        args.putString("manzeng_id", manzengId);
        args.putString("manzeng_title", manzengTitle);
        args.putParcelableArrayList("manzeng_goods", goodsList);
        args.putInt("goodsScene", goodsScene);
        args.putBoolean("can_add_cart", canAddCart);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        manzengId = getArguments().getString("manzeng_id");
        goodsScene = getArguments().getInt("goodsScene", 0);
        manzengTitle = getArguments().getString("manzeng_title");
        // Defaults to true when the argument is absent.
        canAddCart = getArguments().getBoolean("can_add_cart", true);
        goodsList = getArguments().getParcelableArrayList("manzeng_goods");
        trackingSource = "gift";
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initGoodsList();
        // Covers a page that is already visible when its view is made; setUserVisibleHint covers
        // later swipes, and exposureTracked keeps the two from sending twice.
        if (getUserVisibleHint()) {
            trackExposure();
        }
    }

    /**
     * Must run after onCreate because it reads goodsList, trackingSource and canAddCart. The
     * header is added only after the adapter is set.
     */
    public final void initGoodsList() {
        goodsRecyclerView = (RecyclerView) findViewByIdSafe(R.id.rv_goods);
        goodsRecyclerView.setLayoutManager(new WrapLinearLayoutManager(hostActivity));
        goodsAdapter = new SingleGoodsAdapter(goodsList);
        goodsAdapter.setActiveId(trackingSource);
        goodsAdapter.setShowAddCartBtn(canAddCart);
        goodsRecyclerView.setAdapter(goodsAdapter);
        addHeaderView();

        goodsAdapter.setGoodsOperateListener(new GoodsItemListener() {
            @Override
            public void onGoodsClick(View view, GoodsInfo goodsInfo, int pos) {
                // Taps that deliver no goods info are ignored.
                if (goodsInfo != null) {
                    ProductDetailActivity.startDetail(hostActivity, view, goodsInfo.goodsId, goodsInfo.imageUrl, trackingSource);
                    AnalyticsEvents.sendObjectEvent(trackingSource, null, goodsInfo);
                }
            }

            @Override
            public void onAddCartClick(View view, GoodsInfo goodsInfo, int pos) {
                if (goodsInfo != null) {
                    // The cart icon adds the item to the cart under this list's manzengId and
                    // scene.
                    requestAddToCart(manzengId, goodsInfo.goodsId);
                }
            }
        });
    }

    /**
     * Skips when there is no adapter or the title is blank. Existing headers are removed first, so
     * a repeated call still leaves one header. The title is rendered as HTML.
     */
    public final void addHeaderView() {
        if (goodsAdapter == null || NumberUtils.isBlank(manzengTitle)) {
            return;
        }
        goodsAdapter.removeAllHeaderView();

        View header = View.inflate(this.context, R.layout.manzeng_list_header, null);
        TextView tvGiftTips = header.findViewById(R.id.tv_gift_tips);
        TextView tvGiftAdd = header.findViewById(R.id.tv_gift_add);
        View ivIcon = header.findViewById(R.id.iv_icon);
        //noinspection deprecation
        tvGiftTips.setText(Html.fromHtml(manzengTitle));
        if (canAddCart) {
            tvGiftAdd.setVisibility(View.GONE);
            ivIcon.setVisibility(View.GONE);
        } else {
            tvGiftAdd.setVisibility(View.VISIBLE);
            ivIcon.setVisibility(View.VISIBLE);
            tvGiftAdd.setOnClickListener(this::openAddItem);
        }
        goodsAdapter.addHeaderView(header);
    }

    private void openAddItem(View v) {
        Intent intent = new Intent(hostActivity, AddItemActivity.class);
        intent.putExtra("manzeng_id", manzengId);
        // Started from the host activity with request code 1000, so the result goes to the
        // activity's onActivityResult, not to this fragment.
        hostActivity.startActivityForResult(intent, 1000);
    }

    /**
     * A new helper is built and refreshProduct is called on every tap, with goodsScene passed as
     * the replace type.
     */
    public final void requestAddToCart(String manzengId, String goodsId) {
        new AddToCartHelper.Builder()
                .setFragment(this)
                .setFromPage(trackingSource)
                .setGoodsId(goodsId)
                .setManzengId(manzengId)
                .setReplaceType(goodsScene)
                .build()
                .refreshProduct();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_free_gift_list;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The pager may call this before onCreate has read the goods. trackExposure then returns
        // without setting its flag, so a later call can still send.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            trackExposure();
        }
    }

    public final void trackExposure() {
        if (exposureTracked) {
            return;
        }

        // Sends nothing while detached or with no goods; exposureTracked stays false, so a later
        // visible call tries again.
        if (getContext() == null || goodsList == null || goodsList.size() <= 0) {
            return;
        }

        AnalyticsEvents.sendListEvent(trackingSource, null, goodsList);
        exposureTracked = true;
    }
}
