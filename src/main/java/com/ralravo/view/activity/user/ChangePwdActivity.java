/*
 * Lets the user change their password. The submit click runs validateInputs on the three trimmed
 * fields and, if they pass, sends the original and new passwords through the presenter. The
 * presenter answers through onSuccess or onFailure. On success the user is logged out, a
 * LogoutEvent is posted, and the login screen replaces this one.
 */
package com.ralravo.view.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.logging.AppLogger;
import app.user.presenter.UserOrderPresenter;

import com.ralravo.MyApplication;
import com.ralravo.bean.request.user.ChangePwdRequest;
import com.ralravo.data.remote.HttpResponse;
import com.ralravo.kt_login.ui.LoginAndRegisterActivity;
import com.ralravo.remote.model.UserManager;
import com.ralravo.utils.ResourceUtils;
import com.ralravo.utils.StringCheckUtils;
import com.ralravo.view.activity.base.ToolbarActivity;
import com.valvato.app.ralravo.R;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;

import analytics.LogoutEvent;

public class ChangePwdActivity extends ToolbarActivity<UserOrderPresenter, HttpResponse> {
    @BindView(R.id.et_original_password)
    TextInputEditText etOriginalPassword;
    @BindView(R.id.et_new_password)
    TextInputEditText etNewPassword;
    @BindView(R.id.et_confirm_password)
    TextInputEditText etConfirmPassword;

    /**
     * Trimmed field values, filled by validateInputs and read by onViewClicked to build the
     * request.
     */
    public String originalPwd;
    public String newPwd;
    public String confirmNewPwd;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_change_password;
    }

    @Override
    public String getToolbarTitle() {
        return ResourceUtils.getString(R.string.change_password);
    }

    @Override
    public void initView() {
        MyApplication.buildActivityComponent(this).injectChangePwd(this);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * The local session is cleared and the login screen is opened with enter_type set to
     * login_type before this activity finishes, so the user signs in again with the new password.
     */
    @Override
    public void onSuccess(@NonNull HttpResponse data) {
        hideLoading();
        showToast(R.string.user_change_password_success);
        UserManager.getInstance().logout();//登出
        postEvent(new LogoutEvent());
        // 跳转到登陆界面
        AppLogger.debug("\u9000\u51fa\u767b\u5f55");
        Intent intent = new Intent(ChangePwdActivity.this, LoginAndRegisterActivity.class);
        intent.putExtra("enter_type","login_type");
        startActivity(intent);

        // 结束当前
        finish();
    }

    /**
     * Checks run in order and stop at the first failure, each with its own toast: either password
     * blank, either shorter than 6 characters, new equal to original, then confirmation blank or
     * different from the new one. For example, original abc123 and new abc123 pass the length
     * check but fail as unchanged.
     */
    public final boolean validateInputs() {
        String originalText = getTrimmedText(etOriginalPassword);
        String newText = getTrimmedText(etNewPassword);
        String confirmText = getTrimmedText(etConfirmPassword);
        // 数据
        originalPwd = originalText;
        newPwd = newText;
        confirmNewPwd = confirmText;

        // Writing the trimmed text back into the fields shows the user exactly the values that
        // were checked.
        etOriginalPassword.setText(originalPwd);
        etNewPassword.setText(newPwd);
        etConfirmPassword.setText(confirmNewPwd);
        if (StringCheckUtils.isBlank(originalText) || StringCheckUtils.isBlank(newText)) {
            showToast(R.string.empty_password);
            return false;
        } else if (originalPwd.length() < 6 || newPwd.length() < 6) {
            showToast(R.string.invalid_password);
            return false;
        } else if (newPwd.equals(originalPwd)) {
            showToast(R.string.user_change_password_not_change);
            return false;
        } else if (StringCheckUtils.isBlank(confirmNewPwd) || !confirmNewPwd.equals(newPwd)) {
            showToast(R.string.passwords_not_consistent);
            return false;
        }
        return true;
    }

    public String getTrimmedText(EditText editText) {
        return editText.getText().toString().trim();
    }

    /**
     * Hides loading and shows the message passed with the failure.
     */
    @Override
    public void onFailure(int code, String message) {
        hideLoading();
        showToast(message);
    }

    @OnClick(R.id.tv_submit)
    public void onViewClicked() {
        if (validateInputs()) {
            showLoading();

            // The request list holds the original password first and the new one second.
            ArrayList<String> list = new ArrayList<>();
            list.add(originalPwd);
            list.add(newPwd);
            presenter.changePassword(new ChangePwdRequest(list));
        }
    }

    public boolean showToolbarBackground() {
        return false;
    }
}
