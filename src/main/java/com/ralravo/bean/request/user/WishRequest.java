/*
 * Requests one page of the wish list, with the page and page size fixed at construction.
 */
package com.ralravo.bean.request.user;

import com.ralravo.bean.request.base.BaseRequest;

public class WishRequest extends BaseRequest{

    private int page;
    private int pageSize;

    public WishRequest(int page, int pageSize) {
        this.page = page;
        this.pageSize = pageSize;
    }
}
