/*
 * Parses shipment tracking details. The goods array goes into the public goodsList, and the
 * entries under "list" become the result. The shipping number, name and agency are copied as
 * strings. Both lists are created fresh on each call, so a missing array gives an empty list
 * instead of null.
 */
package com.ralravo.bean.response.user;

import com.ralravo.bean.cart.CartGoods;
import com.ralravo.bean.response.base.BaseResponse;
import com.ralravo.bean.user.TrackingBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TrackingInfoResponse extends BaseResponse<List<TrackingBean>, TrackingInfoResponse> {
    public List<CartGoods> goodsList;
    public String shippingNo, shippingName, deliveryAgency;

    @Override
    public TrackingInfoResponse parseJsonObject(JSONObject jsonObject) {
        JSONArray goodsListArray = jsonObject.optJSONArray("goodsList");
        goodsList = new ArrayList<>();
        int size;
        JSONObject cartGoodsJSONObject;
        if (goodsListArray != null) {
            size = goodsListArray.length();
            for (int i = 0; i < size; i++) {
                cartGoodsJSONObject = goodsListArray.optJSONObject(i);
                goodsList.add(new CartGoods(cartGoodsJSONObject));
            }
        }

        JSONArray mailnoCountArray = jsonObject.optJSONArray("list");
        result = new ArrayList<>();
        if (mailnoCountArray != null && mailnoCountArray.length() > 0) {
            size = mailnoCountArray.length();
            for (int i = 0; i < size; i++) {
                // Elements that are not objects are passed to TrackingBean as null.
                result.add(new TrackingBean(mailnoCountArray.optJSONObject(i)));
            }
        }
        // Absent carrier fields become empty strings, not null.
        shippingNo = jsonObject.optString("shippingNo");
        shippingName = jsonObject.optString("shippingName");
        deliveryAgency = jsonObject.optString("deliveryAgency");

        return this;
    }

}
