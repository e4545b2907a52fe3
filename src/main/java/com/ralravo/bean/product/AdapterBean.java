/*
 * Pairs a value with an int view type; getItemType returns that type. With the no-argument
 * constructor the type stays 0 and the value null.
 */
package com.ralravo.bean.product;

import item.ItemTypeProvider;

public class AdapterBean<T> implements ItemTypeProvider {
    public int type;

    public T value;

    @Override
    public int getItemType() {
        return type;
    }

    public AdapterBean() {
    }

    public AdapterBean(int type) {
        this.type = type;
    }

    public AdapterBean(int type, T value) {
        this.type = type;
        this.value = value;
    }
}
