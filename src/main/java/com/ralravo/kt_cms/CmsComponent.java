/*
 * Contract for a CMS content block: item type, component type, image, shop and market prices, deep
 * link and text style. Sale-color defaults resolve through CmsComponentDefaults.
 */
package com.ralravo.kt_cms;

import com.ralravo.deeplink.DeepLinkBean;

import item.ItemTypeProvider;

public interface CmsComponent extends ItemTypeProvider, CmsTextStyle {

    int componentType();

    String getImageUrl();

    double getShopPrice();

    double getMarketPrice();

    DeepLinkBean getDeepLink();

    /**
     * Passes a blank default to the overload below; unless an implementer overrides that overload,
     * the blank default comes back.
     */
    default String getTextSaleColor() { return CmsComponentDefaults.getSaleColor(this); }

    default String getTextSaleColor(String defaultValue) { return CmsComponentDefaults.resolveSaleColor(this, defaultValue); }

}
