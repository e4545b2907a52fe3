package com.ralravo.bean.request.product;

import com.ralravo.bean.request.base.BaseRequest;

import java.util.List;

/**
 * The body of goods/list: category, page, sort order and the chosen filters.
 */
public class ProductsListRequest extends BaseRequest {

    private int page;
    private int pageSize;
    private String catId;
    private int orderBy;
    private List<FilterBean> filter;

    public ProductsListRequest(int page, int pageSize, String catId) {
        this.page = page;
        this.pageSize = pageSize;
        this.catId = catId;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    public void setOrderBy(int orderBy) {
        this.orderBy = orderBy;
    }

    public void setFilter(List<FilterBean> filter) {
        this.filter = filter;
    }

    /**
     * One chosen filter as the server reads it: its key and the chosen values. trackingName is
     * the filter's display name for analytics and is not sent.
     */
    public static class FilterBean {
        public String key;
        public List<String> value;
        public transient String trackingName;

        public FilterBean(String key, List<String> value, String trackingName) {
            this.key = key;
            this.value = value;
            this.trackingName = trackingName;
        }

        public String getKey() {
            return key;
        }

        public List<String> getValue() {
            return value;
        }

        public String getTrackingName() {
            return trackingName;
        }
    }
}
