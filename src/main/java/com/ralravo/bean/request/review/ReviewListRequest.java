package com.ralravo.bean.request.review;

import com.ralravo.bean.request.base.BaseRequest;

/**
 * Asks for one page of reviews of the product identified by goodsId. The shorter constructors
 * supply defaults to the four-argument one.
 */
public class ReviewListRequest extends BaseRequest {

    final String goodsId;
    final int size;
    final int page;
    final int type;

    public ReviewListRequest(String goodsId) {
        // Defaults to size 3, page 1, type 0, giving a short first page.
        this(goodsId, 3,1,0);
    }

    public ReviewListRequest(String goodsId, int page) {
        // A fixed page size of 20 at the given page, with type 0.
        this(goodsId, 20, page,0);
    }

    public ReviewListRequest(String goodsId, int size, int page) {
        this(goodsId, size, page,0);
    }

    public ReviewListRequest(String goodsId, int size, int page, int type) {
        this.goodsId = goodsId;
        this.size = size;
        this.page = page;
        this.type = type;
    }
}
