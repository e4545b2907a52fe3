/*
 * Lists the order goods that cannot be bought, with image, quantity and an optional note. convert
 * stores each entity on its image view as a tag and registers the adapter as the image's click
 * listener. onClick reads that tag back and opens the product detail page, so the binding must
 * happen before any click can work.
 */
package checkout.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralravo.bean.order.CreateOrderBean;
import com.ralravo.module.product.ProductDetailActivity;
import com.ralravo.utils.AppUtils;
import com.ralravo.utils.NumberUtils;
import com.fz.imageloader.widget.RatioImageView;
import com.valvato.app.ralravo.R;

import app.adapter4.BaseListAdapter;

/**
 * 无效商品
 */
public class InvalidGoodsAdapter extends BaseListAdapter<CreateOrderBean.FailGoodsEntity, BaseViewHolder> implements View.OnClickListener {
    public Context context;

    public InvalidGoodsAdapter(Context context) {
        super(R.layout.item_checkout_invalid_goods);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, CreateOrderBean.FailGoodsEntity bean) {
        if (bean != null) {
            RatioImageView imgView = helper.getView(R.id.iv_goods_img);
            TextView tvTips = helper.getView(R.id.tv_tips);
            // The adapter position is passed so that neighbouring rows get different placeholder
            // drawables.
            imgView.setPlaceholderDrawable(AppUtils.getColorDrawable(context, helper.getAdapterPosition()));
            imgView.setImageUrl(bean.goodsImg);
            // Saves the bound entity on the view so onClick can find the product without looking
            // up positions, which may have shifted since binding.
            imgView.setTag(R.id.recycler_view_item_id, bean);
            // One shared listener serves every row, and the tag tells the rows apart.
            imgView.setOnClickListener(this);
            TextView countView = helper.getView(R.id.text_item_count);
            // With invalidNum 3 this shows "x3".
            countView.setText("x" + bean.invalidNum);
            // Rows are recycled, so both branches set visibility. GONE also removes the tip's
            // space when the note is blank.
            if (NumberUtils.isBlank(bean.note)) {
                tvTips.setVisibility(View.GONE);
            } else {
                tvTips.setVisibility(View.VISIBLE);
                tvTips.setText(bean.note);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_goods_img) {
            Object tag = v.getTag(R.id.recycler_view_item_id);
            // The type check ignores views tagged by other code, and stale or missing tags are
            // skipped instead of cast.
            if (tag != null && tag instanceof CreateOrderBean.FailGoodsEntity) {
                CreateOrderBean.FailGoodsEntity goods = (CreateOrderBean.FailGoodsEntity) tag;
                ProductDetailActivity.startDetailSimple(context, goods.goodsId, goods.goodsImg);
            }
        }
    }
}
