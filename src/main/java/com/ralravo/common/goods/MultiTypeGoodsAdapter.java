/*
 * Shows a mixed goods list whose rows are AdapterBeans with four numeric types: a horizontal list
 * of AllActiveBean, a header with a count, a goods card and an advertisement image. The
 * constructor sizes cards and ads from the screen width, starts a remote theme load and registers
 * one layout per type, and convert routes each row to its bind method. addGoodsData either
 * replaces the data or appends to it, and in both cases places ads by their sort index through
 * insertAdvertising. The public fields are read at bind time, so changes reach only rows bound
 * later.
 */
package com.ralravo.common.goods;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter4.AbstractMultiItemAdapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralravo.MyApplication;
import com.ralravo.bean.product.AdapterBean;
import com.ralravo.bean.product.AdvertisingBean;
import com.ralravo.bean.product.AllActiveBean;
import com.ralravo.bean.system.ActivityThemeInfo;
import com.ralravo.deeplink.DeepLinkLauncher;
import com.ralravo.enums.BannerType;
import com.ralravo.layoutmanager.CustomLinearLayoutManager;
import com.ralravo.remote.config.RemoteCallback;
import com.ralravo.remote.model.AppConfigModel;
import com.ralravo.utils.ResourceUtils;
import com.ralravo.utils.ScreenUtils;
import com.ralravo.view.widget.GoodsItemView;
import com.ralravo.view.widget.RatioImageView;
import com.ralravo.view.widget.ThrottledClickListener;
import com.valvato.app.ralravo.R;

