/*
 * Both constructors pass straight through to UserPresenter, and onDestroy only defers to it, so
 * this presenter behaves exactly like its base.
 */
package app.user.presenter;

import javax.inject.Inject;

import app.network2.ServiceFactory;
import app.settings.SchedulerProvider;

@Deprecated
public class OrderPresenter extends UserPresenter {
    public OrderPresenter() {
        super();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Inject
    public OrderPresenter(SchedulerProvider schedulers, ServiceFactory apiService) {
        super(schedulers, apiService);
    }
}
