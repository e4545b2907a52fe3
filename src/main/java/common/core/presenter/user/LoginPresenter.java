package common.core.presenter.user;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.ralravo.bean.request.user.FacebookLoginRequest;
import com.ralravo.bean.request.user.GoogleLoginRequest;
import com.ralravo.bean.request.user.LoginRequest;
import com.ralravo.bean.request.user.SignUpRequest;
import com.ralravo.bean.user.UserBean;
import com.ralravo.kt_beans.NetResult;
import com.ralravo.kt_vm.LoginViewModel;
import com.ralravo.net.response.ForgotPasswordResponse;
import com.ralravo.remote.model.UserManager;
import com.ralravo.view.interfaces.user.LoginView;

import app.network2.ServiceFactory;
import app.settings.SchedulerProvider;
import app.user.presenter.UserPresenter;

/**
 * Signs in and up by email, Facebook or Google, and sends the forgot-password mail, through the
 * app's LoginViewModel; each answer goes to the LoginView given to init.
 */
public class LoginPresenter extends UserPresenter {
    private FragmentActivity activity;
    private LoginView view;
    private LoginViewModel viewModel;
    // The screen's fragments share the activity's LoginViewModel: each presenter hands on only the
    // answers to its own requests.
    private boolean awaitingLogin;
    private boolean awaitingReset;

    public LoginPresenter(SchedulerProvider schedulers, ServiceFactory apiService) {
        super(schedulers, apiService);
    }

    /** Binds the screen; a second call for the same screen only sets the view. */
    public void init(FragmentActivity activity, LoginView view) {
        this.view = view;
        if (this.activity == activity) {
            return;
        }
        this.activity = activity;
        viewModel = new ViewModelProvider(activity).get(LoginViewModel.class);
        viewModel.getLoginResult().observe(activity, this::onLoginResult);
        viewModel.getResetPasswordResult().observe(activity, this::onResetPasswordResult);
    }

    /** The email of the last sign-in, to fill the form with, or "" when it is not wanted. */
    public String getSavedEmail(boolean fillForm) {
        String email = UserManager.getInstance().getUserEmail();
        return fillForm && email != null ? email : "";
    }

    public void login(LoginRequest request) {
        awaitingLogin = true;
        viewModel.appleLogin(activity, request.getAccount(), "0");
    }

    public void register(SignUpRequest request) {
        awaitingLogin = true;
        viewModel.emailLogin(activity, request.getAccount(), newsletters(request.getNewsletters()));
    }

    public void facebookLogin(FacebookLoginRequest request) {
        awaitingLogin = true;
        viewModel.facebookLogin(activity, request.account, newsletters(request.newsletters));
    }

    public void googleLogin(GoogleLoginRequest request) {
        awaitingLogin = true;
        viewModel.googleLogin(activity, request.account, newsletters(request.newsletters));
    }

    public void sendForgotPasswordEmail(String email) {
        awaitingReset = true;
        viewModel.resetPassword(activity, email);
    }

    private static String newsletters(String value) {
        return value == null ? "0" : value;
    }

    private void onLoginResult(NetResult<UserBean> result) {
        if (view == null || !awaitingLogin) {
            return;
        }
        awaitingLogin = false;
        if (result.isSuccess() && result.getData() != null) {
            view.onSuccess(result.getData());
        } else {
            view.onFailure(result.getCode(), result.getMsg());
        }
    }

    private void onResetPasswordResult(NetResult<String> result) {
        if (view == null || result == null || !awaitingReset) {
            return;
        }
        awaitingReset = false;
        if (result.isSuccess()) {
            view.onForgotPasswordSent(new ForgotPasswordResponse(result.getMsg()));
        } else {
            view.onForgotPasswordError(result.getCode(), result.getMsg());
        }
    }
}
