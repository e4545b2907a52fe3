/*
 * Lists the goods of one price tab, taking CHANNEL_ID as priceKey plus manzeng_id and interval_id
 * from its arguments. When interval_id is non-blank and not "0", it adds a horizontal category
 * strip as a list header and loads interval goods, narrowed by the selected catId. Otherwise it
 * loads manzeng goods for the price key. Each response goes through dispatchProductsResult into
 * handleProductsResult, which fills the list, fills the category strip from the first response
 * that has a top list, and sends list analytics. Taps on goods open the product detail or an
 * add-to-cart flow.
 */
package com.ralravo.module.cart;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralravo.adapter.product.ProductListAdapter2;
import com.ralravo.bean.cart.CartShippingBean;
import com.ralravo.bean.product.AdapterBean;
import com.ralravo.bean.product.GoodsBean;
import com.ralravo.kt_products.adapter.CategoryAddItemAdapter;
import com.ralravo.layoutmanager.WrapLinearLayoutManager;
import com.ralravo.module.product.AddToCartHelper;
import com.ralravo.module.product.ProductActionHelper;
import com.ralravo.module.product.ProductActionListener;
import com.ralravo.module.product.ProductDetailActivity;
import com.ralravo.remote.config.JsonResponseCallback;
import com.ralravo.remote.config.RequestParam;
import com.ralravo.remote.config.base.NetResultData;
import com.ralravo.statistics.googleanalytics.EcommerceTracker;
import app.util2.DensityUtils;
import com.ralravo.utils.ListUtils;
import com.ralravo.utils.NumberUtils;
import com.ralravo.utils.ResourceUtils;
import com.ralravo.view.fragment.base.BaseRecyclerViewFragment;
import com.fz.okhttp.params.OkRequestParams;
import com.valvato.app.ralravo.R;
import com.google.android.gms.analytics.ecommerce.Product;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.service.api.ApiClient;
import decoration.ListDividerDecoration;
import app.listener.GoodsActionListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import analytics.AnalyticsEvents;
import analytics.MessageEvent;

/**
 * Implements GoodsActionListener so that the adapter's onGoodsSelected and onGoodsViewClick calls
 * come back here.
 */
public class AddItemProductsFragment extends BaseRecyclerViewFragment<ProductListAdapter2> implements GoodsActionListener {
    public ProductListAdapter2 productAdapter;
    public CategoryAddItemAdapter productTabAdapter;
    public TextView emptyHintView;
    /**
     * The CHANNEL_ID argument, that is, the priceKey of this tab's price area, sent with every
     * request.
     */
    public String priceKey;
    /**
     * Selected category; null until a category tab is tapped, and sent as "0" while blank.
     */
    public String catId;
    public String manzengId;
    public String intervalId;
    /**
     * Categories for the header strip; reset to null in onViewCreated so the next response refills
     * it.
     */
    public List<CartShippingBean.TopList> topList;

    /**
     * A request reloads this page's goods in whichever mode applies and returns true.
     */
    @Override
    public boolean startRequest() {
        if (hasIntervalId()) {
            loadProducts(false);
        } else {
            loadProductsByManzeng();
        }
        return true;
    }

    public final String getStatsSource() {
        return "recommend_add_items";
    }

    /**
     * Interval mode needs an interval id that is neither blank nor "0"; a value of "0" falls back
     * to the manzeng request.
     */
    public final boolean hasIntervalId() {
        return NumberUtils.isNotBlank(intervalId) && !"0".equals(intervalId);
    }

    /**
     * Opens the add-to-cart flow without a listener, so unlike the cart icon path it posts no
     * MessageEvent.
     */
    @Override
    public void onGoodsSelected(GoodsBean goods) {
        if (goods != null) {
            new AddToCartHelper.Builder()
                    .setFragment(AddItemProductsFragment.this)
                    .setFromPage("productListFragment")
                    .setGoodsId(goods.goodsId)
                    .build()
                    .refreshProduct();
        }
    }

