/*
 * Wraps a value of any type with a row type, 0 for a title or 1 for goods, which getItemType
 * reports.
 */
package com.ralravo.bean;

import item.ItemTypeProvider;

public class  ProductListEntiy<T> implements ItemTypeProvider {
    public T value;
    public int type;
    public static final int TYPE_TITLE = 0;
    public static final int TYPE_GOODS = 1;

    @Override
    public int getItemType() {
        return type;
    }
}
