/*
 * Holds the values for one product line in a tracked event: unit price, quantity, SKU, product ID
 * and category names, with toString listing them all.
 */
package com.ralravo.remote.config;

import com.ralravo.remote.config.base.NetBaseBean;

public class BranchProductParams extends NetBaseBean {
    public double price;//每件商品的价格

    /**
     * Stored as a double, so a whole count prints with a decimal in toString; for example, 2
     * prints as 2.0.
     */
    public double quantity;//商品的购买数量

    public String sku;

    public String canonicalIdentifier;//商品的ID

    public String productCategoryName;//商品分类名称

    public String productCatName;//商品分类名称

    @Override
    public String toString() {
        return "BranchProductParams{" +
                "price=" + price +
                ", quantity=" + quantity +
                ", sku='" + sku + '\'' +
                ", canonicalIdentifier='" + canonicalIdentifier + '\'' +
                ", productCategoryName='" + productCategoryName + '\'' +
                ", productCatName='" + productCatName + '\'' +
                '}';
    }
}
