/*
 * Asks for one page of reviews of the product identified by goodsSn. The shorter constructors fill
 * in defaults and pass them to the four-argument one.
 */
package com.ralravo.bean.request.review;

import com.ralravo.bean.request.base.BaseRequest;

public class GoodsReviewList extends BaseRequest {

    final String goodsSn;
    final int size;
    final int page;
    final int type;

    public GoodsReviewList(String goodsSn) {
        // Default form: size 3, page 1, type 0.
        this(goodsSn, 3,1,0);
    }

    public GoodsReviewList(String goodsSn, int page) {
        // Paged form: a fixed size of 20 at the given page, with type 0.
        this(goodsSn, 20, page,0);
    }

    public GoodsReviewList(String goodsSn, int size, int page) {
        this(goodsSn, size, page,0);
    }

    public GoodsReviewList(String goodsSn, int size, int page,int type) {
        this.goodsSn = goodsSn;
        this.size = size;
        this.page = page;
        this.type = type;
    }
}
