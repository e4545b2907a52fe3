/*
 * Shows browsing-history or wish-list products as a multi-type list: type 0 rows bind a
 * HistoryBean into a GoodsSingleItemView, and type 1 rows show an underlined footer string. Each
 * AdapterBean carries its payload in value, and convert sends it to the matching bind method by
 * view type. The operate listener and the disabled color are handed to each product view at bind
 * time.
 */
package com.ralravo.adapter.system;

import android.graphics.Color;
import android.graphics.Paint;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralravo.bean.product.AdapterBean;
import com.ralravo.bean.product.HistoryBean;
import com.ralravo.view.widget.GoodsSingleItemView;
import com.valvato.app.ralravo.R;

import app.adapter4.AbstractMultiItemAdapter;
import app.listener.GoodsItemListener;

import java.util.ArrayList;

/**
 * 浏览记录/心愿单 combined Adapter
 */
public class HistoryWishProductAdapter extends AbstractMultiItemAdapter<AdapterBean, BaseViewHolder> {
    /**
     * This is read on each bind, so a listener set later reaches only rows bound after that point.
     */
    public GoodsItemListener operateListener;

    // Color for disabled items
    public int disableColor = Color.parseColor("#B0B0B0");

    public HistoryWishProductAdapter() {
        super(new ArrayList<>());
        // The type numbers registered here must match the cases in convert.
        addItemType(0, R.layout.common_history_wish_product_item);
        addItemType(1, R.layout.goods_list_item_footer);

        // The footer's tv_footer view is registered for child clicks, so taps on it are reported
        // separately from item clicks.
        addChildClickViewIds(R.id.tv_footer);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, AdapterBean itemBean) {
        int itemViewType = holder.getItemViewType();
        switch(itemViewType) {
            // Product item
            case 0:
                bindHistoryItem(holder, itemBean);
                break;
            // Footer
            case 1:
                bindFooter(holder, itemBean);
                break;
            default:break;
        }
    }

    // Bind a product item
    public void bindHistoryItem(BaseViewHolder holder, AdapterBean itemBean) {
        // Rows whose value is not a HistoryBean are left unbound rather than failing the cast.
        if (itemBean == null || !(itemBean.value instanceof HistoryBean)) return;

        HistoryBean adapterItem = (HistoryBean) itemBean.value;
        GoodsSingleItemView historyWishItemView = holder.getView(R.id.goods_item_view);
        historyWishItemView.setDisableColor(disableColor);
        historyWishItemView.setOperateListener(operateListener);
        historyWishItemView.bindGoodsData(adapterItem, holder.getAdapterPosition());
    }

    // Bind the underlined footer text
    public void bindFooter(BaseViewHolder holder, AdapterBean itemBean) {
        // A footer's value must be a String; any other type throws here.
        String footerText = (String) itemBean.value;
        if (footerText == null) return;
        TextView tvFooter = holder.getView(R.id.tv_footer);
        tvFooter.setText(footerText);
        tvFooter.getPaint().setAntiAlias(true);//Anti Aliasing
        // The underline flag is ORed into the existing paint flags, so anti-aliasing and other
        // flags stay set.
        tvFooter.getPaint().setFlags(tvFooter.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    public void setOperateListener(GoodsItemListener operateListener) {
        this.operateListener = operateListener;
    }
}
