/*
 * Callbacks for taps on a goods cell, each with the tapped view, the goods and its position. Every
 * method has an empty default, so an implementer overrides only the ones it handles and the others
 * do nothing.
 */
package app.listener;

import android.view.View;

import com.ralravo.common.goods.GoodsInfo;

/**
 * Taps on a product in a goods list; a screen overrides the ones it handles.
 */
public interface GoodsItemListener {

    default void onItemClick(View view, GoodsInfo goodsInfo, int position) {
    }

    default void onItemLongClick(View view, GoodsInfo goodsInfo, int position) {
    }

    default void onChildClick(View view, GoodsInfo goodsInfo, int position) {
    }

    default void onChildLongClick(View view, GoodsInfo goodsInfo, int position) {
    }

    default void onGoodsClick(View view, GoodsInfo goodsInfo, int position) {
    }

    default void onAddCartClick(View view, GoodsInfo goodsInfo, int position) {
    }

    default void onFindSimilarClick(View view, GoodsInfo goodsInfo, int position) {
    }

    default void onOtherClick(View view, GoodsInfo goodsInfo, int position) {
    }
}
