/*
 * Extends the multi-type goods list with one extra view type, 65541, bound to the
 * item_similar_header layout. convert lets the parent bind first and then, for that type only,
 * fills the title, the rounded-up price, the image and a sold-out label. All of these come from
 * the RecommandProductBean in AdapterBean.value. Every other type is left entirely to the parent.
 */
package app.goods.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralravo.bean.cart.RecommandProductBean;
import com.ralravo.bean.product.AdapterBean;
import com.ralravo.common.goods.MultiTypeGoodsAdapter;
import com.ralravo.module.wiget.CurrencyTextView;
import com.ralravo.utils.AppUtils;
import com.ralravo.utils.NumberUtil;
import com.ralravo.view.widget.RatioImageView;
import com.valvato.app.ralravo.R;

import java.math.RoundingMode;

public class SimilarGoodsAdapter extends MultiTypeGoodsAdapter {

    public Context context;

    public SimilarGoodsAdapter(Context context) {
        this.context = context;
        // 相似商品头部条目类型
        addItemType(65541, R.layout.item_similar_header);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, AdapterBean item) {
        super.convert(helper, item);
        // This switch runs after super.convert, so for 65541 cells the values set here replace
        // anything the parent wrote to the same views.
        switch (helper.getItemViewType()) {
            case 65541:
                bindSimilarItem(helper, item);
                break;
            default:
                break;
        }
    }

    public void bindSimilarItem(BaseViewHolder helper, AdapterBean item) {

        // The cast requires every 65541 item to carry a RecommandProductBean; any other value type
        // throws ClassCastException.
        RecommandProductBean value = (RecommandProductBean) item.value;
        helper.setText(R.id.tv_good_title, value.goodsName);
        CurrencyTextView mPriceView = (CurrencyTextView) helper.getView(R.id.ct_good_price);
        mPriceView.setPrice(value.getShopPrice(), RoundingMode.UP);

        RatioImageView mImageView = (RatioImageView) helper.getView(R.id.img_useless_good);
        mImageView.setPlaceholderDrawable(AppUtils.getColorDrawable(context, helper.getAdapterPosition()));
        mImageView.setUrl(value.goodsImg);

        // A goodsNumber that NumberUtil.toInteger turns into 0 shows the out-of-stock text. Any
        // other count hides the label, so a recycled cell does not keep it.
        if (NumberUtil.toInteger(value.goodsNumber).intValue() == 0) {
            helper.setVisible(R.id.tv_sold_out, true);
            helper.setText(R.id.tv_sold_out, R.string.text_out_of_stock);
        } else {
            helper.setVisible(R.id.tv_sold_out, false);
        }
    }
}
