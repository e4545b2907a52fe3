/*
 * Binds each RecommandProductBean into a goods_list_item_goods cell with the add-to-cart button
 * hidden, at the picture size given by the setters. A tap on a cell goes to the caller's listener
 * with an index into the items, not an adapter position.
 */
package app.goods.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralravo.bean.cart.RecommandProductBean;
import com.ralravo.common.goods.GoodsInfo;
import com.ralravo.view.widget.GoodsItemView;
import com.valvato.app.ralravo.R;

import app.adapter4.BaseListAdapter;
import app.listener.GoodsItemListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * A grid of goods cells (picture, title, price) at a given picture size; a tap on a cell goes to
 * the item click listener with the cell's item position.
 */
public class GoodsListAdapter extends BaseListAdapter<RecommandProductBean, BaseViewHolder> {
    /**
     * The picture size is passed to each cell as it binds. The setters do not rebind, so cells
     * already on screen keep their old size.
     */
    private int imageWidth;
    private int imageHeight;
    /**
     * Gets this adapter, the tapped view and the item index. While it is null, taps do nothing.
     */
    private Function3<? super BaseListAdapter<?, ?>, ? super View, ? super Integer, Unit> itemClickListener;

    public GoodsListAdapter(Context context) {
        super(R.layout.goods_list_item_goods);
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    /**
     * Callers use this to map between adapter positions and item indexes.
     */
    public int getHeaderCount() {
        return getHeaderLayoutCount();
    }

    public void setOnItemClickListener(Function3<? super BaseListAdapter<?, ?>, ? super View, ? super Integer, Unit> listener) {
        this.itemClickListener = listener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, RecommandProductBean item) {
        GoodsItemView<RecommandProductBean> goodsItemView = helper.getView(R.id.goods_item);
        goodsItemView.setSizes(imageWidth, imageHeight, 0);
        goodsItemView.setShowAddCartBtn(false);
        // A new listener is made on every bind. It reads itemClickListener at tap time, so a
        // listener set after binding still gets taps.
        goodsItemView.setOperateListener(new GoodsItemListener() {
            @Override
            public void onItemClick(View view, GoodsInfo goodsInfo, int position) {
                // The header count is subtracted so the listener gets an item index. With one
                // header, adapter position 3 is reported as item 2.
                if (itemClickListener != null) {
                    itemClickListener.invoke(GoodsListAdapter.this, view, position - getHeaderLayoutCount());
                }
            }
        });
        // getAdapterPosition counts header rows, which is why the click handler subtracts them.
        goodsItemView.bindGoodsData(item, helper.getAdapterPosition());
    }
}
