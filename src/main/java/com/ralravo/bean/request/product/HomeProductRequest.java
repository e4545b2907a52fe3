/*
 * Carries paging parameters for a product list. The accessors named currentPage read and write the
 * field page.
 */
package com.ralravo.bean.request.product;

import com.ralravo.bean.request.base.BaseRequest;

public class HomeProductRequest extends BaseRequest{

    /**
     * Both start at 0 until the setters are called.
     */
    private int page;
    private int pageSize;

    public int getCurrentPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setCurrentPage(int currentPage) {
        this.page = currentPage;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