import app.listener.GoodsItemListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class MultiTypeGoodsAdapter extends AbstractMultiItemAdapter<AdapterBean, BaseViewHolder> {

    /**
     * This stays null until the remote callback delivers it, so goods bound before then get a null
     * theme.
     */
    public ActivityThemeInfo.DataJsonBean themeInfo = null;
    /**
     * Computed once in initGoodsSize from the screen width, in pixels.
     */
    public int itemWidth, itemHeight, textHeight;
    public int adWidth, adHeight;
    public String activeId;
    public GoodsItemListener goodsOperateListener;
    public boolean showAddCartBtn = true;
    /**
     * When true, ads whose sort index is at or past the list end are dropped; when false, they are
     * appended to the end.
     */
    public boolean appendAdsAtEnd = false;
    public OnActiveClickListener activeClickListener;


    public MultiTypeGoodsAdapter() {
        super(new ArrayList<>());

        initGoodsSize();
        loadThemeInfo();
        /*
         1. 列表滚动列表
         */
        addItemType(4096, R.layout.item_recyclerview);
        /*
           2. 列表头部
         */
        addItemType(4098, R.layout.goods_list_item_header);
        /*
           3. 列表商品
         */
        addItemType(4097, R.layout.goods_list_item_goods);
        /*
           4. 列表广告
         */
        addItemType(4099, R.layout.goods_list_item_goods_adverts);

        initAdSize();

    }


    /**
     * 插入广告
     */
    public final void insertAdvertising(List<AdapterBean> goodsList, List<AdvertisingBean> adsList) {
        // Each sort value is an index into the list as it stands at that moment, so earlier
        // inserts shift later ones. With 4 goods and ads sorted 1 and 3 the result is g0, A1, g1,
        // A3, g2, g3. adsList must not be null.
        for (AdvertisingBean adData : adsList) {
            int advertisingPosition = adData.getSort();
            AdapterBean advertisingItem = new AdapterBean<>(4099, adData);
            AdapterBean item = getItemAt(goodsList, advertisingPosition);
            //这里判断如果列表已经有广告信息，则不再进行加入广告列表的操作。
            if (item != null && item.type == 4099
                    && ((AdvertisingBean) item.value).getSort() == advertisingPosition) {
                continue;
            }
            if (advertisingPosition >= 0 && advertisingPosition < goodsList.size()) {
                goodsList.add(advertisingPosition, advertisingItem);
            } else if (appendAdsAtEnd || advertisingPosition < goodsList.size()) {
                continue;
            } else {
                goodsList.add(advertisingItem);
            }
        }
    }

    /**
     * 刷新或追加商品数据，并插入广告
     */
    public void addGoodsData(boolean refresh, Collection<AdapterBean> goods, List<AdvertisingBean> adsList) {
        // A refresh builds a fresh list and hands it over with setList. An append changes getData
        // in place, so ads may land among the rows already shown.
        if (refresh) {
            ArrayList<AdapterBean> newList = new ArrayList<>(goods);
            insertAdvertising(newList, adsList);
            setList(newList);
        } else {
            List<AdapterBean> data = getData();
            // The snapshot is taken before the append so rows can be compared by identity
            // afterwards.
            List<AdapterBean> oldData = new ArrayList<>(data);
            data.addAll(goods);
            insertAdvertising(data, adsList);
            // Ads can land among the rows already shown, so those rows from the first one that moved
            // are rebound, and the rows past the old end, goods and ads, are counted as inserted.
            // Both ranges are offset by the header views, which sit before the data in the adapter.
            int firstMoved = 0;
            // Rows are compared by reference; e.g. with 6 old rows and an ad inserted at index 4,
            // firstMoved is 4, rows 4 and 5 are rebound, and every row past 6 is reported as
            // inserted.
            while (firstMoved < oldData.size() && oldData.get(firstMoved) == data.get(firstMoved)) {
                firstMoved++;
            }
            notifyItemRangeChanged(firstMoved + getHeaderLayoutCount(), oldData.size() - firstMoved);
            notifyItemRangeInserted(oldData.size() + getHeaderLayoutCount(), data.size() - oldData.size());
            compatibilityDataSizeChanged(data.size() - oldData.size());
        }
    }

    public final <T> T getItemAt(List<T> list, int index) {
        // Returns null for negative or too-large indexes, so callers can test any sort value
        // without a bounds check.
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }


    /**
     * 加载氛围图片配置
     */
    public final void loadThemeInfo() {
        AppConfigModel.getInstance().loadThemeInfo(new RemoteCallback<ActivityThemeInfo.DataJsonBean>() {
            /**
             * 获取氛围图数据
             */
            @Override
            public void onNext(ActivityThemeInfo.DataJsonBean value) {
                themeInfo = value;
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }


    public final void initAdSize() {
        int spacing = ResourceUtils.getDimensionPixelSize(R.dimen._12sdp);
        int itemWidthAndHeightDiff = ScreenUtils.getScreenWidth() - spacing * 3;
        // Two columns with three gaps: on a 1080 px screen with 36 px spacing, (1080 - 108) / 2 =
        // 486 wide and 486 * 4 / 3 = 648 high. intValue drops the two rounded decimals, so 485.5
        // becomes 485.
        adWidth = new BigDecimal(String.valueOf(itemWidthAndHeightDiff)).divide(new BigDecimal(String.valueOf(2)), 2, BigDecimal.ROUND_HALF_UP).intValue();//item图片宽度
        adHeight = new BigDecimal(String.valueOf(adWidth)).multiply(new BigDecimal("4")).divide(new BigDecimal("3"), 2, BigDecimal.ROUND_HALF_UP).intValue();//item图片高度
    }

    public final void initGoodsSize() {
        int spacing = MyApplication.getInstanceOrNull().getResources().getDimensionPixelOffset(R.dimen.dp_12);
        int itemWidthAndHeightDiff = ScreenUtils.getScreenWidth() - spacing * 3;
        itemWidth = new BigDecimal(String.valueOf(itemWidthAndHeightDiff)).divide(new BigDecimal(String.valueOf(2)), 2, BigDecimal.ROUND_HALF_UP).intValue();//item图片宽度
        itemHeight = new BigDecimal(String.valueOf(itemWidth)).multiply(new BigDecimal("4")).divide(new BigDecimal("3"), 2, BigDecimal.ROUND_HALF_UP).intValue();//item图片高度
        String itemPriceString = String.valueOf(itemWidth);
        // The text area is 24% of the card width, truncated; for 486 that is 116.64, which becomes
        // 116.
        textHeight = new BigDecimal(itemPriceString).multiply(new BigDecimal("0.24")).intValue();//详情文字部分高度
    }

    /**
     * A new layout manager and adapter are created on every bind; item.value must be a List of
     * AllActiveBean.
     */
    public final void convertActiveList(BaseViewHolder helper, AdapterBean item) {
        RecyclerView recyclerView = (RecyclerView) helper.findView(R.id.recyclerView);
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        recyclerView.setLayoutManager(new CustomLinearLayoutManager(getContext(), RecyclerView.HORIZONTAL));

        List<AllActiveBean> allActiveList = (List<AllActiveBean>) item.value;
        AllActiveListAdapter allActiveListAdapter = new AllActiveListAdapter(getContext(), allActiveList, activeId, activeClickListener);
        recyclerView.setAdapter(allActiveListAdapter);
    }


    /**
     * 广告/数据列表
     */
    @Override
    public void convert(@NonNull BaseViewHolder helper, AdapterBean item) {
        // Rows of any type not listed here are left unbound.
        switch (helper.getItemViewType()) {
            case 4096:
                convertActiveList(helper, item);
                break;
            case 4097:
                convertGoods(helper, item);
                break;
            case 4098:
                convertHeader(helper, item);
                break;
            case 4099:
                convertAdvertising(helper, item);
                break;
            default:
                break;
        }
    }

    public final void convertAdvertising(BaseViewHolder helper, AdapterBean item) {
        final AdvertisingBean advertising = (AdvertisingBean) item.value;
        RatioImageView imageView = helper.getView(R.id.riv_picture);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = adWidth;
        layoutParams.height = adHeight;
        imageView.setLayoutParams(layoutParams);
        imageView.setImageUrl(advertising.getPicUrl());
        // The position is captured at bind time, and the banner launch receives that value.
        final int adapterPosition = helper.getAdapterPosition();
        helper.itemView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onSafeClick(View v) {
                DeepLinkLauncher.launchBanner(getContext(), BannerType.CategoryBanner1, adapterPosition, advertising.createBanner());
            }
        });
    }


    /**
     * Goods绑定
     */

    public void convertGoods(BaseViewHolder helper, AdapterBean item) {

        // The size, theme, listener and button flag are all set on the view before the data is
        // bound.
        GoodsItemView goodsItemView = helper.getView(R.id.goods_item);
        goodsItemView.setSizes(itemWidth, itemHeight, textHeight);
        goodsItemView.setAtmosphereJsonBean(themeInfo);
        goodsItemView.setOperateListener(goodsOperateListener);
        goodsItemView.setShowAddCartBtn(showAddCartBtn);
        goodsItemView.bindGoodsData(item.value, helper.getAdapterPosition());

    }

    /**
     * section绑定
     */

    public void convertHeader(BaseViewHolder helper, AdapterBean item) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        // item.value must be an Integer, or the unboxing cast throws ClassCastException.
        int total  = (int)item.value;
        tvTitle.setText(getContext().getString(R.string.goods_items, total));
    }

    public void setActiveId(String id) {
        this.activeId = id;
    }

    public void setActiveClickListener(OnActiveClickListener listener) {
        this.activeClickListener = listener;
    }

    public void setOperateListener(GoodsItemListener goodsOperateListener) {
        this.goodsOperateListener = goodsOperateListener;
    }

    public void setShowAddCartBtn(boolean show) {
        this.showAddCartBtn = show;
    }

    /**
     * 细节页面营销标签点击事件
     */
    public interface OnActiveClickListener {

        void onActiveClick(AllActiveBean item);

    }

}
