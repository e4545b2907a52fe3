/*
 * Requests hot search keywords for one category id given at construction.
 */
package com.ralravo.bean.request.product;

import com.ralravo.bean.request.base.BaseRequest;

public class HotSearchKeywordRequest extends BaseRequest{

    long catId;

    public HotSearchKeywordRequest(long catId) {
        this.catId = catId;
    }
}
