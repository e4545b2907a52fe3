/*
 * Binds wish-list rows: type 1 rows give a GoodsDetailBean to a GoodsSingleItemView with a
 * selection box, and type 2 rows show an underlined footer text. The onlyView flag applies to the
 * whole adapter; setting it redraws every row, so the boxes are hidden and item views are put in
 * view-only mode. Taps on boxes and on the footer go through the adapter's child-click mechanism.
 */
package com.ralravo.adapter.user;

import android.graphics.Paint;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralravo.bean.product.GoodsDetailBean;
import com.ralravo.view.widget.GoodsSingleItemView;
import com.gb.bind.adapter.GBBaseBindAdapter;
import com.gb.bind.annotations.BindItem;
import com.valvato.app.ralravo.R;

import app.core.data.wish.WishesItemBean;
import app.core.listener.OperateListener;

import java.util.ArrayList;

/**
 * @description 我的心愿multițype
 */
public class WishesAdapter extends GBBaseBindAdapter<WishesItemBean, BaseViewHolder> {

    /**
     * Passed to each goods item view when its row is bound.
     */
    public OperateListener operateListener;
    /**
     * Read on every goods bind to hide the box and switch the item view's mode.
     */
    public boolean onlyView;

    public WishesAdapter() {
        super(new ArrayList<WishesItemBean>());
    }

    public void setOperateListener(OperateListener operateListener) {
        this.operateListener = operateListener;
    }

    public void setOnlyView(boolean onlyView) {
        this.onlyView = onlyView;
        // Every row depends on the flag, so the whole list is redrawn.
        notifyDataSetChanged();
    }

    /**
     * 用于绑定见底fotter
     *
     * @param holder
     * @param bean
     */
    @BindItem(layout = 2131493102, type = 2)
    public void bindFooter(BaseViewHolder holder, WishesItemBean bean) {
        String url = (String) bean.value;

        // A null value leaves a recycled footer showing its previous text.
        if (url == null ) {
            return;
        }

        TextView tvFooter = holder.getView(R.id.tv_footer);
        tvFooter.setText(url);
        tvFooter.getPaint().setAntiAlias(true);
        tvFooter.getPaint().setFlags(tvFooter.getPaint().getFlags() | Paint. UNDERLINE_TEXT_FLAG ); //下划线
        holder.addOnClickListener(R.id.tv_footer);
    }

    /*绑定商品信息*/
    @BindItem(layout = 2131492981, type = 1)
    public void bindGoods(BaseViewHolder holder, WishesItemBean bean) {
        GoodsDetailBean detailBean = (GoodsDetailBean) bean.value;
        // A null item returns early, leaving a recycled row as it was.
        if(detailBean == null){
            return;
        }
        GoodsSingleItemView goodsSingleItemView = holder.getView(R.id.goods_item_view);
        goodsSingleItemView.setOperateListener(operateListener);
        goodsSingleItemView.bindData(detailBean, holder.getAdapterPosition());
        // Applied after bindData. The iv_cancel box below is hidden in view-only mode, checked
        // when isChecked is 1, and its taps go to the adapter's child-click listener.
        goodsSingleItemView.setOnlyView(onlyView);

        //添加选择框按钮
        holder.setGone(R.id.iv_cancel, onlyView)
                .setChecked(R.id.iv_cancel, detailBean.isChecked == 1)
                .addOnClickListener(R.id.iv_cancel);
    }
}
