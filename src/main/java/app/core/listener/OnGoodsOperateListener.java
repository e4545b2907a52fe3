package app.core.listener;

import android.view.View;

import com.ralravo.common.goods.GoodsInfo;

import app.core.goods.model.GoodsItem;

/**
 * Hears a tap and a long press on a goods cell that shows a GoodsItem: the cell's item click
 * reaches onGoodsClick with the goods, its long click onGoodsLongClick.
 */
public interface OnGoodsOperateListener extends GoodsOperateListener {

    void onGoodsClick(View view, GoodsItem item, int position);

    void onGoodsLongClick(View view, GoodsItem item, int position);

    @Override
    default void onItemClick(View view, GoodsInfo goodsInfo, int position) {
        if (goodsInfo instanceof GoodsItem) onGoodsClick(view, (GoodsItem) goodsInfo, position);
    }

    @Override
    default void onItemLongClick(View view, GoodsInfo goodsInfo, int position) {
        if (goodsInfo instanceof GoodsItem) onGoodsLongClick(view, (GoodsItem) goodsInfo, position);
    }
}
