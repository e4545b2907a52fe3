/*
 * Binds goods cards in a multi-item list in which only item type 7 has a layout, each SubjectItem
 * carrying a goods bean in its data field. bindGoods fills in the price, the optional market
 * price, the discount badge, the sold-out mark, the promotion tag and an image sized for a
 * two-column grid. It then stores the bean as a tag on the card root, and onClick reads that tag
 * back to open the goods detail screen and send a product-click analytics event.
 */
package subject;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralravo.bean.special.SpecialNetBean;
import com.ralravo.module.product.ProductDetailActivity;
import com.ralravo.module.wiget.CurrencyTextView;
import com.ralravo.statistics.googleanalytics.EcommerceTracker;
import com.ralravo.utils.AppUtils;
import com.ralravo.utils.ResourceUtils;
import com.ralravo.utils.ScreenUtils;
import com.ralravo.utils.TextFormatUtils;
import com.ralravo.view.widget.RatioImageView;
import com.valvato.app.ralravo.R;
import com.google.android.gms.analytics.ecommerce.Product;

import java.math.RoundingMode;
import java.util.List;

public class CountdownSkuAdapter extends com.chad.library.adapter.base.BaseMultiItemQuickAdapter<SubjectItem, BaseViewHolder> implements View.OnClickListener {
    public String sourceName;

    /**
     * Measured once in the constructor; bindGoods derives every card size from this and
     * itemSpacing.
     */
    public int screenWidth;

    public int itemSpacing;

    public CountdownSkuAdapter(String sourceName, List<SubjectItem> data) {
        super(data);
        this.sourceName = sourceName;

        screenWidth = ScreenUtils.getScreenWidth();
        itemSpacing = ResourceUtils.getDimen(R.dimen.dp_12);

        addItemType(7, R.layout.special_baner_countdown_sku);
    }


    public final void trackGoodsClick(SpecialNetBean.AppSpecialFloorBean.PositionsBean.GoodsListBean goodsInfo) {

        // Builds the analytics product from the bean's fields, with the variant fixed to "1".
        Product product = new Product()
                .setId(goodsInfo.goodsSn)
                .setName(goodsInfo.goodsName)
                .setCategory(goodsInfo.catName)
                .setPrice(goodsInfo.shopPrice).setVariant("1");

        EcommerceTracker.getInstance().sendProductClick(getContext(), "SubjectActivity", product);
    }

    @Override
    public void convert(BaseViewHolder helper, SubjectItem item) {
        bindGoods(helper, item);
    }


    /**
     * Opens the simple detail screen with the goods id and image, then records the click; a null
     * bean does neither.
     */
    public void openGoodsDetail(View view, SpecialNetBean.AppSpecialFloorBean.PositionsBean.GoodsListBean goodsInfo) {
        if (goodsInfo != null) {
            ProductDetailActivity.startDetailSimple(getContext(), goodsInfo.goodsId, goodsInfo.goodsImg);
            trackGoodsClick(goodsInfo);
        }
    }

    public final void bindGoods(BaseViewHolder holder, SubjectItem item) {
        // The stock row is hidden on every bind.
        holder.getView(R.id.rl_stock).setVisibility(View.GONE);

        CurrencyTextView tvPrice = holder.getView(R.id.tv_price);
        CurrencyTextView tvMarketPrice = holder.getView(R.id.tv_market_price);

        // The cast requires item.data to be a goods bean; any other type throws
        // ClassCastException.
        SpecialNetBean.AppSpecialFloorBean.PositionsBean.GoodsListBean bean = (SpecialNetBean.AppSpecialFloorBean.PositionsBean.GoodsListBean) item.data;

        tvPrice.setPrice(bean.shopPrice, RoundingMode.UP);

        // The market price shows only when goodsActiveType is not the string "0" and the price is
        // non-zero. A null goodsActiveType passes the first test.
        if (!"0".equals(bean.goodsActiveType) && bean.marketPrice != 0) {
            tvMarketPrice.setVisibility(View.VISIBLE);
            tvMarketPrice.setPrefix(ResourceUtils.getString(R.string.rrp_price_prefix));
            tvMarketPrice.setPrice(bean.marketPrice, RoundingMode.UP);
            tvMarketPrice.applyMarketPriceStyle();
        } else {
            tvMarketPrice.setVisibility(View.GONE);
        }

        // A discount of 25 shows as "-25%". Zero hides the whole discount frame.
        if (bean.discount != 0) {
            TextView tvCutOff = holder.getView(R.id.tv_cutoff);
            tvCutOff.setText("-" + bean.discount + "%");
            tvCutOff.setVisibility(View.VISIBLE);
            holder.getView(R.id.fl_discount).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.fl_discount).setVisibility(View.GONE);
        }

        // two columns separated by three spacings, images in a 3:4 ratio
        int w = (screenWidth - itemSpacing * 3) / 2;
        // Example: a 1080 px screen with 36 px spacing gives w = (1080 - 108) / 2 = 486 and h =
        // 486 * 4 / 3 = 648. Integer division truncates both values.
        int h = w * 4 / 3;

        ImageView markView = holder.getView(R.id.iv_sold_out);
        // Only a stock of exactly zero shows the sold-out mark. The mark is sized to the image
        // either way.
        if (bean.goodsNumber == 0) {
            markView.setVisibility(View.VISIBLE);
        } else {
            markView.setVisibility(View.GONE);
        }
        ViewGroup.LayoutParams markLp = markView.getLayoutParams();
        markLp.width = w;
        markLp.height = h;

        TextView tvPrompt = holder.getView(R.id.tv_discount_tag);
        // The tag is hidden when it is empty or equals the localized sale string. Otherwise the
        // prices inside it are formatted and the text is rendered as HTML.
        if (TextUtils.isEmpty(bean.goodsActiveTags) || ResourceUtils.getString(R.string.tag_sale).equals(bean.goodsActiveTags)) {
            tvPrompt.setVisibility(View.GONE);
        } else {
            tvPrompt.setVisibility(View.VISIBLE);
            tvPrompt.setText(Html.fromHtml(TextFormatUtils.formatPricesInText(bean.goodsActiveTags)));
        }

        RatioImageView goodsImage = holder.getView(R.id.iv_goods_pic);
        ViewGroup.LayoutParams lp = goodsImage.getLayoutParams();
        lp.width = w;
        lp.height = h;

        // The placeholder color depends on the adapter position.
        goodsImage.setPlaceholderDrawable(AppUtils.getColorDrawable(getContext(), holder.getAdapterPosition()));
        goodsImage.loadImage(bean.goodsImg, w, h);

        // The bean travels as a view tag so that this adapter, the one shared listener, can tell
        // which goods was tapped.
        holder.getView(R.id.goods_root).setTag(R.id.recycler_view_item_id, bean);
        holder.getView(R.id.goods_root).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag(R.id.recycler_view_item_id);
        // Taps on views with no tag, or with a tag of another type, are ignored.
        if (tag != null && tag instanceof SpecialNetBean.AppSpecialFloorBean.PositionsBean.GoodsListBean) {
            openGoodsDetail(v, (SpecialNetBean.AppSpecialFloorBean.PositionsBean.GoodsListBean) tag);
        }
    }
}
