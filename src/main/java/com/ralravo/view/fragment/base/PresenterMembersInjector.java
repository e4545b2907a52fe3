/*
 * Holds a presenter provider and offers a static helper that writes a given presenter straight
 * into a fragment's presenter field.
 */
package com.ralravo.view.fragment.base;

import javax.inject.Provider;

import app.view2.ViewBinder;

public final class PresenterMembersInjector<PRESENTER extends ViewBinder, RESPONSE> {

    public final Provider<PRESENTER> presenterProvider;

    public PresenterMembersInjector(Provider<PRESENTER> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static <PRESENTER extends ViewBinder, RESPONSE> void injectPresenter(BaseFragment<PRESENTER, RESPONSE> instance, PRESENTER o) {
        instance.presenter = o;
    }

}
