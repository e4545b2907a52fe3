package lib.core.presenter.impl;

import app.base.presenter.PresenterBase;

/**
 * Presenter of the review screens (view/activity/product/GoodsReviewActivity, ReviewDetailActivity).
 */
public class ReviewPresenter extends PresenterBase {
}
