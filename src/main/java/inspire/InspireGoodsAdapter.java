/*
 * Binds each goods entry of an inspiration detail list to inspire_detail_goods_item. It sets the
 * image, title, sold-out overlay and shop price, and shows a struck-through market price only when
 * that price is positive.
 */
package inspire;

import android.graphics.Paint;
import android.view.View;

import androidx.annotation.NonNull;

import app.adapter4.BaseListAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralravo.bean.product.GoodsListBean;
import com.ralravo.module.wiget.CurrencyTextView;
import com.ralravo.utils.AppUtils;
import com.ralravo.utils.ResourceUtils;
import com.fz.imageloader.widget.RatioImageView;
import com.valvato.app.ralravo.R;

import java.math.RoundingMode;
import java.util.List;

public class InspireGoodsAdapter extends BaseListAdapter<GoodsListBean.GoodsBean, BaseViewHolder> {

    public InspireGoodsAdapter(List<GoodsListBean.GoodsBean> list) {
        super(R.layout.inspire_detail_goods_item, list);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, GoodsListBean.GoodsBean item) {
        double shopPrice;
        final CurrencyTextView tvOldPrice = helper.getView(R.id.tv_market_price);

        RatioImageView goodsImg = helper.getView(R.id.iv_goods_img);
        // Every item gets the placeholder colour for index 0, whereas InspireListAdapter passes
        // the adapter position.
        goodsImg.setPlaceholderDrawable(AppUtils.getColorDrawable(getContext(), 0));
        goodsImg.setImageUrl(item.goodsImg);

        CurrencyTextView tvShopPrice = helper.getView(R.id.tv_shop_price);
        // Both prices are parsed from strings, so a null or non-numeric shopPrice or marketPrice
        // throws during the bind.
        shopPrice = Double.parseDouble(item.shopPrice);
        tvShopPrice.setPrice(shopPrice, RoundingMode.UP);

        helper.setText(R.id.tv_goods_name, item.goodsTitle);
        // The sold-out group is hidden when isOnSale is non-zero, so it appears only for 0.
        helper.setGone(R.id.group_sold_out, item.isOnSale != 0);
        double marketPriceDouble = Double.parseDouble(item.marketPrice);

        // A zero or negative market price hides the old-price view. The else branch makes it
        // visible again, because a recycled holder may have been hidden by an earlier bind.
        if (marketPriceDouble <= 0) {
            tvOldPrice.setVisibility(View.GONE);
        } else {
            tvOldPrice.setVisibility(View.VISIBLE);
            tvOldPrice.setPrefix(ResourceUtils.getString(R.string.rrp_price_prefix));
            tvOldPrice.setPrice(marketPriceDouble, RoundingMode.UP);
            Paint mPaint = tvOldPrice.getPaint();
            mPaint.setAntiAlias(true);
            // OR-ing the flag in keeps the paint's existing flags and adds only the
            // strike-through.
            mPaint.setFlags(mPaint.getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

}
