/*
 * Shows one channel's goods as a two-column grid. setChannel stores the channel and, only when its
 * channelId is non-empty, inflates the layout and then builds an adapter from the channel's goods
 * list. initView and initAdapter both read channel.channelId, so they need the channel from
 * setChannel first. initAdapter replaces the adapter set in initView with itemAdapter, and both
 * adapters wrap the same items list.
 */
package com.ralravo.module.subject.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralravo.bean.special.SpecialNetBean;
import com.ralravo.module.subject.adapter.SubjectChannelBean;
import com.valvato.app.ralravo.R;

import decoration.SpaceItemDecoration;
import lib.core.util.EmptyUtils;
import subject.CountdownSkuAdapter;
import subject.SubjectItem;

import java.util.ArrayList;
import java.util.List;

public class ChannelGoodsItemListView extends LinearLayout {
    public RecyclerView recyclerView;
    public CountdownSkuAdapter goodsAdapter;
    public CountdownSkuAdapter itemAdapter;
    public List<SubjectItem> items = new ArrayList<>();
    public SubjectChannelBean channel;
    public int page = 0;
    public Context context;


    public ChannelGoodsItemListView(Context context) {
        this(context, null);
    }

    public ChannelGoodsItemListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public final void initView() {
        View contentView = View.inflate(context, R.layout.subject_channel_goods_list, this);
        View noDataLayout = contentView.findViewById(R.id.no_data_layout);
        RelativeLayout loadingDataLayout = contentView.findViewById(R.id.loading_data_layout);
        LinearLayout emptyDataLayout = contentView.findViewById(R.id.empty_data_layout);
        recyclerView = contentView.findViewById(R.id.rv);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        goodsAdapter = new CountdownSkuAdapter(channel.channelId, items);
        recyclerView.setAdapter(goodsAdapter);
        // Load-more is switched off here, so the listener below fires only if another caller turns
        // it on; each time it fires it bumps page and calls loadGoods with 2.
        goodsAdapter.setEnableLoadMore(false);
        goodsAdapter.setOnLoadMoreListener(() -> {
            page++;
            loadGoods(2);
        }, recyclerView);
    }

    public final void loadGoods(int type) {
    }

    public void notifyDataChanged() {
        if (goodsAdapter != null) {
            goodsAdapter.notifyDataSetChanged();
        }
        if (itemAdapter != null) {
            itemAdapter.notifyDataSetChanged();
        }
    }

    public void scrollToTop() {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    public final void initAdapter() {
        // fillItems only appends, so clearing first keeps a second call from listing every goods
        // entry twice.
        items.clear();
        fillItems();
        itemAdapter = new CountdownSkuAdapter(channel.channelId, items);
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(getResources().getDimensionPixelOffset(R.dimen.dp_12));
        // The decoration is added only when none exists, because each repeat call would otherwise
        // add another dp_12 gap around the items.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(itemDecoration);
        }
        recyclerView.setAdapter(itemAdapter);
    }

    public void fillItems() {
        // Needs channel.positionsBean and its goodsList to be non-null; each goods bean becomes
        // one SubjectItem of type 7, kept in list order.
        for (SpecialNetBean.AppSpecialFloorBean.PositionsBean.GoodsListBean goodsBean : channel.positionsBean.goodsList) {
            SubjectItem itemIcon = new SubjectItem<>();
            itemIcon.itemType = 7;
            itemIcon.data = goodsBean;
            items.add(itemIcon);
        }
    }

    /**
     * Returns null until initView has run.
     */
    public View getScrollView() {
        return recyclerView;
    }

    public void setChannel(SubjectChannelBean channel) {
        this.channel = channel;
        String pageUrl = "Home_" + channel.name;
        if (!EmptyUtils.isEmpty(channel.channelId)) {
            initView();
            initAdapter();
        }
    }
}
