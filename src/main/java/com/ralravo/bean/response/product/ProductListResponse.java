/*
 * Parses a product-list JSON reply into a list of goods beans as the main result. It also fills
 * the inherited paging counts and extra lists for filter groups, price deals, cart entries and
 * categories. parseJsonObject sets the paging fields first, then builds each list from its own
 * array. Result and filters are always replaced with new lists. The deal, cart and category lists
 * are assigned only when their arrays are non-empty, so they can stay null, or keep earlier values
 * if the same instance is parsed twice.
 */
package com.ralravo.bean.response.product;

import com.ralravo.bean.product.AdapterBean;
import com.ralravo.bean.product.CategoryBean;
import com.ralravo.bean.product.DealBean;
import com.ralravo.bean.product.GoodsBean;
import com.ralravo.bean.product.ProductFilterBean;
import com.ralravo.bean.product.ProductsFilterBean;
import com.ralravo.bean.response.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProductListResponse extends BaseResponse<List<GoodsBean>, ProductListResponse> {
    public List<ProductsFilterBean> filters;
    public List<DealBean> dealProudctBeans;
    public List<CategoryBean> categoryArr;
    public List<CategoryBean> cartList;
    public List<AdapterBean> adapterBeans;

    public List<DealBean> getDealProudctBeans() {
        return dealProudctBeans;
    }

    /**
     * Always returns a new empty list, because nothing in this class fills one.
     */
    public List<ProductFilterBean> getProductFilterBeen() {
        return new ArrayList<>();
    }

    /**
     * 解析获得商品列表类实例
     */

    @Override
    public ProductListResponse parseJsonObject(JSONObject json) {
        // Missing paging keys default to 0 items, 1 page, page size 0 and page 1; for example,
        // {"resultNum":40,"totalPage":2} gives totalCount 40, pageCount 2, pageSize 0 and
        // currentPage 1.
        totalCount = json.optInt("resultNum", 0);
        pageCount = json.optInt("totalPage", 1);
        pageSize = json.optInt("page_size", 0);
        currentPage = json.optInt("curPage", 1);
        JSONArray goodsJsonArray = json.optJSONArray("goodsList");
        JSONArray priceJsonArray = json.optJSONArray("priceList");
        JSONArray cartJsonArray = json.optJSONArray("cartList");
        JSONArray categoryArray = json.optJSONArray("categoryArr");
        JSONArray filters = json.optJSONArray("filters");
        result = new ArrayList<>();
        if (goodsJsonArray != null && goodsJsonArray.length() > 0) {
            int length = goodsJsonArray.length();
            for (int i = 0; i < length; i++) {
                // optJSONObject yields null for a non-object entry, and that null goes into
                // GoodsBean unchanged.
                JSONObject goodsJson = goodsJsonArray.optJSONObject(i);
                result.add(new GoodsBean(goodsJson));
            }
        }
        // Filters is rebuilt on every parse, so it ends up empty rather than null when the array
        // is missing.
        this.filters = new ArrayList<>();
        if (filters != null && filters.length() > 0) {
            int length = filters.length();
            for (int i = 0; i < length; i++) {
                this.filters.add(new ProductsFilterBean(filters.optJSONObject(i)));
            }

        }
        // dealProudctBeans, cartList and categoryArr are created only inside these guards, so a
        // missing or empty array leaves them untouched.
        if (priceJsonArray != null && priceJsonArray.length() > 0) {

            dealProudctBeans = new ArrayList<>();
            int length = priceJsonArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject jobj = priceJsonArray.optJSONObject(i);
                dealProudctBeans.add(new DealBean(jobj));
            }

        }
        if (cartJsonArray != null && cartJsonArray.length() > 0) {
            cartList = new ArrayList<>();

            int length = cartJsonArray.length();
            for (int i = 0; i < length; i++) {
                cartList.add(new CategoryBean(cartJsonArray.optJSONObject(i)));
            }
        }
        if (categoryArray != null && categoryArray.length() > 0) {
            categoryArr = new ArrayList<>();

            int length = categoryArray.length();
            for (int i = 0; i < length; i++) {
                CategoryBean categoryBean = new CategoryBean(categoryArray.optJSONObject(i));
                categoryArr.add(categoryBean);
            }
        }
        return this;
    }
}
