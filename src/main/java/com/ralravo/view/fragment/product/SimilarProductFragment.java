package com.ralravo.view.fragment.product;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralravo.bean.cart.RecommandProductBean;
import com.ralravo.bean.cart.SimilarBean;
import com.ralravo.bean.product.AdapterBean;
import com.ralravo.layoutmanager.WrapGridLayoutManager;
import com.ralravo.module.base.YSBaseFragment;
import com.ralravo.module.product.ProductDetailActivity;
import com.ralravo.remote.config.JsonResponseCallback;
import com.ralravo.remote.config.RequestParam;
import com.ralravo.remote.config.base.NetResultData;
import com.ralravo.remote.model.CartManager;
import com.ralravo.utils.NetworkUtils;
import com.valvato.app.ralravo.R;

import app.listener.GoodsItemListener;

import java.util.ArrayList;
import java.util.List;

import app.display.GridSpacingDecoration;

import app.goods.adapter.SimilarGoodsAdapter;

import analytics.AnalyticsEvents;

/**
 * Shows the current goods and a two-column grid of similar goods for the goods serial passed under
 * the "similar" argument. The list loads once, when the view is created.
 */
public class SimilarProductFragment extends YSBaseFragment {
    public RecyclerView recyclerView;
    public SimilarGoodsAdapter adapter;

    public List<AdapterBean> items = new ArrayList<>();

    public String goodsSn;

    public RecommandProductBean selfGoods;
    public String mediaSource = "";//源位置标识

    @Override
    public int getLayoutId() {
        return R.layout.fragment_similar_product;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // With no arguments, goodsSn stays null and the request sends an empty goodsSn.
        // mediaSource keeps its "" default.
        if (getArguments() != null) {
            goodsSn = getArguments().getString("similar");
            mediaSource = getArguments().getString("Similar_Media_Source","");
        }

        recyclerView = (RecyclerView) findViewByIdSafe(R.id.recycler_view);
        adapter = new SimilarGoodsAdapter(getContext());

        GridLayoutManager layoutManager = new WrapGridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new GridSpacingDecoration(getResources().getDimensionPixelOffset(R.dimen._12sdp)));
        // the own goods item (65541) and the similar title (4098) span the whole row
        adapter.setSpanSizeLookup((gridLayoutManager, viewType, position) -> {
            int type = adapter.getItemViewType(position);
            if (type == 65541
                    || type == 4098) {
                return layoutManager.getSpanCount();
            }
            // Every other row, each 4097 similar-goods entry, takes one of the two spans, so goods
            // sit two to a row.
            return 1;
        });
        recyclerView.setAdapter(adapter);


        adapter.setShowAddCartBtn(false);
        adapter.setOperateListener(new GoodsItemListener() {
            @Override
            public void onItemClick(View view, com.ralravo.common.goods.GoodsInfo goodsInfo, int position) {
                GoodsItemListener.super.onItemClick(view, goodsInfo, position);
            }

            @Override
            public void onItemLongClick(View view, com.ralravo.common.goods.GoodsInfo goodsInfo, int position) {
                GoodsItemListener.super.onItemLongClick(view, goodsInfo, position);
            }

            @Override
            public void onChildClick(View view, com.ralravo.common.goods.GoodsInfo goodsInfo, int position) {
                // The count row holds an Integer, so the cast below is only valid after the 4097
                // type check.
                AdapterBean bean = (AdapterBean) adapter.getItem(position);
                if (bean.type == 4097) {
                    RecommandProductBean value = (RecommandProductBean) bean.value;
                    // Both the detail page and the click event reuse the mediaSource this fragment
                    // was opened with.
                    ProductDetailActivity.startDetail(hostActivity, view, value.getGoodsId(), value.goodsImg, mediaSource);
                    AnalyticsEvents.sendObjectEvent(mediaSource,null,value);
                }
            }

            @Override
            public void onChildLongClick(View view, com.ralravo.common.goods.GoodsInfo goodsInfo, int position) {
                GoodsItemListener.super.onChildLongClick(view, goodsInfo, position);
            }
        });

        loadSimilarGoods();
    }

    /**
     * Rebuilds the whole list in a fixed order: the selfGoods row, the count row, then one 4097
     * row per similar good. For example, 3 similar goods give 5 rows. Null data leaves both the
     * list and the adapter unchanged.
     */
    public final void buildItems(SimilarBean data) {
        if (data != null) {
            // Clearing first makes a repeated load replace the rows instead of appending to them.
            items.clear();
            selfGoods = data.getSelfGoods();

            AdapterBean titleItem = new AdapterBean();
            titleItem.type = 65541;
            // This row is added even when getSelfGoods() returns null.
            titleItem.value = selfGoods;
            items.add(titleItem);

            AdapterBean countItem = new AdapterBean();
            countItem.type = 4098;
            // The count row is always present and holds 0 when the similar list is null.
            countItem.value = data.getSimilarGoods() == null ? 0 : data.getSimilarGoods().size();
            items.add(countItem);

            List<RecommandProductBean> similarGoods = data.getSimilarGoods();
            if (similarGoods != null && similarGoods.size() != 0) {
                for (RecommandProductBean similarGood : similarGoods) {
                    AdapterBean senderBean = new AdapterBean();
                    senderBean.type = 4097;
                    senderBean.value = similarGood;
                    items.add(senderBean);
                }
            }
            adapter.setNewData(items);
            // Tracking runs after setItems, so a tracking failure cannot keep the rows from
            // showing.
            trackSimilarGoods(data.getSimilarGoods());
        }
    }

    public RecommandProductBean getSelfGoods() {
        return selfGoods;
    }

    /**
     * With no network, this shows the no-network state and sends nothing. Otherwise it posts
     * goodsSn, sending "" in place of null.
     */
    public void loadSimilarGoods() {
        if (!NetworkUtils.checkNetworkAvailable(true)) {
            stateView.showNoNetwork();
            return;
        }

        RequestParam param = new RequestParam();
        param.put("goodsSn", goodsSn == null ? "" : goodsSn);
        CartManager.getInstance().fetchPromotions(param, new JsonResponseCallback<NetResultData<SimilarBean>>(getActivity(),true) {
            @Override
            public void onSuccess(NetResultData<SimilarBean> data) {
                // A non-success response only shows its error. The state view and the list keep
                // what they had.
                if (data.isSuccess()) {
                    stateView.showContent();
                    buildItems(data.data);
                } else {
                    data.showError(SimilarProductFragment.this.getContext());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                stateView.showError();
            }
        });
    }

    public final void trackSimilarGoods(List<RecommandProductBean> goodsList) {
        try {
            // Null or empty lists send no list event. Any exception from analytics is caught and
            // printed.
            if (goodsList != null && goodsList.size() > 0) {
                AnalyticsEvents.sendListEvent(mediaSource,null,goodsList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
