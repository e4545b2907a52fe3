/*
 * Application-level injector contract: it fills a MyApplication and exposes the SchedulerProvider
 * and ServiceFactory that the fragment and activity components pass into presenters.
 */
package di.component;

import com.ralravo.MyApplication;

import javax.inject.Singleton;

import app.network2.ServiceFactory;
import app.settings.SchedulerProvider;

@Singleton
public interface AppComponent {
    void inject(MyApplication myApplication);

    //可以通过定义方法暴露技能与对象，以方法作为key，对象作为value
    SchedulerProvider getRepository();

    ServiceFactory getPreferences();
}
