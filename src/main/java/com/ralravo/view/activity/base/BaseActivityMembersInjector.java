/*
 * Holds a presenter Provider and, through the static injectPresenter, writes a presenter into
 * BaseActivity's public presenter field; the provider is not used here.
 */
package com.ralravo.view.activity.base;

import javax.inject.Provider;

import app.view2.ViewBinder;

public final class BaseActivityMembersInjector<PRESENTER extends ViewBinder, RESPONSE> {

    public final Provider<PRESENTER> presenterProvider;

    public BaseActivityMembersInjector(Provider<PRESENTER> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static <PRESENTER extends ViewBinder,RESPONSE> void injectPresenter(BaseActivity<PRESENTER,RESPONSE> instance, PRESENTER presenter) {
        instance.presenter = presenter;
    }
}
