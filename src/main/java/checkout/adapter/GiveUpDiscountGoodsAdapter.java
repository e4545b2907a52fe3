/*
 * Shows a list of cart goods whose discount is being given up, binding only each item's image,
 * with a placeholder drawable chosen from the row position. Its click handler opens product detail
 * only for a view tagged with a failed-goods entity under the row-item key.
 */
package checkout.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralravo.bean.cart.CartGoods;
import com.ralravo.bean.order.CreateOrderBean;
import com.ralravo.module.product.ProductDetailActivity;
import com.ralravo.utils.AppUtils;
import com.fz.imageloader.widget.RatioImageView;
import com.valvato.app.ralravo.R;

import app.adapter4.BaseListAdapter;

/**
 * 放弃优惠的商品列表
 */
public class GiveUpDiscountGoodsAdapter extends BaseListAdapter<CartGoods, BaseViewHolder> implements View.OnClickListener {
    public Context context;

    public GiveUpDiscountGoodsAdapter(Context context) {
        super(R.layout.item_checkout_give_up_discount_goods);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, CartGoods item) {
        // A null item leaves the recycled row as it was, so it may still show the previous item's
        // image.
        if (item != null) {
            RatioImageView imgView = helper.getView(R.id.iv_goods_img);
            // The binding-adapter position is passed so each row gets its own placeholder drawable
            // while the image loads.
            imgView.setPlaceholderDrawable(AppUtils.getColorDrawable(context, helper.getBindingAdapterPosition()));
            imgView.setImageUrl(item.goodsImg);
        }
    }

    @Override
    public void onClick(View v) {
        // Nothing happens unless the view carries a FailGoodsEntity tag under the row-item key,
        // and convert here sets no tag or listener on the image.
        if (v.getId() == R.id.iv_goods_img) {
            Object tag = v.getTag(R.id.recycler_view_item_id);
            if (tag != null && tag instanceof CreateOrderBean.FailGoodsEntity) {
                CreateOrderBean.FailGoodsEntity goods = (CreateOrderBean.FailGoodsEntity) tag;
                ProductDetailActivity.startDetailSimple(context, goods.goodsId, goods.goodsImg);
            }
        }
    }
}
