/*
 * Shows the products from a visual search as a two-column grid, fetching their details one page at
 * a time. requestProducts joins one page of product ids and sends them as "goodsSn", and
 * appendGoods turns the returned goods into adapter items. currentPage and pageCount are shared by
 * these steps and by the refresh and load-more listeners. The search products are kept only in a
 * field set by newInstance, not in the arguments Bundle, and must be set before onViewCreated runs
 * initData.
 */
package com.ralravo.visionsearch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.pagination.RefreshLoadHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralravo.bean.product.AdapterBean;
import com.ralravo.bean.product.GoodsBean;
import com.ralravo.bean.product.ProductListBean;
import com.ralravo.common.goods.GoodsInfo;
import com.ralravo.common.goods.MultiTypeGoodsAdapter;
import com.ralravo.layoutmanager.WrapGridLayoutManager;
import com.ralravo.module.product.ProductDetailActivity;
import com.ralravo.remote.config.RequestParam;
import com.ralravo.remote.config.JsonResponseCallback;
import com.ralravo.remote.config.base.NetResultData;
import com.ralravo.remote.model.ProductModel;
import com.ralravo.utils.ListUtils;
import com.ralravo.utils.ResourceUtils;
import com.valvato.app.ralravo.R;
import com.huawei.hms.mlsdk.productvisionsearch.MLVisionSearchProduct;

import analytics.AnalyticsEvents;
import app.decoration.MarginDecoration;
import app.listener.GoodsItemListener;

import java.util.ArrayList;
import java.util.List;

public class HwImageSearchProductsResultFragment extends Fragment {

    /**
     * One-based index of the next page to request; it is reset to 1 on view creation and on
     * pull-to-refresh.
     */
    public int currentPage = 1;
    public int pageSize = 20;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeView;
    @BindView(R.id.loading_view)
    View loadingView;
    public Unbinder unbinder;
    /**
     * Number of pages in searchProducts, set in initData; for example, 45 products with pageSize
     * 20 give 3.
     */
    public int pageCount;
    public ArrayList<MLVisionSearchProduct> searchProducts;
    public RefreshLoadHelper paginator;
    public String detailFlag;
    public MultiTypeGoodsAdapter productAdapter;
    /**
     * Holds the items of all loaded pages; it is cleared when page 1 arrives.
     */
    public List<AdapterBean> adapterBeans = new ArrayList<>();

    /**
     * Refresh starts again from page 1, so appendGoods clears the earlier items before adding the
     * new ones.
     */
    private void reloadFirstPage() {
        currentPage = 1;
        requestProducts();
    }

    /**
     * Relies on appendGoods having already advanced currentPage; after an empty or failed page,
     * the same page is requested again.
     */
    private void loadNextPage() {
        requestProducts();
    }

    public static HwImageSearchProductsResultFragment newInstance(String openProductDetailFlag, ArrayList<MLVisionSearchProduct> mListBeans) {
        HwImageSearchProductsResultFragment fragment = new HwImageSearchProductsResultFragment();
        Bundle args = new Bundle();
        args.putString("openProductDetailFlag", openProductDetailFlag);
        fragment.setArguments(args);
        fragment.setSearchProducts(mListBeans);
        return fragment;
    }


    public void setSearchProducts(ArrayList<MLVisionSearchProduct> searchProducts) {
        this.searchProducts = searchProducts;
    }

    /**
     * Does nothing once the views are unbound and null, so a network callback that arrives after
     * onDestroyView changes no views.
     */
    public final void showResultList() {
        if (loadingView != null && mSwipeView != null) {
            loadingView.setVisibility(View.GONE);
            mSwipeView.setVisibility(View.VISIBLE);
        }
    }

    public final void showLoading() {
        if (loadingView != null && mSwipeView != null) {
            loadingView.setVisibility(View.VISIBLE);
            mSwipeView.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_hw_search_goods, null);
        unbinder = ButterKnife.bind(this, view);
        currentPage = 1;
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling unbinder lets onDestroy skip a second unbind, which would throw "Bindings
        // already cleared".
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter and paginator must exist before initData, because the request callbacks use
        // both.
        initRecyclerView();
        initData();
    }

    public final String getDetailFlag() {
        return detailFlag;
    }


    public static void showResultListFor(HwImageSearchProductsResultFragment receiver) {
        receiver.showResultList();
    }

    public static String getFlagOf(HwImageSearchProductsResultFragment receiver) {
        return receiver.getDetailFlag();
    }

    /**
     * The raw list is passed on as a list of GoodsBean.
     */
    public static void appendGoodsOf(HwImageSearchProductsResultFragment receiver, List param) {
        receiver.appendGoods(param);
    }

