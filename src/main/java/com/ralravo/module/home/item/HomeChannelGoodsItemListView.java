/*
 * A linear layout that shows the goods of one home channel as a two-column grid. setChannel stores
 * the channel and, only when it has a channel id, inflates the layout and fills the grid. Without
 * an id nothing is inflated and getScrollView returns null. Each refresh clears entities, wraps
 * every goods bean of the channel's position bean as an adapter entity, and installs a new adapter
 * over that shared list.
 */
package com.ralravo.module.home.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralravo.bean.home.HomeAdapterEntity;
import com.ralravo.bean.home.HomeChannelBean;
import com.ralravo.bean.special.HomeNetBean;
import com.valvato.app.ralravo.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.app.adapter.home.ChannelGoodsAdapter;
import decoration.SpaceItemDecoration;
import lib.core.util.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 频道ViewPager页签中的商品列表
 */
public class HomeChannelGoodsItemListView extends LinearLayout {

    public Context context;
    public ChannelGoodsAdapter itemAdapter;//商品列表适配器
    public RecyclerView recyclerView;
    public HomeChannelBean channelBean;    //频道组合数据bean
    /**
     * Shared list backing both adapters; refreshGoods clears and refills it.
     */
    public List<HomeAdapterEntity> entities = new ArrayList<>();//专辑商品列表Adapter数据集
    /**
     * Incremented on each load-more request before the next page is asked for.
     */
    public int pageIndex = 0;                                      //分页页码
    public ChannelGoodsAdapter goodsAdapter;



    public HomeChannelGoodsItemListView(Context context) {
        this(context, null);
    }

    public HomeChannelGoodsItemListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * 页面初始化
     */
    public final void initViews() {
        View view = View.inflate(context, R.layout.subject_channel_goods_list, this);
        View noDataLayout = view.findViewById(R.id.no_data_layout);
        RelativeLayout layout_load = view.findViewById(R.id.loading_data_layout);
        LinearLayout layout_empty = view.findViewById(R.id.empty_data_layout);
        recyclerView = view.findViewById(R.id.rv);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        goodsAdapter = new ChannelGoodsAdapter(entities);
        recyclerView.setAdapter(goodsAdapter);
        // Load more is disabled here, while the listener below still bumps pageIndex and calls
        // requestPage.
        goodsAdapter.setEnableLoadMore(false);//暂不开启加载功能

        goodsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                ++pageIndex;
                requestPage(2);
            }
        }, recyclerView);
    }

    /**
     * 组装首页商品信息
     */
    public void buildGoodsEntities() {
        // Needs channelBean with a non-null positionsBean and goods list; otherwise the loop
        // throws a NullPointerException.
        for (HomeNetBean.AppSpecialFloorBean.PositionsBean.GoodsListBean goodsBean : channelBean.positionsBean.goodsList) {
            HomeAdapterEntity<HomeNetBean.AppSpecialFloorBean.PositionsBean.GoodsListBean> entity = new HomeAdapterEntity<>();
            // Every goods entry is tagged with type 7 for the adapter.
            entity.type = 7;
            entity.value = goodsBean;
            entities.add(entity);
        }
    }

    /**
     * @return 返回Item的Recyclerview视图
     */
    public View getScrollView() {
        return recyclerView;
    }

    public void setChannel(HomeChannelBean channel) {
        channelBean = channel;
        String test = "Home_" + channel.name;
        // 频道id为空，界面数据暂不初始化
        if (!EmptyUtils.isEmpty(channelBean.channelId)) {
            initViews();
            refreshGoods();
        }
    }

    /**
     * 刷新商品
     */
    public final void refreshGoods() {
        entities.clear();
        buildGoodsEntities();
        // The new adapter wraps the same entities list and replaces the one set in initViews; each
        // call also adds a spacing decoration taken from the dp_12 dimension.
        itemAdapter = new ChannelGoodsAdapter(entities);
        SpaceItemDecoration mDecoration=new SpaceItemDecoration(getResources().getDimensionPixelOffset(R.dimen.dp_12));
        recyclerView.addItemDecoration(mDecoration);
        recyclerView.setAdapter(itemAdapter);
    }

    //请求分页（频道加载更多 没有做）
    public final void requestPage(int page) {
    }
}
