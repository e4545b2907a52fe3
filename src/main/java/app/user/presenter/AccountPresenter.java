/*
 * User presenter built from a scheduler provider and a service factory, either injected or taken
 * from UserPresenter's defaults. It adds no requests, and onDestroy only defers to the base class.
 */
package app.user.presenter;

import javax.inject.Inject;

import app.network2.ServiceFactory;
import app.settings.SchedulerProvider;

@Deprecated
public class AccountPresenter extends UserPresenter {
    @Inject
    public AccountPresenter(SchedulerProvider schedulers, ServiceFactory apiService) {
        super(schedulers, apiService);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public AccountPresenter() {
        super();
    }
}
