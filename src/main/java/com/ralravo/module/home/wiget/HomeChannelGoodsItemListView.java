/*
 * Shows one channel's goods in a two-column grid, or an empty-state layout when the channel has
 * none. setChannel is the entry point: it stores the channel and derives screenName. Only when
 * channelId is not blank does it inflate the views on first use and then rebuild the list. The
 * items list is given to the adapter once, in initViews, and resetGoods and loadGoods then clear
 * and refill it in place, so the adapter keeps reading the same list object.
 */
package com.ralravo.module.home.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import subject.CountdownSkuAdapter;

import com.ralravo.bean.special.SpecialNetBean;
import com.ralravo.layoutmanager.WrapGridLayoutManager;
import com.ralravo.module.subject.adapter.SubjectChannelBean;
import com.ralravo.utils.NumberUtils;
import com.ralravo.utils.ResourceUtils;

import subject.SubjectItem;

import ui.decoration.SpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class HomeChannelGoodsItemListView extends LinearLayout {

    public RecyclerView recyclerView;
    public LinearLayout emptyDataLayout;
    public View noDataLayout;
    public CountdownSkuAdapter adapter;
    public SubjectChannelBean channel;
    public Context context;
    public String screenName;

    /**
     * Kept as one instance because the adapter holds a reference to it; refilling it in place is
     * what lets notifyDataSetChanged show the new goods.
     */
    public List<SubjectItem> items = new ArrayList<>();

    public HomeChannelGoodsItemListView(Context context) {
        this(context, null);
    }

    public HomeChannelGoodsItemListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Must run before loadGoods, which uses recyclerView and emptyDataLayout without null checks.
     * The adapter's name argument is read from channel at this moment and is empty when channel is
     * null.
     */
    public final void initViews() {
        View view = View.inflate(context, com.valvato.app.ralravo.R.layout.subject_channel_goods_list, this);

        noDataLayout = view.findViewById(com.valvato.app.ralravo.R.id.no_data_layout);
        emptyDataLayout = (LinearLayout) view.findViewById(com.valvato.app.ralravo.R.id.empty_data_layout);

        recyclerView = view.findViewById(com.valvato.app.ralravo.R.id.rv);
        recyclerView.setLayoutManager(new WrapGridLayoutManager(context, 2));
        //设置RecyclerView的间距
        recyclerView.addItemDecoration(new SpacingItemDecoration(ResourceUtils.getDimensionPixelSize(com.valvato.app.ralravo.R.dimen._12sdp)));
        adapter = new CountdownSkuAdapter(channel != null ? channel.name : "", items);
        recyclerView.setAdapter(adapter);
    }

    public void loadGoods() {
        //加载商品
        if (channel != null && channel.positionsBean != null && channel.positionsBean.goodsList != null && channel.positionsBean.goodsList.size() > 0) {
            recyclerView.setVisibility(VISIBLE);
            emptyDataLayout.setVisibility(GONE);
            for (SpecialNetBean.AppSpecialFloorBean.PositionsBean.GoodsListBean goodsListBean : channel.positionsBean.goodsList) {
                SubjectItem subjectItem = new SubjectItem<>();
                // Every goods entry gets the same item type, 7, and carries the raw goods bean as
                // its data.
                subjectItem.itemType = 7;
                subjectItem.data = goodsListBean;
                // Appends without clearing; resetGoods clears first, so calling loadGoods directly
                // twice lists each entry twice.
                items.add(subjectItem);
            }
            notifyAdapter();

        } else {
            recyclerView.setVisibility(GONE);
            emptyDataLayout.setVisibility(VISIBLE);
        }
    }

    public void notifyAdapter() {
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
    }

    public View getScrollView() {
        return recyclerView;
    }

    public void setChannel(SubjectChannelBean channel) {
        this.channel = channel;
        // channel must be non-null, because its name is read here before any check. A channel
        // named Sale gives screenName Home_Sale.
        screenName = "Home_" + channel.name;
        // With a blank channelId nothing is inflated or loaded, so the view keeps whatever it
        // showed before.
        if (!NumberUtils.isBlank(channel.channelId)) {
            // Views are built only once, so later channels reuse the same grid and adapter, and
            // the adapter keeps the name of the first channel set.
            if (recyclerView == null) {
                //初始化商品列表View
                initViews();
            }

            //加载商品
            resetGoods();
        }
    }

    public final void resetGoods() {
        //加载商品
        items.clear();
        loadGoods();
    }
}
