/*
 * Holds the checkout data in one bean: the coupon, goods, totals, shipping, payment and gift card
 * lists, point info, the user address with its PccConfig, and a flag for adding an address. Only
 * coupon and goodsList carry SerializedName keys, and those keys equal their field names.
 */
package com.ralravo.bean.order;

import com.ralravo.bean.cart.CheckOutTotalPrice;
import com.ralravo.bean.cart.PaymentBeanNew;
import com.ralravo.bean.cart.PointBean;
import com.ralravo.bean.cart.ShippingBean;
import com.ralravo.bean.cart.UsableGoodsBean;
import com.ralravo.bean.user.AddressBean;
import com.ralravo.kt_beans.GiftCardBean;
import com.ralravo.remote.config.base.NetBaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CheckoutOrderBean extends NetBaseBean {
    /**
     * Fixes the serialized form's version id so Java serialization of this class stays compatible
     * as long as the value is unchanged.
     */
    private static final long serialVersionUID = 3850213352181285524L;
    @SerializedName("coupon")
    public CheckoutCouponBean coupon;
    @SerializedName("goodsList")
    public List<UsableGoodsBean> goodsList;
    public CheckOutTotalPrice total;

    public PccConfig pccConfig;
    public CouponUsedInfo couponUsedInfo;

    public ArrayList<ShippingBean> shippingList;
    public List<PaymentBeanNew> paymentList;
    public ArrayList<GiftCardBean> giftCardList;

    public PointBean pointInfo;

    /**
     * A plain int flag, read and written through the getter and setter below.
     */
    public int needAddAddress;

    public AddressBean userAddress;

    public int getNeedAddAddress() {
        return needAddAddress;
    }

    public void setNeedAddAddress(int needAddAddress) {
        this.needAddAddress = needAddAddress;
    }
}