    /**
     * Arguments are read before setupHorizontalTabs, which depends on intervalId. topList is still
     * null at this point, so the strip starts empty until a response arrives.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        productAdapter = getAdapter();
        Bundle bundle = getArguments();
        if (bundle != null) {
            priceKey = bundle.getString("CHANNEL_ID");
            manzengId = bundle.getString("manzeng_id");
            intervalId = bundle.getString("interval_id");
        }
        productAdapter.setListener(this);
        // Child clicks inside list items, such as the picture and the cart icon, go to
        // onGoodsItemClick.
        productAdapter.setOnItemChildClickListener(this::onTopItemClick);
        if (hasIntervalId()) {
            setupHorizontalTabs();
        }
    }
    private void onTopItemClick(BaseQuickAdapter adapter, View view, int position) {
        onGoodsItemClick(adapter, view, position);
    }
    /**
     * Items are AdapterBean wrappers whose value holds the GoodsBean. A missing item or value
     * leaves goodsBean null, and both the picture branch and the cart branch then do nothing.
     */
    public final void onGoodsItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter == null || view == null) {
            return;
        }
        final AdapterBean adapterBean = (AdapterBean) adapter.getItem(position);
        Object value;
        GoodsBean goodsBean = null;
        if (adapterBean != null && (value = adapterBean.value) != null) {
            goodsBean = (GoodsBean) value;
        }
        int viewId = view.getId();
        if (viewId == R.id.iv_goods_pic) {
            onGoodsViewClick(view, goodsBean);
        } else if (viewId == R.id.iv_cart) {
            if (goodsBean != null) {
                new AddToCartHelper.Builder()
                        .setFragment(AddItemProductsFragment.this)
                        .setFromPage("productListFragment")
                        .setGoodsId(goodsBean.goodsId)
                        .setListener(new ProductActionListener() {
                            @Override
                            public void onAddToCart(GoodsBean goodsBean, String fromCheckout, String goodsColorImage) {
                                // Posts a MessageEvent with code 35 after goods are added to the
                                // cart.
                                EventBus.getDefault().post(new MessageEvent(35));
                            }
                            @Override
                            public void onBuyNow() {
                                ProductActionHelper.notifyBuyNow(this);
                            }
                            @Override
                            public void onClose() {
                                ProductActionHelper.notifyAddToCart(this);
                            }
                            @Override
                            public void onAttributeChanged(int type, String size, String styleLabel) {
                            }
                        }).build()
                        .refreshProduct();
            }
        }
    }

    /**
     * Tapping the already selected category does nothing. Otherwise the selection moves, the strip
     * highlights it, and the list reloads with the loading indicator shown.
     */
    private void onTopCategoryClick(BaseQuickAdapter adapter, View view, int position) {
        if (topList.get(position).catId.equals(catId)) {
            return;
        }
        catId = topList.get(position).catId;
        productTabAdapter.setSelectedCatId(catId);
        loadProducts(true);
    }

    @NonNull
    @Override
    public ProductListAdapter2 createAdapter() {
        return new ProductListAdapter2();
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new WrapLinearLayoutManager(getContext());
    }

    /**
     * Besides the 1sdp divider starting at position 0, this also gives the list 16sdp start and
     * end padding when the recycler view already exists.
     */
    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        ListDividerDecoration decoration = new ListDividerDecoration(R.color.color_f7f7f7, ResourceUtils.getDimensionPixelSize(R.dimen._1sdp), 1);
        decoration.setStartPosition(0);
        final View recycler = getRecyclerView();
        if (recycler != null) {
            recycler.setPaddingRelative(ResourceUtils.getDimensionPixelSize(R.dimen._16sdp), 0, ResourceUtils.getDimensionPixelSize(R.dimen._16sdp), 0);
        }
        return decoration;
    }

    /**
     * Existing headers are removed first, so repeated calls do not stack strips. Any exception
     * while building the header is caught and printed, which leaves the list without a strip.
     */
    public final void setupHorizontalTabs() {
        try {
            final int spacing = DensityUtils.dp2px(16);
            productAdapter.removeAllHeaderView();
            final RecyclerView rv = new RecyclerView(hostActivity);
            rv.setLayoutManager(new WrapLinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
            productTabAdapter = new CategoryAddItemAdapter(topList);
            rv.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    // Every tab except the first gets a 16dp left gap: positions 1, 2 and 3 are
                    // offset by spacing, while position 0 gets none.
                    int rP = 0;
                    int index = parent.getChildAdapterPosition(view);
                    if (index > 0) {
                        rP = spacing;
                    }
                    outRect.set(rP, 0, 0, 0);
                }
            });
            rv.setAdapter(productTabAdapter);
            productAdapter.addHeaderView(rv);
            productTabAdapter.setOnItemClickListener(this::onTopCategoryClick);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pull-to-refresh is turned off, so the swipe gesture never reloads the page.
        final SwipeRefreshLayout swipeRefreshLayout = getSwipeRefreshLayout();
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setEnabled(false);
        }
        if (hasIntervalId()) {
            // Only interval mode keeps the empty view's text, so a server errorMsg can replace it
            // when a category has no goods.
            emptyHintView = (TextView) stateView.getEmptyView().findViewById(R.id.tv_status_empty_content);
        }
        // Clearing topList lets handleProductsResult refill the strip from the next response,
        // including after the view is recreated.
        topList = null;
    }
    /**
     * Each goods item is wrapped as an AdapterBean of type 2, and an absent or empty goodsList
     * yields an empty page. Cart and price are hidden for the whole adapter before the data is
     * refreshed.
     */
    public final void handleProductsResult(CartShippingBean dimData) {
        final List adapterBeans = new ArrayList<>();
        final List<GoodsBean> goodsList = dimData.goodsList;
        if (goodsList != null && goodsList.size() > 0) {
            for (int i = 0; i < goodsList.size(); i++) {
                GoodsBean bean = goodsList.get(i);
                adapterBeans.add(new AdapterBean(2, bean));
            }
        }
        productAdapter.setCartHidden(true);
        productAdapter.setPriceHidden(true);
        refreshDataWithTotal(adapterBeans, 1);
        // The server errorMsg replaces the empty text only in interval mode, only when no goods
        // came back, and only when the message is not blank.
        if (emptyHintView != null && ListUtils.isEmpty(goodsList) && NumberUtils.isNotBlank(dimData.errorMsg)) {
            emptyHintView.setText(dimData.errorMsg);
        }
        // The strip is filled from the first response that carries a top list. Later responses,
        // such as those after a category tap, keep the existing categories.
        if (ListUtils.isEmpty(topList)) {
            topList = dimData.topList;
            if (productTabAdapter != null) {
                productTabAdapter.setNewData(topList);
            }
        }
        AnalyticsEvents.sendListEvent(getStatsSource(), null, goodsList);
    }
    /** 跳转到商品详情 */
    @Override
    public void onGoodsViewClick(View view, GoodsBean goodsBean) {
        if (goodsBean != null) {
            ProductDetailActivity.startDetail(hostActivity, view, goodsBean.goodsId, goodsBean.goodsImg, "addItemfragment");
            // The same tap reports a product click with sn, name, category, shop price and
            // quantity, plus an object event under recommend_add_items.
            Product product = new Product();
            product.setId(goodsBean.getGoodsSn());
            product.setName(goodsBean.getGoodsName());
            product.setCategory(goodsBean.getCategoryStr());
            product.setPrice(goodsBean.getShopPrice());
            product.setQuantity(goodsBean.getGoodsNumber());
            EcommerceTracker.getInstance().sendProductClick(getContext(), "addItemfragment", product);
            AnalyticsEvents.sendObjectEvent(getStatsSource(), null, goodsBean);
        }
    }

    /**
     * type is 1 when manzengId is set and 0 otherwise. A failed or empty response shows the empty
     * state; only a thrown error shows the error state.
     */
    public final void loadProductsByManzeng() {
        OkRequestParams params = new RequestParam();
        params.put("priceKey", priceKey);
        params.put("type", NumberUtils.isNotBlank(manzengId) ? 1 : 0);
        params.put("manzengId", manzengId);
        ApiClient.getSearchService().getManzengGoods(params.createRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new JsonResponseCallback<NetResultData<CartShippingBean>>(context, false) {
                    @Override
                    public void onSuccess(NetResultData<CartShippingBean> result) {
                        if (result.isSuccess() && result.data != null) {
                            dispatchProductsResult(AddItemProductsFragment.this, result.data);
                        } else {
                            AddItemProductsFragment.this.showEmpty();
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        AddItemProductsFragment.this.showError();
                    }
                });
    }
    /**
     * showLoading is false from startRequest and true from a category tap, and it is passed to the
     * callback constructor. A blank catId is sent as "0".
     */
    public final void loadProducts(boolean showLoading) {
        OkRequestParams params = new RequestParam();
        params.put("priceKey", priceKey);
        params.put("intervalId", intervalId);
        params.put("catId", NumberUtils.isBlank(catId) ? "0" : catId);
        ApiClient.getSearchService().getIntervalGoods(params.createRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new JsonResponseCallback<NetResultData<CartShippingBean>>(context, showLoading) {
                    @Override
                    public void onSuccess(NetResultData<CartShippingBean> result) {
                        if (result.isSuccess() && result.data != null) {
                            dispatchProductsResult(AddItemProductsFragment.this, result.data);
                        } else {
                            AddItemProductsFragment.this.showEmpty();
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        AddItemProductsFragment.this.showError();
                    }
                });
    }

    /**
     * Static forwarder shared by both request callbacks.
     */
    public static void dispatchProductsResult(AddItemProductsFragment fragment, CartShippingBean result) {
        fragment.handleProductsResult(result);
    }
}
