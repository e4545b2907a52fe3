/*
 * Hosts a CategoryListFragment inside the fl_root_view frame and gets its dependencies from the
 * application component. The child is created in createLoadingDialog. onViewReady then binds the
 * view fields and loads that child, so it relies on createLoadingDialog having run first.
 * onDestroyView releases the bindings.
 */
package com.ralravo.view.fragment.product;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralravo.MyApplication;
import com.ralravo.module.category.CategoryListFragment;
import com.ralravo.view.fragment.base.BaseFragment;
import com.valvato.app.ralravo.R;

import lib.core.mvp.presenter.CategoryPresenter;

public class CategoryFragment extends BaseFragment<CategoryPresenter, Void> {
    public CategoryListFragment categoryListFragment;
    @BindView(R.id.fl_root_view)
    public FrameLayout flRootView;
    /**
     * Stays null when onViewReady received a null view, which is why onDestroyView checks it
     * before unbinding.
     */
    public Unbinder unbinder;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_category;
    }

    @Override
    public void injectComponent() {
        MyApplication.getComponent(this).inject(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Unbinder unbinder = this.unbinder;
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void createLoadingDialog(Bundle bundle) {
        super.createLoadingDialog(bundle);
        this.categoryListFragment = CategoryListFragment.newInstance();
    }

    @Override
    public void onViewReady(View view, Bundle bundle) {
        super.onViewReady(view, bundle);
        if (view == null) {
            return;
        }
        // The returned unbinder is kept so onDestroyView can clear flRootView when the view is
        // torn down.
        this.unbinder = ButterKnife.bind(this, view);
        loadChildFragment(getChildFragmentManager(), R.id.fl_root_view, this.categoryListFragment);
    }
}
