/*
 * Binds RecommandProductBean records into the same item_cart_recent_view cell used for recently
 * viewed goods. The price comes from getShopPrice and is rounded up, its colour depends on whether
 * the active type is valid, and the image is centre-cropped over a placeholder picked from the
 * adapter position. convert tags the image and the container with the bean and makes the adapter
 * their click listener. onClick turns either click into a toGoodsDetail call on the listener given
 * to setItemClickListener, and is ignored while none is set.
 */
package app.goods.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralravo.bean.cart.RecommandProductBean;
import com.ralravo.module.product.GoodsActiveTypes;
import com.ralravo.module.wiget.CurrencyTextView;
import com.ralravo.utils.AppUtils;
import com.ralravo.view.widget.RatioImageView;
import com.valvato.app.ralravo.R;

import java.math.RoundingMode;

import app.adapter4.BaseListAdapter;
import app.cart.CartActionListener;

public class RecommendRecentAdapter extends BaseListAdapter<RecommandProductBean, BaseViewHolder> implements View.OnClickListener {
    public RecommendRecentAdapter() {
        super(R.layout.item_cart_recent_view);
    }

    @Override
    public void convert(BaseViewHolder helper, RecommandProductBean item) {
        if (item != null) {
            CurrencyTextView tvShopPrice = (CurrencyTextView) helper.getView(R.id.tv_shop_price);
            tvShopPrice.setPrice(item.getShopPrice(), RoundingMode.UP);
            // Setting the colour in both branches keeps a recycled cell from carrying over the
            // previous product's colour.
            if (GoodsActiveTypes.isValidActiveType(item.goodsActiveType)) {
                tvShopPrice.setTextColor(getColor(R.color.color_ff4545));
            } else {
                tvShopPrice.setTextColor(getColor(R.color.black));
            }
            RatioImageView goodsImage = (RatioImageView) helper.getView(R.id.cdv_goods_image);
            goodsImage.setPlaceholderDrawable(AppUtils.getColorDrawable(getContext(), helper.getAdapterPosition()));
            goodsImage.setPlaceholderDrawable(AppUtils.getColorDrawable(getContext(), helper.getAdapterPosition()));
            goodsImage.setUrlAndScaleType(item.goodsImg, ImageView.ScaleType.CENTER_CROP);
            // The bean travels on the view under recycler_view_item_id, so onClick needs no
            // adapter position to find the product.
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
        if (id == R.id.cdv_goods_image || id == R.id.frl_recent) {
            if (null != itemClickListener) {
                // The goods id comes through getGoodsId, while the image is the goodsImg field.
                // The listener receives null as its last argument.
                RecommandProductBean item = (RecommandProductBean) v.getTag(R.id.recycler_view_item_id);
                itemClickListener.toGoodsDetail(v, item.getGoodsId(), item.goodsImg, null);
            }
        }
    }
}
