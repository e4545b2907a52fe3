package app.listener;

import android.view.View;

import com.ralravo.bean.product.GoodsBean;

/** Hears the actions on a goods cell: the goods picked (added) and the cell tapped. */
public interface GoodsActionListener {
    void onGoodsSelected(GoodsBean goods);

    void onGoodsViewClick(View view, GoodsBean goods);
}
