/*
 * Binds HistoryBean records into the item_cart_recent_view cell: a price rounded up, a price
 * colour chosen by active type, and a centre-cropped image over a position-based placeholder.
 * convert tags both the image and its container with the bean and registers the adapter itself as
 * their click listener. onClick reads the tag back and forwards the goods id and image to the
 * CartActionListener from setItemClickListener. Clicks do nothing until a listener is set.
 */
package app.goods.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralravo.bean.product.HistoryBean;
import com.ralravo.module.product.GoodsActiveTypes;
import com.ralravo.module.wiget.CurrencyTextView;
import com.ralravo.utils.AppUtils;
import com.ralravo.view.widget.RatioImageView;
import com.valvato.app.ralravo.R;

import java.math.RoundingMode;

import app.adapter4.BaseListAdapter;
import app.cart.CartActionListener;

public class RecentViewAdapter extends BaseListAdapter<HistoryBean, BaseViewHolder> implements View.OnClickListener {
    public RecentViewAdapter() {
        super(R.layout.item_cart_recent_view);
    }

    @Override
    public void convert(BaseViewHolder helper, HistoryBean item) {
        // With a null item nothing is rebound, so a recycled cell keeps whatever it last showed.
        if (item != null) {
            CurrencyTextView tvShopPrice = (CurrencyTextView) helper.getView(R.id.tv_shop_price);
            tvShopPrice.setPrice(item.shop_price, RoundingMode.UP);
            // Cells are recycled, so both branches set a colour; otherwise a reused cell would
            // keep the previous item's price colour.
            if (GoodsActiveTypes.isValidActiveType(item.goodsActiveType)) {
                tvShopPrice.setTextColor(getColor(R.color.color_ff4545));
            } else {
                tvShopPrice.setTextColor(getColor(R.color.black));
            }
            RatioImageView goodsImage = (RatioImageView) helper.getView(R.id.cdv_goods_image);
            goodsImage.setPlaceholderDrawable(AppUtils.getColorDrawable(getContext(), helper.getAdapterPosition()));
            goodsImage.setPlaceholderDrawable(AppUtils.getColorDrawable(getContext(), helper.getAdapterPosition()));
            goodsImage.setUrlAndScaleType(item.goods_img, ImageView.ScaleType.CENTER_CROP);
            // The bean is stored under recycler_view_item_id so that onClick can recover it from
            // the clicked view without a position lookup.
            goodsImage.setTag(R.id.recycler_view_item_id, item);

            LinearLayout llRecent = (LinearLayout) helper.getView(R.id.frl_recent);
            llRecent.setTag(R.id.recycler_view_item_id, item);
            llRecent.setOnClickListener(this);
            goodsImage.setOnClickListener(this);
        }
    }

    public CartActionListener itemClickListener;

    public void setItemClickListener(CartActionListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        // Only the two views registered in convert are handled, and both lead to the same
        // goods-detail call. The fourth argument is always null here.
        if (id == R.id.cdv_goods_image || id == R.id.frl_recent) {
            if (null != itemClickListener) {
                HistoryBean item = (HistoryBean) v.getTag(R.id.recycler_view_item_id);
                itemClickListener.toGoodsDetail(v, item.goods_id, item.goods_img, null);
            }
        }
    }
}
