/*
 * Wraps a value of any type together with a view type code, so one adapter list can mix coupon
 * titles, dividers, a no-coupon row, and available or unavailable coupons.
 */
package com.ralravo.bean.order;

import item.ItemTypeProvider;

public class CouponAdapterEntity<T> implements ItemTypeProvider {

    public static final int TYPE_TITLE = 0;
    public static final int TYPE_NO_USE_COUPON = 3;
    public static final int VIEW_DIVIDER = 4;
    public static final int TYPE_ITEM_NEW_AVAILABLE_COUPON = 5;
    public static final int TYPE_ITEM_NEW_UNAVAILABLE_COUPON = 6;

    public int type;

    public T value;

    @Override
    public int getItemType() {
        return type;
    }
}
