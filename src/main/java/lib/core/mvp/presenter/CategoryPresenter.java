package lib.core.mvp.presenter;

import app.base.presenter.PresenterBase;

/**
 * Presenter of the category tab (view/fragment/product/CategoryFragment), which loads nothing itself:
 * its CategoryListFragment does.
 */
public class CategoryPresenter extends PresenterBase {
}
