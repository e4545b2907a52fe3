package com.ralravo.view.contract.shop;

import com.ralravo.bean.response.product.ReviewDetailResponse;

/**
 * Takes a goods' first reviews from ReviewPresenter.
 */
public interface ReviewView {
    void onReviewsLoaded(ReviewDetailResponse data);
}
