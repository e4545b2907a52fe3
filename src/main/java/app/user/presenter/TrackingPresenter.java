/*
 * Injectable user presenter that forwards its scheduler provider and service factory to
 * UserPresenter and adds no requests of its own.
 */
package app.user.presenter;

import javax.inject.Inject;

import app.network2.ServiceFactory;
import app.settings.SchedulerProvider;

@Deprecated
public class TrackingPresenter extends UserPresenter {
    @Inject
    public TrackingPresenter(SchedulerProvider schedulers, ServiceFactory apiService) {
        super(schedulers, apiService);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
