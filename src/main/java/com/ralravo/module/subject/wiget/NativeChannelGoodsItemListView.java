/*
 * Grid view of one channel's goods. setChannel is the only step that builds it: it stores the
 * channel, derives pageTag and, only when channelId is non-empty, inflates the layout and fills
 * the list. initViews must run before setupGoodsList because it creates recyclerView. It installs
 * a two-column grid and a first adapter with load-more switched off. setupGoodsList then refills
 * the shared items list from the channel's goods, resets paging to page 1 of 20 and replaces the
 * adapter with a second one over the same list, adding item spacing.
 */
package com.ralravo.module.subject.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ralravo.bean.special.SpecialNetBean;
import com.ralravo.layoutmanager.WrapGridLayoutManager;
import com.ralravo.module.subject.adapter.SubjectChannelBean;
import com.ralravo.utils.StringUtils;
import com.valvato.app.ralravo.R;

import special.SpecialGridItemDecoration;

import subject.CountdownSkuAdapter;
import subject.SubjectItem;

import java.util.ArrayList;
import java.util.List;

public class NativeChannelGoodsItemListView extends LinearLayout {
    /**
     * The grid is two columns wide, and this value is read once, when the layout manager is built.
     */
    public final int columnCount = 2;
    public final int defaultPage = 1;
    public boolean hasMore = false;

    public RecyclerView recyclerView;

    /**
     * Both adapters are built over this same list, so clearing or adding items here changes what
     * either adapter shows.
     */
    public List<SubjectItem> items = new ArrayList<>();
    public CountdownSkuAdapter goodsAdapter, listAdapter;

    public SubjectChannelBean channel;
    public String pageTag;

    public boolean loadEnabled = true;
    public int page = 1;
    public int pageSize = 20;
    public int initialPage = 1;
    public int pageStep = 1;
    public int loadMoreCount = 0;

    public RelativeLayout loadingLayout;
    public View noDataLayout;
    public LinearLayout emptyDataLayout;



    public Context context;

    public final void setupGoodsList() {
        // The list is cleared and paging reset first, so calling this again rebuilds the list from
        // the channel without duplicates.
        items.clear();
        page = 1;
        pageSize = 20;
        addChannelGoods();
        // This adapter replaces goodsAdapter on the RecyclerView, so the load-more settings made
        // in initViews apply only to the replaced adapter.
        listAdapter = new CountdownSkuAdapter(channel != null ? channel.channelId : "", items);
        // 添加分割线
        SpecialGridItemDecoration decoration = new SpecialGridItemDecoration(
                getResources().getDimensionPixelOffset(R.dimen.dp_12));
        // The 12dp spacing is added here, after the grid layout manager already set in initViews.
        recyclerView.addItemDecoration(decoration);
        recyclerView.setAdapter(listAdapter);
    }

    public NativeChannelGoodsItemListView(Context context) {
        this(context, null);
    }

    public NativeChannelGoodsItemListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Counts load-more requests only, and does not change page or fetch anything.
     */
    private void onLoadMore() {
        loadMoreCount++;
    }

    public void addChannelGoods() {
        // Returns when there is no channel or positions bean, or when the goods list is empty.
        if (this.channel == null || this.channel.positionsBean == null || channel.positionsBean.goodsList.size() <= 0)
            return;
        for (SpecialNetBean.AppSpecialFloorBean.PositionsBean.GoodsListBean goodsListBean : this.channel.positionsBean.goodsList) {
            SubjectItem<SpecialNetBean.AppSpecialFloorBean.PositionsBean.GoodsListBean> item = new SubjectItem<>();
            // Every goods entry becomes an item of type 7 carrying the raw goods bean.
            item.itemType = 7;
            item.data = goodsListBean;
            items.add(item);
        }
    }

    public final void initViews() {
        // Inflates the layout into this view using the context kept by the constructor.
        View inflate = View.inflate(context, R.layout.subject_channel_goods_list, this);
        noDataLayout = inflate.findViewById(R.id.no_data_layout);

        loadingLayout = inflate.findViewById(R.id.loading_data_layout);

        emptyDataLayout = inflate.findViewById(R.id.empty_data_layout);

        recyclerView = inflate.findViewById(R.id.rv);

        recyclerView.setLayoutManager(new WrapGridLayoutManager(
                context, columnCount));
        goodsAdapter = new CountdownSkuAdapter(channel != null ? channel.channelId : "", items);
        recyclerView.setAdapter(goodsAdapter);
        // Load-more is switched off as soon as the adapter is attached, so the listener below
        // counts only once it is enabled elsewhere.
        goodsAdapter.getLoadMoreModule().setEnableLoadMore(false);
        goodsAdapter.getLoadMoreModule().setOnLoadMoreListener(this::onLoadMore);
    }

    /**将scroll滑到最顶端*/
    public void scrollToTop(){
        if(recyclerView!=null){
            recyclerView.scrollToPosition(0);
        }
    }

    public View getScrollView() {
        return recyclerView;
    }

    public void setChannel(SubjectChannelBean channelBean) {
        this.channel = channelBean;
        // For example, a channel named Sale gets the pageTag Home_Sale.
        this.pageTag = "Home_" + channelBean.name;
        // A channel without an id is stored but shows nothing, since no layout is inflated.
        if (!StringUtils.isEmpty(channelBean.channelId)) {
            initViews();
            setupGoodsList();
        }
    }
}
