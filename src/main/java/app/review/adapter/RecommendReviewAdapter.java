/*
 * Binds each GoodsBean into a goods_list_item_goods cell with the add-to-cart button hidden. A tap
 * on the cell becomes the adapter's standard item click callback, with the header rows taken out
 * of the position.
 */
package app.review.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralravo.bean.product.GoodsBean;
import com.ralravo.common.goods.GoodsInfo;
import com.ralravo.view.widget.GoodsItemView;
import com.valvato.app.ralravo.R;

import app.listener.GoodsItemListener;

/**
 * The goods recommended beside a review: one goods cell each; a tap on a cell goes to the item
 * click listener.
 */
public class RecommendReviewAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {

    public RecommendReviewAdapter() {
        super(R.layout.goods_list_item_goods);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GoodsBean item) {
        GoodsItemView<GoodsBean> goodsItemView = helper.getView(R.id.goods_item);
        goodsItemView.setShowAddCartBtn(false);
        // A new listener is made on every bind. It looks up the click listener at tap time, so one
        // set after binding still gets taps.
        goodsItemView.setOperateListener(new GoodsItemListener() {
            @Override
            public void onItemClick(View view, GoodsInfo goodsInfo, int position) {
                OnItemClickListener listener = getOnItemClickListener();
                if (listener != null) {
                    // Subtracting the header count gives the listener an index into the data list
                    // instead of an adapter position.
                    listener.onItemClick(RecommendReviewAdapter.this, view, position - getHeaderLayoutCount());
                }
            }
        });
        goodsItemView.bindGoodsData(item, helper.getAdapterPosition());
    }
}
