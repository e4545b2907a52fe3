/*
 * Shows cart goods as image thumbnails, highlighting at most one position, badging quantities
 * above one and swapping the image for a sold-out view when flagged. createHolder wraps each
 * inflated row in an ImageViewHolder that looks up its views once, and bindView reads those cached
 * views to apply the item's state.
 */
package app.order.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ralravo.bean.cart.CartGoods;
import com.ralravo.utils.AppUtils;
import com.ralravo.view.widget.RatioImageView;
import com.valvato.app.ralravo.R;

import ui.EntityListAdapter;

import java.util.List;

public class CartImageAdapter extends EntityListAdapter<CartGoods> {

    /**
     * A value of -1 highlights nothing; because only bindView reads it, a change appears only once
     * rows are rebound.
     */
    public int selectedPosition = -1;

    public CartImageAdapter(Context context, List<CartGoods> orderGoodsBeanLst) {
        super(context);
        setItems(orderGoodsBeanLst);
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_orders_imag;
    }

    @Override
    public void bindView(ItemHolder rawHolder, int viewType, int position) {
        // The cast holds because createHolder always returns an ImageViewHolder.
        ImageViewHolder holder = (ImageViewHolder) rawHolder;
        CartGoods goods = getItem(position);
        // Selection is set in both branches because rows are recycled and would otherwise keep an
        // old highlight.
        if (position == selectedPosition) {
            holder.itemView.setSelected(true);
        } else {
            holder.itemView.setSelected(false);
        }
        holder.imageView.setPlaceholderDrawable(AppUtils.getColorDrawable(context, position));
        holder.imageView.setImageUrl(goods.getGoodsImg());

        // A quantity of 1 or less hides the badge; 2 or more shows it, e.g. "x3".
        if (goods.goodsCartNum >= 2) {
            holder.countText.setVisibility(View.VISIBLE);
            holder.countText.setText("x" + goods.goodsCartNum);
        } else {
            holder.countText.setVisibility(View.GONE);
        }
        // An is_show_goods value of 1 shows the sold-out view in place of the image; any other
        // value shows the image. Both views are set each time so recycled rows stay correct.
        if (goods.is_show_goods == 1) {
            holder.soldOutView.setVisibility(View.VISIBLE);
            holder.imageView.setVisibility(View.GONE);
        } else {
            holder.soldOutView.setVisibility(View.GONE);
            holder.imageView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public ItemHolder createHolder(View view, int viewType) {
        return new ImageViewHolder(view);
    }

    public static class ImageViewHolder extends ItemHolder {
        public RatioImageView imageView;
        public RatioImageView soldOutView;
        public TextView countText;

        public ImageViewHolder(View view) {
            super(view);
            imageView = (RatioImageView) view.findViewById(R.id.iv_orders_img_container);
            soldOutView = (RatioImageView) view.findViewById(R.id.iv_sold_out);
            countText = (TextView) view.findViewById(R.id.tv_goods_number);
        }
    }
}
