/*
 * Wraps any payload with an integer row type, so a list adapter can choose a layout for each item
 * through getItemType.
 */
package com.ralravo.bean.home;

import item.ItemTypeProvider;

public class HomeAdapterEntity<T> implements ItemTypeProvider {

    public static final int TYPE_BANNER = 0;
    public static final int TYPE_PRODUCT = 1;
    public static final int TYPE_CHANNEL = 2;
    public static final int SLIDE_SCROLL = 3;
    public static final int SCOEND_KILL_HEADER = 4;
    public static final int SPIKE = 5;
    public static final int SPIKE_GOODS = 6;
    public static final int NOMAL_GOODS = 7;
    public static final int SLIDE_SCROLL_BANNER = 8;
    public static final int TYPE_BANNER_COUPON = 9;
    public static final int TYPE_SCROLL_TOP_BANNER = 10;

    public static final int SKILL_HEADER_MORE = 11;
    public static final int SLIDE_SCROLL_MORE = 12;

    /**
     * One of the constants above, returned unchanged by getItemType.
     */
    public int type;
    public int floorType;
    /**
     * The payload whose kind matches type, such as a PositionsBean for SPIKE rows or a
     * GoodsListBean for SPIKE_GOODS rows.
     */
    public T value;

    public Object parent;

    @Override
    public int getItemType() {
        return type;
    }
}
