/*
 * Binds a mixed list of AdapterBean rows, each drawn by one of two @BindItem methods keyed by a
 * layout and a type number. Type 1 rows show an underlined footer text whose taps go through the
 * adapter's child-click mechanism. Type 0 rows pass a HistoryBean to a GoodsSingleItemView,
 * together with the adapter's shared OperateListener.
 */
package com.ralravo.adapter.system;

import android.graphics.Paint;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralravo.bean.product.AdapterBean;
import com.ralravo.bean.product.HistoryBean;
import com.ralravo.view.widget.GoodsSingleItemView;
import com.gb.bind.adapter.GBBaseBindAdapter;
import com.gb.bind.annotations.BindItem;
import com.valvato.app.ralravo.R;

import app.core.listener.OperateListener;

import java.util.ArrayList;

/**
 * @description 多种不同item类型的使用 adpater
 */
public class ProductViewHistoryAdapter extends GBBaseBindAdapter<AdapterBean, BaseViewHolder> {
    /**
     * Handed to every goods item view at bind time, so rows bound before setOperateListener keep
     * whatever value the field held then.
     */
    public OperateListener operateListener;

    public ProductViewHistoryAdapter() {
        // Starts from an empty mutable list; rows are added after construction.
        super(new ArrayList<AdapterBean>());
    }

    public void setOperateListener(OperateListener operateListener) {
        this.operateListener = operateListener;
    }

    /**
     * 用于绑定见底fotter
     *
     * @param holder
     * @param bean
     */
    @BindItem(layout = 2131493102, type = 1)
    public void bindFooter(BaseViewHolder holder, AdapterBean bean) {
        String url = (String) bean.value;

        // Returns before touching the view, so a recycled footer keeps the text of its previous
        // binding.
        if (url == null ) {
            return;
        }

        TextView tvFooter = holder.getView(R.id.tv_footer);
        tvFooter.setText(url);
        tvFooter.getPaint().setAntiAlias(true);
        // OR-ing adds the underline while keeping the paint flags already set.
        tvFooter.getPaint().setFlags(tvFooter.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG); //下划线
        // Registers the footer as a child-click target, so the tap reaches the adapter's
        // item-child click listener rather than being handled here.
        holder.addOnClickListener(R.id.tv_footer);
    }

    /**
     * @description 商品浏览历史 item布局
     */
    @BindItem(layout = 2131492981, type = 0)
    public void productHistoryItem(BaseViewHolder holder, AdapterBean adapterBean) {
        // Rows whose value is missing or not a HistoryBean are skipped, which leaves a recycled
        // view showing its previous item.
        if(adapterBean != null &&
                adapterBean.value != null &&
                adapterBean.value instanceof HistoryBean) {
            HistoryBean item = (HistoryBean) adapterBean.value;
            GoodsSingleItemView goodsSingleItemView = holder.getView(R.id.goods_item_view);
            goodsSingleItemView.setOperateListener(operateListener);
            goodsSingleItemView.bindData(item, holder.getAdapterPosition());
        }
    }
}
