/*
 * Builds the checkout screen's data from one JSON object: cart goods go into result, along with
 * the shipping options, coupon, address, supported payment methods, points and totals.
 * parseJsonObject fills every field and returns this, so the call can be chained. The object can
 * also travel as a Parcelable: writeToParcel and the Parcel constructor must handle the same
 * fields in the same order, including the paging fields inherited from BaseResponse.
 */
package com.ralravo.bean.response.cart;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralravo.bean.cart.CartGoods;
import com.ralravo.bean.cart.CheckOutTotalPrice;
import com.ralravo.bean.cart.PaymentBean;
import com.ralravo.bean.cart.PointBean;
import com.ralravo.bean.cart.ShippingBean;
import com.ralravo.bean.order.CheckoutCouponBean;
import com.ralravo.bean.response.base.BaseResponse;
import com.ralravo.bean.user.AddressBean;
import com.ralravo.configs.AppConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CheckoutOrderResponse extends BaseResponse<List<CartGoods>, CheckoutOrderResponse> implements Parcelable {
  public ArrayList<ShippingBean> shippingBeen;
  public CheckoutCouponBean checkCouponBean;
  public AddressBean userAddress;
  public List<PaymentBean> paymentBeen;
  public PointBean pointInfo;
  public CheckOutTotalPrice checkOutTotal;

  @Override
  public CheckoutOrderResponse parseJsonObject(JSONObject jsonObject) {
    // result and the lists are recreated on each parse, so a missing or null array leaves an empty
    // list rather than null or entries from a previous parse.
    result = new ArrayList<>();
    JSONArray jsonArray = jsonObject.optJSONArray("goodsList");
    // len is reused for each array and is reassigned only inside the null checks, so its value
    // after an absent array is never used for looping.
    int len = 0;
    if (jsonArray != null) {
      len = jsonArray.length();
      for (int i = 0; i < len; i++) {
        result.add(new CartGoods(jsonArray.optJSONObject(i)));
      }
    }
    shippingBeen = new ArrayList<>();
    JSONArray shippingArray = jsonObject.optJSONArray("shippingList");
    if (shippingArray != null) {
      len = shippingArray.length();
      for (int i = 0; i < len; i++) {
        shippingBeen.add(new ShippingBean(shippingArray.optJSONObject(i)));
      }
    }
    // optJSONObject returns null for a missing key, and that null is passed straight to the bean
    // constructor.
    checkCouponBean = new CheckoutCouponBean(jsonObject.optJSONObject("coupon"));
    userAddress = new AddressBean(jsonObject.optJSONObject("userAddress"));
    paymentBeen = new ArrayList<>();
    JSONArray paymentArray = jsonObject.optJSONArray("paymentList");
    if (paymentArray != null) {
      len = paymentArray.length();
      for (int i = 0; i < len; i++) {
        PaymentBean paymentBean = new PaymentBean(paymentArray.optJSONObject(i));
        // keep only payment methods the app supports
        if (AppConfig.supportedPayments.containsKey(paymentBean.getPayCode())) {
          paymentBeen.add(paymentBean);
        }
      }
    }
    pointInfo = new PointBean(jsonObject.optJSONObject("pointInfo"));
    checkOutTotal = new CheckOutTotalPrice(jsonObject.optJSONObject("total"));
    // Returning this allows the parse to be chained with the call that created the response.
    return this;
  }

  public ArrayList<ShippingBean> getShippingBeen() {
    return shippingBeen;
  }

  public CheckoutCouponBean getCheckoutCouponBean() {
    return checkCouponBean;
  }

  public AddressBean getUserAddress() {
    return userAddress;
  }

  /**
   * 支付方式
   */
  public List<PaymentBean> getPaymentBeen() {
    return paymentBeen;
  }

  public PointBean getPointInfo() {
    return pointInfo;
  }

  public CheckOutTotalPrice getCheckOutTotal() {
    return checkOutTotal;
  }

  public CheckoutOrderResponse() {
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The write order here is the read order in the Parcel constructor, so reordering, adding or
    // removing a field in one place without the other corrupts every value read after it.
    dest.writeTypedList(this.result);
    dest.writeInt(this.flag);
    dest.writeInt(this.pageCount);
    dest.writeInt(this.totalCount);
    dest.writeInt(this.currentPage);
    dest.writeInt(this.pageSize);
    dest.writeTypedList(this.shippingBeen);
    dest.writeParcelable(this.checkCouponBean, flags);
    dest.writeParcelable(this.userAddress, flags);
    dest.writeTypedList(this.paymentBeen);
    dest.writeParcelable(this.pointInfo, flags);
    dest.writeParcelable(this.checkOutTotal, flags);
  }

  protected CheckoutOrderResponse(Parcel in) {
    // The CREATOR passed for each typed list must belong to the element class written for it, or
    // unparcelling fails.
    this.result = in.createTypedArrayList(CartGoods.CREATOR);
    this.flag = in.readInt();
    this.pageCount = in.readInt();
    this.totalCount = in.readInt();
    this.currentPage = in.readInt();
    this.pageSize = in.readInt();
    this.shippingBeen = in.createTypedArrayList(ShippingBean.CREATOR);
    // Nested beans are read with their own class loader so the correct Parcelable class can be
    // found when unparcelling.
    this.checkCouponBean = in.readParcelable(CheckoutCouponBean.class.getClassLoader());
    this.userAddress = in.readParcelable(AddressBean.class.getClassLoader());
    this.paymentBeen = in.createTypedArrayList(PaymentBean.CREATOR);
    this.pointInfo = in.readParcelable(PointBean.class.getClassLoader());
    this.checkOutTotal = in.readParcelable(CheckOutTotalPrice.class.getClassLoader());
  }

  @Override
  public int describeContents() {
    // 0 means the parcel contains no file descriptors.
    return 0;
  }

  /**
   * Android uses this CREATOR to rebuild the response from a Parcel, for example when it is passed
   * between components in an Intent.
   */
  public static final Creator<CheckoutOrderResponse> CREATOR = new Creator<CheckoutOrderResponse>() {
    @Override
    public CheckoutOrderResponse createFromParcel(Parcel source) {
      return new CheckoutOrderResponse(source);
    }

    @Override
    public CheckoutOrderResponse[] newArray(int size) {
      return new CheckoutOrderResponse[size];
    }
  };
}