    public final void appendGoods(List<GoodsBean> dataList) {

        try {

            // Page 1 replaces the adapter's whole list; later pages go to both adapterBeans and
            // the adapter through addData.
            if (currentPage == 1) {
                adapterBeans.clear();
            }
            List<AdapterBean> page = new ArrayList<>();
            for (GoodsBean goodsBean : dataList) {
                page.add(new AdapterBean(4097, goodsBean));
            }
            adapterBeans.addAll(page);

            if (currentPage == 1) {
                productAdapter.setList(adapterBeans);
            } else {
                productAdapter.addData(page);
            }
            // currentPage moves on only when goods came back, so an empty page leaves the index
            // where it was.
            if (ListUtils.isNotEmpty(dataList)) {
                currentPage++;
            }
            paginator.onDataLoaded(dataList);
            // With pageCount 3, loading the third page raises currentPage to 4, and load-more is
            // marked as ended.
            if (currentPage > pageCount) {
                paginator.loadMoreEnd();
            }

            if (ListUtils.isNotEmpty(dataList)) {
                AnalyticsEvents.sendListEvent(getDetailFlag(), null, dataList);
            }
        } catch (Exception e) {
            // An exception here is only printed, and the steps after the failing one are skipped.
            e.printStackTrace();
        }

    }

    /**
     * Integer division rounded up for positive values: 45 and 20 give 2 plus 1 for the remainder
     * of 5, so 3; 40 and 20 give 2. A y of 0 throws ArithmeticException.
     */
    public static int ceilDiv(int x, int y) {
        return x / y + (x % y > 0 ? 1 : 0);
    }

    public final void initData() {
        // Expects the arguments set by newInstance; without them getArguments returns null.
        detailFlag = getArguments().getString("openProductDetailFlag");
        showLoading();
        // With no search products, the empty list is shown at once, no request is sent, and
        // pageCount stays 0.
        if (ListUtils.isEmpty(searchProducts)) {
            showResultList();
        } else {
            pageCount = ceilDiv(searchProducts.size(), pageSize);
            requestProducts();
        }
    }

    public final void initRecyclerView() {

        WrapGridLayoutManager layoutManager = new WrapGridLayoutManager(getActivity(), 2);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new MarginDecoration(ResourceUtils.getDimenPx(R.dimen.dp_12), ResourceUtils.getDimenPx(R.dimen.dp_12)));

        productAdapter = new MultiTypeGoodsAdapter();
        mRecyclerView.setAdapter(productAdapter);

        productAdapter.setOperateListener(new GoodsItemListener() {
            @Override
            public void onItemClick(View view, GoodsInfo info, int position) {
                GoodsItemListener.super.onItemClick(view, info, position);
            }

            @Override
            public void onItemLongClick(View view, GoodsInfo info, int position) {
                GoodsItemListener.super.onItemLongClick(view, info, position);
            }

            @Override
            public void onChildClick(View view, GoodsInfo info, int position) {
                // Opens product detail for the tapped goods id and image, passing the detail flag
                // from the arguments.
                ProductDetailActivity.startDetailWithSort(getActivity(), view, info.goodsId, info.imageUrl, null, getFlagOf(HwImageSearchProductsResultFragment.this));
            }

            @Override
            public void onChildLongClick(View view, GoodsInfo info, int position) {
                GoodsItemListener.super.onChildLongClick(view, info, position);
            }
        });

        // The helper drives both pull-to-refresh on the swipe layout and load-more on the adapter.
        paginator = new RefreshLoadHelper<>(mRecyclerView, productAdapter, mSwipeView);
        paginator.attachRefreshListener(getActivity(), () -> reloadFirstPage());
        paginator.setLoadMoreListener(() -> loadNextPage());
    }

    public final void requestProducts() {

        // Past the last page, no request is sent and no callback runs.
        if (currentPage > pageCount) {
            return;
        }
        // For example, currentPage 3 with 45 products gives startIndex 40 and endIndex 59, which
        // is clamped to 44, so 5 ids are sent.
        int startIndex = (currentPage - 1) * pageSize;
        int endIndex = currentPage * pageSize - 1;

        if (endIndex > searchProducts.size() - 1) {
            endIndex = searchProducts.size() - 1;
        }
        StringBuilder goodIdBuilder = new StringBuilder();

        // Ids are joined with a comma between each pair and none after the last, as in "a,b,c".
        for (int i = startIndex; i <= endIndex; i++) {
            if (i < endIndex) {
                goodIdBuilder.append(searchProducts.get(i).getProductId()).append(",");
            } else {
                goodIdBuilder.append(searchProducts.get(i).getProductId());
            }
        }

        RequestParam requestParam = new RequestParam();
        requestParam.put("goodsSn", goodIdBuilder.toString());
        ProductModel.getInstance().requestProductList(requestParam, new JsonResponseCallback<NetResultData<ProductListBean>>(getContext(), false) {

            @Override
            public void onSuccess(NetResultData<ProductListBean> data) {
                // The loading view is hidden on both success and error. A null or empty result
                // is passed on as an empty page, which keeps currentPage.
                showResultListFor(HwImageSearchProductsResultFragment.this);
                if (data != null && data.data != null && ListUtils.isNotEmpty(data.data.goodsList)) {
                    appendGoodsOf(HwImageSearchProductsResultFragment.this, data.data.goodsList);
                } else {
                    appendGoodsOf(HwImageSearchProductsResultFragment.this, new ArrayList<GoodsBean>());
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showResultListFor(HwImageSearchProductsResultFragment.this);
                paginator.stopRefresh();
                productAdapter.getLoadMoreModule().loadMoreFail();
            }
        });

    }


}
