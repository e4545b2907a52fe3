/*
 * Binds the double-column goods list. Item type 0 is a product card and type 1 is a title row
 * showing an item count. The constructor works out the card width, height and corner radius once
 * from the screen width. It also requests theme ("atmosphere") data asynchronously, and each card
 * receives that data when it is bound. Both the size fields and the operate listener are public,
 * and every card bind reads them at that moment.
 */
package com.ralravo.common.goods;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralravo.MyApplication;
import com.ralravo.bean.product.AdapterBean;
import com.ralravo.bean.system.ActivityThemeInfo;
import com.ralravo.view.widget.GoodsItemView;
import com.gb.bind.adapter.GBBaseBindAdapter;
import com.gb.bind.annotations.BindItem;
import com.valvato.app.ralravo.R;

import app.core.listener.GoodsOperateListener;
import com.ralravo.remote.config.RemoteCallback;
import com.ralravo.remote.model.AppConfigModel;
import app.common.util.ScreenUtils2;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * describe: 双列item的adapter
 */
public class GoodsDoubleListAdapter extends GBBaseBindAdapter<AdapterBean, BaseViewHolder> {
    
    
    /**
     * Stays null until the theme callback arrives. The callback does not refresh the list, so
     * cards bound before it arrives keep null until they are bound again.
     */
    public ActivityThemeInfo.DataJsonBean atmosphereJsonBean = null;

    public int columnWidth;
    public int columnHeight;
    public int cornerRadius;
    public boolean enableBts;
    public GoodsOperateListener operateListener;

    public GoodsDoubleListAdapter() {
        super(new ArrayList<>());
        initColumnSizes();
        subscribeAtmosphere();
    }
    
    public final void subscribeAtmosphere() {
        AppConfigModel.getInstance().loadThemeInfo(new RemoteCallback<ActivityThemeInfo.DataJsonBean>() {
            @Override
            public void onNext(ActivityThemeInfo.DataJsonBean bean) {
                atmosphereJsonBean = bean;
            }

            @Override
            public void onError(Throwable t) {
                // On failure atmosphereJsonBean is left unchanged, null for a fresh adapter, so
                // cards bind without theme data.
                super.onError(t);
            }
        });
    }

    /**
     * Three 12dp gaps (left edge, middle and right edge) are taken from the screen width, and the
     * rest is split between two columns. For example, with a 1080px screen and dp_12 at 36px: 1080
     * − 108 = 972, giving a column width of 486.
     */
    public final void initColumnSizes() {
        int leftRight = MyApplication.getAppContext().getResources().getDimensionPixelOffset(R.dimen.dp_12);
        int screenWidth = ScreenUtils2.getScreenWidth();
        int spaceSum = leftRight * 3;
        BigDecimal screenWidthBd = new BigDecimal(String.valueOf(screenWidth - spaceSum));
        columnWidth = screenWidthBd.divide(new BigDecimal(String.valueOf(2)), 2, BigDecimal.ROUND_HALF_UP).intValue();
        //3:4
        columnHeight = new BigDecimal(String.valueOf(columnWidth)).multiply(new BigDecimal("4")).divide(new BigDecimal("3"), 2, BigDecimal.ROUND_HALF_UP).intValue();
        // The radius is 24% of the column width, truncated. For example, 486 × 0.24 = 116.64,
        // which becomes 116.
        cornerRadius = new BigDecimal(String.valueOf(columnWidth)).multiply(new BigDecimal("0.24")).intValue();
    }

    @BindItem(layout = R.layout.goods_item_product_layout_v2, type = 0)
    public void itemProductLayout(BaseViewHolder holder, AdapterBean adapterBean) {
        // Sizes, theme and listener are pushed into the view before bindGoodsData, so the data
        // bind sees the current values.
        GoodsItemView goodsItemView = (GoodsItemView) holder.getView(R.id.goods_item);
        goodsItemView.setSizes(columnWidth, columnHeight, cornerRadius);
        goodsItemView.setAtmosphereJsonBean(atmosphereJsonBean);
        goodsItemView.setOperateListener(operateListener);
        goodsItemView.bindGoodsData(adapterBean.value, holder.getAdapterPosition());
    }

    @BindItem(layout = R.layout.goods_item_title_layout, type = 1)
    public void itemTilteLayout(BaseViewHolder holder, AdapterBean adapterBean) {
        TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
        // A title row's value must hold an integer count; it fills the goods_items format string.
        int count = (int) adapterBean.value;
        tvTitle.setText(mContext.getString(R.string.goods_items, count));
    }

    public void setOperateListener(GoodsOperateListener operateListener) {
        this.operateListener = operateListener;
    }

    public void setEnableBts(boolean enableBts) {
        this.enableBts = enableBts;
    }
}
