/*
 * Pairs a value of any type with a public type tag that getItemType returns unchanged, so one list
 * can mix header, title and goods rows.
 */
package com.ralravo.bean.user;

import item.ItemTypeProvider;

/**
 * description: 积分 总列表
 */
public class PointsEnty<T> implements ItemTypeProvider {
    public static final int ITEM_HEADER = 0;
    public static final int ITEM_TITLE = 1;
    public static final int ITEM_PURCHASE_GOODS = 2;
    public int type;
    public T value;

    @Override
    public int getItemType() {
        return type;
    }
}
