/*
 * Holds one option of a filter submenu: a goods count and keyword as strings, an optional price
 * key, and flags for whether it is selected and whether it is a price option. All state is plain
 * get and set with no checks.
 */
package com.ralravo.bean.product;

/**
 * 筛选列表子菜单
 */
public class GoodsChildFilter {
    private String goodsNum;
    private String keyword;
    private String priceKey;
    // 判断是否被选
    private boolean isChecked = false;

    // 是否是价格选项
    private boolean isPriceItem = false;

    public String getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(String goodsNum) {
        this.goodsNum = goodsNum;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getPriceKey() {
        return priceKey;
    }

    public void setPriceKey(String priceKey) {
        this.priceKey = priceKey;
    }

    public boolean isPriceItem() {
        return isPriceItem;
    }

    public void setPriceItem(boolean priceItem) {
        isPriceItem = priceItem;
    }

    public GoodsChildFilter() {
    }

    /**
     * Leaves priceKey null and isPriceItem false; use the setters to mark a price option.
     */
    public GoodsChildFilter(String goodsNum, String keyword, boolean isChecked) {
        this.goodsNum = goodsNum;
        this.keyword = keyword;
        this.isChecked = isChecked;
    }
}
