/*
 * A BrowserFragment that reloads its page, while its view is attached, when a login succeeds or a
 * message event with code 20 arrives. It sets the satisfaction-survey title on the host whenever
 * it is shown. The login handler reads event.user, so that field must be non-null.
 */
package com.ralravo.view.fragment.system;

import com.valvato.app.ralravo.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.logging.AppLogger;

import analytics.LoginSuccessEvent;
import analytics.MessageEvent;

public class StatisfationSurveyFragment extends BrowserFragment {

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onLoginSuccessEvent(LoginSuccessEvent event) {
        AppLogger.debug("onLoginSuccessEvent>>>>>:loginSuccessEvent:" + event.user.toString());
        if (viewAttached) {
            reloadPage();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPointsChangedEvent(MessageEvent messageEvent){
        // Message events with any other code are ignored.
        if(viewAttached && messageEvent.code == 20){
            reloadPage();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && activityListener != null) {
            activityListener.setProgress(R.string.text_menu_satisfaction_survey);
        }
    }
}
