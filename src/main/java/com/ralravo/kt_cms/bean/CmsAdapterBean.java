/*
 * Adds menu, strategy, screen, position and cache-origin fields to the generic adapter item, while
 * equality still depends only on type and value.
 */
package com.ralravo.kt_cms.bean;

import com.ralravo.bean.product.AdapterBean;

public class CmsAdapterBean<T> extends AdapterBean<T> {
    public CmsAdapterBean(int type, T value) {
        super(type, value);
    }
    protected boolean isCacheData;
    public MenuData menuData;
    public int productType;
    public String menuId;
    public String strategyName;
    public String oriMenuName;
    public String mScreenName;
    public int position;
    public AfParamsBean afParamsBean;

    /**
     * Returns this same instance, so the flag can be set inline while the item is built.
     */
    public AdapterBean setCacheData(boolean isCacheData) {
        this.isCacheData = isCacheData;
        return this;
    }
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AdapterBean<?> bean = (AdapterBean<?>) o;
        // The extra fields play no part here, and a null value on the other bean is never equal.
        return type == bean.type && bean.value != null && bean.value.equals(value);
    }
}
