/*
 * Holds one page of a product-list response: goods, categories, banners, filters, price deals and
 * paging counters, mostly as lists exposed through getters and setters. The only derived values
 * are the two currency price bounds, which pass the raw maxPrice and minPrice strings through
 * ExchangeRateManager and cut the result to a whole number. Several list fields are public or
 * package-private, so code in this package can read them directly as well as through the
 * accessors.
 */
package com.ralravo.bean.product;

import com.ralravo.kt_beans.CategoryTopBanner;
import com.ralravo.remote.config.base.NetBaseBean;
import com.ralravo.remote.model.ExchangeRateManager;
import com.ralravo.utils.NumberUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class ProductListBean extends NetBaseBean {
    public List<GoodsBean> goodsList;
    public List<CategoryBean> categoryArr;
    public List<AdvertisingBean> goodsListBanner;
    public List<AdapterBean> adapterBeans;
    /**
     * Paging counters are each 0 until set; they are protected, so subclasses can read them
     * directly.
     */
    protected int resultNum;
    protected int curPage;
    protected int totalPage;
    protected int page_size;
    public List<CategoryBean> cartList;
    public List<TopCategoryBean> topCatList;
    private List<String> sizeAttrList;
    /**
     * filters and priceList have package access, unlike the private fields around them, so classes
     * in this package can reach them without getters.
     */
    List<ProductsFilterBean> filters;
    List<DealBean> priceList;
    private List<CategoryTopBanner> trendsListBottom;

    private List<AllActiveBean> allActiveList;
    private List<CategoryTopBanner> trendsListTop;

    /**
     * These bounds are kept as strings; getCurrencyMaxPrice and getCurrencyMinPrice parse them to
     * doubles before conversion.
     */
    private String maxPrice;
    private String minPrice;

    private String listShareUrl;

    public int getCurPage() {
        return curPage;
    }

    public List<String> getSizeAttrList() {
        return sizeAttrList;
    }

    public void setSizeAttrList(List<String> sizeAttrList) {
        this.sizeAttrList = sizeAttrList;
    }

    public List<TopCategoryBean> getTopCatList() {
        return topCatList;
    }

    public void setTopCatList(List<TopCategoryBean> topCatList) {
        this.topCatList = topCatList;
    }

    public List<AllActiveBean> getAllActiveList() {
        return allActiveList;
    }

    public List<AdapterBean> getAdapterBeans() {
        return adapterBeans;
    }

    public List<CategoryBean> getCartList() {
        return cartList;
    }

    public List<CategoryBean> getCategoryArr() {
        return categoryArr;
    }

    /**
     * Parses maxPrice and formats it through ExchangeRateManager with RoundingMode.UP and the flag
     * false. It then parses that text as a BigDecimal and keeps only intValue, which drops the
     * fraction toward zero: a formatted "25.99" returns "25". The formatted string must be a plain
     * decimal number, because the BigDecimal constructor throws NumberFormatException on anything
     * else, such as grouping separators or a currency symbol.
     */
    public String getCurrencyMaxPrice() {
        String maxPriceCurrency = ExchangeRateManager.getInstance().formatAmountOptionalSign(NumberUtils.parseDoubleOrZero(maxPrice), false, RoundingMode.UP);
        BigDecimal bigDecimal = new BigDecimal(maxPriceCurrency);
        return String.valueOf(bigDecimal.intValue());
    }

    /**
     * Same steps as getCurrencyMaxPrice, applied to minPrice: it also rounds up before truncating,
     * so a formatted "9.40" gives "9".
     */
    public String getCurrencyMinPrice() {
        String minPriceCurrency = ExchangeRateManager.getInstance().formatAmountOptionalSign(NumberUtils.parseDoubleOrZero(minPrice), false, RoundingMode.UP);
        BigDecimal bigDecimal = new BigDecimal(minPriceCurrency);
        return String.valueOf(bigDecimal.intValue());
    }

    public List<ProductsFilterBean> getFilters() {
        return filters;
    }

    public List<GoodsBean> getGoodsList() {
        return goodsList;
    }

    public String getListShareUrl() {
        return listShareUrl;
    }

    public int getPage_size() {
        return page_size;
    }

    public List<DealBean> getPriceList() {
        return priceList;
    }

    public int getResultNum() {
        return resultNum;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<CategoryTopBanner> getTrendsListBottom() {
        return trendsListBottom;
    }

    public List<CategoryTopBanner> getTrendsListTop() {
        return trendsListTop;
    }

    public void setCurPage(int curPage) {
        this.curPage = curPage;
    }

    public void setAdapterBeans(List<AdapterBean> adapterBeans) {
        this.adapterBeans = adapterBeans;
    }

    public void setAllActiveList(List<AllActiveBean> allActiveList) {
        this.allActiveList = allActiveList;
    }

    public void setCartList(List<CategoryBean> cartList) {
        this.cartList = cartList;
    }

    public void setCategoryArr(List<CategoryBean> categoryArr) {
        this.categoryArr = categoryArr;
    }

    public void setFilters(List<ProductsFilterBean> filters) {
        this.filters = filters;
    }

    public void setGoodsList(List<GoodsBean> goodsList) {
        this.goodsList = goodsList;
    }

    public void setListShareUrl(String listShareUrl) {
        this.listShareUrl = listShareUrl;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    public void setPriceList(List<DealBean> priceList) {
        this.priceList = priceList;
    }

    public void setResultNum(int resultNum) {
        this.resultNum = resultNum;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public void setTrendsListBottom(List<CategoryTopBanner> trendsListBottom) {
        this.trendsListBottom = trendsListBottom;
    }

    public void setTrendsListTop(List<CategoryTopBanner> trendsListTop) {
        this.trendsListTop = trendsListTop;
    }
}
