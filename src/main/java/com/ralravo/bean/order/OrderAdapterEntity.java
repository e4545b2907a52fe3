/*
 * Wraps any value with a view type code, so one list adapter can mix address, product, payment,
 * shipping, coupon, points, subtotal, link and divider rows.
 */
package com.ralravo.bean.order;

import item.ItemTypeProvider;

public class OrderAdapterEntity<T> implements ItemTypeProvider {
    public static final int TYPE_ADDRESS = 1;
    public static final int TYPE_PRODUCT = 2;
    public static final int TYPE_PAYMENT = 3;
    public static final int TYPE_SHIPPING = 4;
    public static final int TYPE_COUPON_POINTS = 5;
    public static final int TYPE_SUB_TOTAL = 6;
    public static final int TYPE_LINK_URL = 7;

    /**
     * The codes jump from 7 to 11, so 8 to 10 are unused and a new type can take one of them
     * without clashing.
     */
    public static final int TYPE_PAYMENT_TITLE = 11;
    public static final int TYPE_COUPON = 12;
    public static final int TYPE_POINTS = 13;

    public static final int TYPE_ITEM_DIVITER = 14;
    public static final int TYPE_SINGLE_PRODUCT = 15;


    public int type;

    public T value;

    @Override
    public int getItemType() {
        return type;
    }
}
