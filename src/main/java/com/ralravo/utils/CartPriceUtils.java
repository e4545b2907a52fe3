/*
 * Sums cart and order line prices and builds order totals, doing all arithmetic in BigDecimal
 * built from String.valueOf(double) so values such as 0.1 add as written rather than as binary
 * fractions. Each unit price is first rounded through ExchangeRateManager, then multiplied by its
 * quantity and accumulated, so rounding happens per unit, not on the line total.
 * calculateOrderTotal and calculateCartTotal rely on sumOrderGoodsPrice and sumCartGoodsExchanged,
 * add charges rounded UP, subtract reductions rounded DOWN and clamp negatives to zero. A null or
 * empty list gives 0.
 */
package com.ralravo.utils;

import android.text.TextUtils;

import com.ralravo.bean.cart.CartGoods;
import com.ralravo.bean.cart.OrderGoodsBean;
import com.ralravo.bean.db.ExchangeBean;
import com.ralravo.remote.model.ExchangeRateManager;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

/**
 * Description: 购物车商品价格计算
 */
public class CartPriceUtils {
    /**
     * calculate the sum of local price,
     * if <code>rate changes</code> has happened to currency,
     * the sum of price doesn't be in accord.
     */
    public static double sumCartGoodsPrice(List<CartGoods> cartGoodsList) {
        double total = 0;
        if (cartGoodsList == null) {
            // A null list yields 0.0; an empty list falls through the loop to the same result.
            return.0;
        }
        BigDecimal newTotal = new BigDecimal(String.valueOf(total));
        for (CartGoods cartGoods : cartGoodsList) {
            // Lines whose goodsType is "9" contribute nothing to this sum.
            if ("9".equals(cartGoods.goodsType)) {
                continue;
            }
            total = cartGoods.shopPrice;
            // The price is formatted in the current currency with UP rounding and parsed back; an
            // empty result counts as 0. E.g. if that currency keeps two decimals, 1.231 becomes
            // 1.24 and with quantity 3 adds 3.72.
            String totalString = ExchangeRateManager.getInstance()
                    .formatAmountOptionalSign(total, false, RoundingMode.UP);
            total = TextUtils.isEmpty(totalString) ? 0 : Double.parseDouble(totalString);
            int quantity = cartGoods.getGoodsCartNum();
            // Quantity becomes a BigDecimal too, so the product is exact; the sum only turns into
            // a double at the return.
            newTotal = newTotal.add(new BigDecimal(String.valueOf(total))
                    .multiply(new BigDecimal(String.valueOf(quantity))));
        }
        return newTotal.doubleValue();
    }

    /**
     * Same walk as sumCartGoodsPrice, including the type "9" skip, but each shopPrice is used as
     * stored with no currency rounding.
     */
    public static double sumRawCartPrice(List<CartGoods> cartGoodsList) {
        double total = 0;
        if (cartGoodsList == null) {
            return.0;
        }
        BigDecimal newTotal = new BigDecimal(String.valueOf(total));
        for (CartGoods cartGoods : cartGoodsList) {
            if ("9".equals(cartGoods.goodsType)) {
                continue;
            }
            total = cartGoods.shopPrice;
            int quantity = cartGoods.getGoodsCartNum();
            newTotal = newTotal.add(new BigDecimal(String.valueOf(total))
                    .multiply(new BigDecimal(String.valueOf(quantity))));
        }
        return newTotal.doubleValue();
    }

    public static double sumOrderGoodsPrice(List<OrderGoodsBean.DetailOrderGoodBean> goodsBeanList,
                                            ExchangeBean exchangeBean) {
        double total = 0;
        if (goodsBeanList == null) {
            return.0;
        }
        BigDecimal newTotal = new BigDecimal(String.valueOf(total));
        for (OrderGoodsBean.DetailOrderGoodBean bean : goodsBeanList) {
            // shopPrice arrives as text here and is parsed before rounding in exchangeBean's
            // currency; every line counts, with no goodsType filter.
            total = NumberFormatUtils.parseToDouble(bean.shopPrice);
            double price = ExchangeRateManager.getInstance()
                    .roundAmountToDouble(exchangeBean, total, RoundingMode.UP);
            int quantity = bean.goodsCartNum;
            newTotal = newTotal.add(new BigDecimal(String.valueOf(price))
                    .multiply(new BigDecimal(String.valueOf(quantity))));
        }
        return newTotal.doubleValue();
    }

