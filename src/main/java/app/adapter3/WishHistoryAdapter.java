/*
 * Shows a list of wish or history goods with an optional text footer, choosing a row type from
 * each entity's item type. Goods rows hand their data, the shared disable colour and the operate
 * listener to a GoodsSingleItemView. The onlyView flag switches every row between plain view and
 * selection mode. Taps on the check icon and the footer text reach the base adapter's child click
 * handling.
 */
package app.adapter3;

import android.graphics.Color;
import android.graphics.Paint;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.adapter4.AbstractMultiItemAdapter;
import app.listener.GoodsItemListener;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralravo.bean.product.GoodsDetailBean;
import com.ralravo.view.widget.GoodsSingleItemView;
import com.valvato.app.ralravo.R;

import entity.WishAdapterEntity;

import java.util.List;

public class WishHistoryAdapter extends AbstractMultiItemAdapter<WishAdapterEntity, BaseViewHolder> {

    public GoodsItemListener operateListener;
    public boolean onlyView;
    public int disableColor = Color.parseColor("#B0B0B0");

    public WishHistoryAdapter(List<WishAdapterEntity> data) {
        super(data);
        // Type 1 rows must hold a GoodsDetailBean in data and type 2 rows a String; bindGoods and
        // bindFooter cast without checking the type.
        addItemType(1, R.layout.common_history_wish_product_item);
        addItemType(2, R.layout.goods_list_item_footer);

        // Registers both view ids so the base adapter's child click listener, not this class,
        // receives their taps.
        addChildClickViewIds(R.id.iv_cancel, R.id.tv_footer);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, WishAdapterEntity item) {
        if (helper.getItemViewType() == 1) {
            bindGoods(helper, item);
        } else if (helper.getItemViewType() == 2) {
            bindFooter(helper, item);
        }
    }

    public void bindFooter(BaseViewHolder helper, WishAdapterEntity item) {
        String footerText = (String) item.data;
        // A null footer returns early, so a recycled footer keeps the text it showed before.
        if (footerText == null) {
            return;
        }
        TextView view = helper.getView(R.id.tv_footer);
        view.setText(footerText);
        view.getPaint().setAntiAlias(true);//抗锯齿
        // ORs in the underline flag, so rebinding the same view many times leaves the flags
        // unchanged.
        view.getPaint().setFlags(view.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    public void bindGoods(BaseViewHolder helper, WishAdapterEntity item) {
        GoodsDetailBean bean = (GoodsDetailBean) item.data;
        // A null bean skips the row entirely, leaving the recycled item view's earlier content in
        // place.
        if (bean == null) {
            return;
        }
        GoodsSingleItemView itemView = helper.getView(R.id.goods_item_view);
        itemView.setDisableColor(disableColor);
        itemView.setOperateListener(operateListener);
        itemView.bindGoodsData(bean, helper.getAdapterPosition());
        itemView.setOnlyView(onlyView);
        // The check icon shows only in edit mode (onlyView, set by the wish list's edit item). It
        // is checked only when isChecked is 1.
        helper.setGone(R.id.iv_cancel, !onlyView).setChecked(R.id.iv_cancel, bean.isChecked == 1);
    }

    public void setOnlyView(boolean onlyView) {
        this.onlyView = onlyView;
        // Rebinds every row, because each goods row reads onlyView in bindGoods.
        notifyDataSetChanged();
    }

    public void setOperateListener(GoodsItemListener operateListener) {
        this.operateListener = operateListener;
    }
}
