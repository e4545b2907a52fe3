/*
 * Binds ordered goods into item_order_detail_product rows: the image, the name, attribute text
 * rendered as HTML, the quantity, a currency-formatted price, a sold-out state, a tag for one
 * goods type and an optional repurchase button. The price depends on the ExchangeBean given to
 * setExchangeBean, and while it is null every price is hidden. Callers therefore set it, along
 * with setShowRepurchase, before setGoods, or refresh afterwards so the rows update. Data goes in
 * through setGoods and is read back through getGoodsList, both working on BaseQuickAdapter's
 * backing list. Every row reports view type 2, so all rows share one layout.
 */
package com.ralravo.adapter.order;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralravo.bean.cart.OrderGoodsBean;
import com.ralravo.bean.db.ExchangeBean;
import com.ralravo.view.widget.RatioImageView;
import com.valvato.app.ralravo.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

import com.ralravo.remote.model.ExchangeRateManager;
import com.ralravo.utils.NumberUtils;
import app.common.util.PlaceholderDrawableFactory;

import java.math.RoundingMode;
import java.util.List;

public class NewOrderDetailProductAdapter extends BaseQuickAdapter<OrderGoodsBean.DetailOrderGoodBean, BaseViewHolder> {

    /**
     * While this is null every price view is hidden. It is read again on each bind.
     */
    public ExchangeBean exchangeBean;
    /**
     * Applies to every row alike.
     */
    public boolean showRepurchase = false;

    /**
     * The adapter starts with no data; rows arrive through setGoods.
     */
    public NewOrderDetailProductAdapter(String orderStatus) {
        super(R.layout.item_order_detail_product);
    }

    public void setExchangeBean(ExchangeBean exchangeBean) {
        this.exchangeBean = exchangeBean;
    }

    @Override
    public int getItemViewType(int position) {
        // A single constant type for every position, so every row uses the one layout passed to
        // the constructor.
        return 2;
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    public void convert(BaseViewHolder helper, OrderGoodsBean.DetailOrderGoodBean item) {
        // Null entries are skipped, so their row keeps whatever an earlier bind set on it.
        if (item == null) {
            return;
        }

        int layoutPosition = helper.getLayoutPosition();
        RatioImageView ivPayOrderProductIcon = ((RatioImageView) helper.getView(R.id.iv_pay_order_product_icon));
        ivPayOrderProductIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ivPayOrderProductIcon.setPlaceholderDrawable(PlaceholderDrawableFactory.create(mContext, layoutPosition));
        ivPayOrderProductIcon.setImageUrl(item.goodsImg);
        helper.setText(R.id.tv_pay_order_product_name, item.goodsName);
        // goodsAttr goes through Html.fromHtml, so any markup in it shows as styled text.
        helper.setText(R.id.tv_pay_order_product_desc, Html.fromHtml(item.goodsAttr));
        helper.setText(R.id.tv_pay_order_product_count, "x" + item.goodsCartNum);

        TextView tvPayOrderProductPrice = helper.getView(R.id.tv_pay_order_product_price);
        if (exchangeBean != null) {
            // An empty exponent defaults to 2 decimal places. Non-numeric text makes
            // Integer.parseInt throw.
            int exponent = TextUtils.isEmpty(exchangeBean.getExponent()) ? 2 : Integer.parseInt(exchangeBean.getExponent());
            // The amount is first rounded up under the bean's rules and then formatted with the
            // exponent, again rounding up.
            double price = ExchangeRateManager.getInstance().roundAmountToDouble(exchangeBean, NumberUtils.parseDouble(item.shopPrice), RoundingMode.UP);
            String showPrice = ExchangeRateManager.getInstance().formatAmountWithBean(exchangeBean, exponent, price, true, RoundingMode.UP);

            tvPayOrderProductPrice.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvPayOrderProductPrice, View.VISIBLE);
            tvPayOrderProductPrice.setText(showPrice);
        } else {
            tvPayOrderProductPrice.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvPayOrderProductPrice, View.GONE);
        }

        //已售罄
        ImageView ivSoldOut = helper.getView(R.id.iv_sold_out);
        // An is_show_goods value of 1 swaps the product image for the sold-out image; any other
        // value shows the product image.
        if (item.is_show_goods == 1) {
            ivSoldOut.setVisibility(View.VISIBLE);
            ivPayOrderProductIcon.setVisibility(View.GONE);
        } else {
            ivSoldOut.setVisibility(View.GONE);
            ivPayOrderProductIcon.setVisibility(View.VISIBLE);
        }

        TextView tvTag = helper.getView(R.id.tv_tag);
        // The tag is shown only for goodsType 9.
        int tagVisibility = item.goodsType == 9 ? View.VISIBLE : View.GONE;
        tvTag.setVisibility(tagVisibility);
        VdsAgent.onSetViewVisibility(tvTag, tagVisibility);

        //再次购买
        View tvRepurchase = helper.getView(R.id.tv_repurchase);
        int repurchaseVisibility = showRepurchase ? View.VISIBLE : View.GONE;
        tvRepurchase.setVisibility(repurchaseVisibility);
        VdsAgent.onSetViewVisibility(tvRepurchase, repurchaseVisibility);
        // The child click is registered on every bind, even when the button is hidden. Taps reach
        // the adapter's child-click listener with this row's position.
        helper.addOnClickListener(R.id.tv_repurchase);
    }

    public void setShowRepurchase(boolean showRepurchase) {
        this.showRepurchase = showRepurchase;
    }

    public List<OrderGoodsBean.DetailOrderGoodBean> getGoodsList() {
        // Returns the adapter's own data list, not a separate copy made here.
        return getData();
    }

    public void setGoods(List<OrderGoodsBean.DetailOrderGoodBean> goods) {
        // setNewData replaces the whole list and redraws every row.
        setNewData(goods);
    }
}