    public static double calculateOrderTotal(List<OrderGoodsBean.DetailOrderGoodBean> goodsBeanList,
                                             double discount,
                                             double vat,
                                             double shipPrice,
                                             double handlingFee,
                                             double couponDiscount,
                                             double paymentFee,
                                             double gstCharge,
                                             ExchangeBean exchangeBean) {

        // Charges (vat, shipping, handling, gst) round UP and reductions (discount, coupon,
        // payment fee) round DOWN, all in exchangeBean's currency, before any arithmetic.
        double goodsTotal = sumOrderGoodsPrice(goodsBeanList, exchangeBean);
        vat = ExchangeRateManager.getInstance()
                .roundAmountToDouble(exchangeBean, vat, RoundingMode.UP);
        shipPrice = ExchangeRateManager.getInstance()
                .roundAmountToDouble(exchangeBean, shipPrice, RoundingMode.UP);
        handlingFee = ExchangeRateManager.getInstance()
                .roundAmountToDouble(exchangeBean, handlingFee, RoundingMode.UP);
        gstCharge = ExchangeRateManager.getInstance()
                .roundAmountToDouble(exchangeBean, gstCharge, RoundingMode.UP);

        discount = ExchangeRateManager.getInstance()
                .roundAmountToDouble(exchangeBean, discount, RoundingMode.DOWN);
        couponDiscount = ExchangeRateManager.getInstance()
                .roundAmountToDouble(exchangeBean, couponDiscount, RoundingMode.DOWN);
        paymentFee = ExchangeRateManager.getInstance()
                .roundAmountToDouble(exchangeBean, paymentFee, RoundingMode.DOWN);

        // Goods total plus charges minus reductions; e.g. goods 10.00 + vat 1.00 + ship 2.00 −
        // discount 15.00 = −2.00, which the clamp below turns into 0.
        BigDecimal newTotal = new BigDecimal(String.valueOf(0.0));
        newTotal = newTotal.add(new BigDecimal(String.valueOf(goodsTotal)))
                .add(new BigDecimal(String.valueOf(vat)))
                .add(new BigDecimal(String.valueOf(shipPrice)))
                .add(new BigDecimal(String.valueOf(handlingFee)))
                .add(new BigDecimal(String.valueOf(gstCharge)))

                .subtract(new BigDecimal(String.valueOf(discount)))
                .subtract(new BigDecimal(String.valueOf(couponDiscount)))
                .subtract(new BigDecimal(String.valueOf(paymentFee)));

        double total = newTotal.doubleValue();
        // A zero or negative total is returned as 0, so callers never get a negative amount.
        return total <= 0 ? 0 : total;
    }

    /**
     * Like sumOrderGoodsPrice but for cart lines: each shopPrice is rounded UP in exchangeBean's
     * currency and multiplied by getGoodsCartNum; unlike the two cart sums above, goodsType "9"
     * lines are included.
     */
    public static double sumCartGoodsExchanged(List<CartGoods> cartGoodsList, ExchangeBean exchangeBean) {
        double total = 0;
        if (cartGoodsList == null) {
            return.0;
        }
        BigDecimal newTotal = new BigDecimal(String.valueOf(total));
        for (CartGoods cartGoods : cartGoodsList) {
            total = cartGoods.shopPrice;
            double price = ExchangeRateManager.getInstance()
                    .roundAmountToDouble(exchangeBean, total, RoundingMode.UP);
            int quantity = cartGoods.getGoodsCartNum();
            newTotal = newTotal.add(new BigDecimal(String.valueOf(price))
                    .multiply(new BigDecimal(String.valueOf(quantity))));
        }
        return newTotal.doubleValue();
    }

    public static double calculateCartTotal(List<CartGoods> cartGoodsList,
                                            double discount,
                                            double vat,
                                            double shipPrice,
                                            double handlingFee,
                                            double couponDiscount,
                                            double paymentFee,
                                            double gstCharge,
                                            ExchangeBean exchangeBean) {

        // Same rounding and sign rules as calculateOrderTotal, applied to cart lines through
        // sumCartGoodsExchanged.
        double goodsTotal = sumCartGoodsExchanged(cartGoodsList, exchangeBean);
        vat = ExchangeRateManager.getInstance()
                .roundAmountToDouble(exchangeBean, vat, RoundingMode.UP);
        shipPrice = ExchangeRateManager.getInstance()
                .roundAmountToDouble(exchangeBean, shipPrice, RoundingMode.UP);
        handlingFee = ExchangeRateManager.getInstance()
                .roundAmountToDouble(exchangeBean, handlingFee, RoundingMode.UP);
        gstCharge = ExchangeRateManager.getInstance()
                .roundAmountToDouble(exchangeBean, gstCharge, RoundingMode.UP);

        discount = ExchangeRateManager.getInstance()
                .roundAmountToDouble(exchangeBean, discount, RoundingMode.DOWN);
        couponDiscount = ExchangeRateManager.getInstance()
                .roundAmountToDouble(exchangeBean, couponDiscount, RoundingMode.DOWN);
        paymentFee = ExchangeRateManager.getInstance()
                .roundAmountToDouble(exchangeBean, paymentFee, RoundingMode.DOWN);

        BigDecimal newTotal = new BigDecimal(String.valueOf(0.0));
        newTotal = newTotal.add(new BigDecimal(String.valueOf(goodsTotal)))
                .add(new BigDecimal(String.valueOf(vat)))
                .add(new BigDecimal(String.valueOf(shipPrice)))
                .add(new BigDecimal(String.valueOf(handlingFee)))
                .add(new BigDecimal(String.valueOf(gstCharge)))

                .subtract(new BigDecimal(String.valueOf(discount)))
                .subtract(new BigDecimal(String.valueOf(couponDiscount)))
                .subtract(new BigDecimal(String.valueOf(paymentFee)));

        double total = newTotal.doubleValue();
        // Zero or negative results are clamped to 0 here as well.
        return total <= 0 ? 0 : total;
    }
}
