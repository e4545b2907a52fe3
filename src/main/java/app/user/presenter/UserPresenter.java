/*
 * Base for the user presenters. It holds the scheduler provider and the service factory that
 * subclasses use to reach the API; these come from injection or, in the no-argument constructor,
 * from the SettingsStore singleton and a new ServiceFactory.
 */
package app.user.presenter;

import app.base.presenter.PresenterBase;
import app.network2.ServiceFactory;
import app.settings.SchedulerProvider;
import app.settings.SettingsStore;

/**
 * 用户相关的Presenter都继承自这个类
 */
@Deprecated
public class UserPresenter extends PresenterBase implements SchedulerProvider {

    public final SchedulerProvider schedulers;
    public final ServiceFactory apiService;

    public UserPresenter(SchedulerProvider schedulers, ServiceFactory apiService) {
        this.schedulers = schedulers;
        this.apiService = apiService;
    }

    public UserPresenter() {
        this(SettingsStore.getInstance(), new ServiceFactory());
    }
}
