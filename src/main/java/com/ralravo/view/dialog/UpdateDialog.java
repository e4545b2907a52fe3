/*
 * Shows an app-update prompt whose text and force flag come from the arguments. onCreateView
 * inflates the layout, binds the views with Butter Knife, makes the dialog non-cancelable and then
 * calls bindArguments. In forced mode the "later" button is hidden, and "upgrade now" opens the
 * app market while the dialog stays open. Otherwise "upgrade now" records acceptance on the
 * application and dismisses. The optional Callback gets onReady once the view exists and
 * onFinished on every dismissal.
 */
package com.ralravo.view.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.callbacks.Callback;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralravo.MyApplication;
import com.ralravo.utils.AppUtils;
import com.ralravo.view.dialog.base.BaseDialogFragment;
import com.valvato.app.ralravo.R;

public class UpdateDialog extends BaseDialogFragment {
    /**
     * Defaults to false. It is overwritten from the "ForceUpgrade" argument whenever arguments
     * exist.
     */
    public boolean forceUpgrade;
    public String upgradeDesc;
    public Callback updateListener;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.btn_upgrade_now)
    TextView btnUpgradeNow;
    @BindView(R.id.btn_upgrade_later)
    TextView btnUpgradeLater;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_app_update, container, false);
        // Binding must come before bindArguments, because that method writes to the bound text
        // views.
        ButterKnife.bind(this, view);
        // Together with setCancelable on the Dialog itself, this stops the back key from closing
        // the prompt. The buttons are then the only way out.
        setCancelable(false);
        bindArguments();
        return view;
    }

    public final void bindArguments() {
        Bundle arg = getArguments();
        if (arg != null) {
            forceUpgrade = arg.getBoolean("ForceUpgrade", false);
            // If the key is missing, upgradeDesc is null, and TextView.setText(null) then shows
            // empty text.
            upgradeDesc = arg.getString("UpgradeDesc");
        }
        // In forced mode only the upgrade button stays visible, so the user cannot skip the
        // update.
        btnUpgradeLater.setVisibility(forceUpgrade ? View.GONE : View.VISIBLE);
        tvContent.setText(upgradeDesc);
    }

    @OnClick({R.id.btn_upgrade_now, R.id.btn_upgrade_later})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_upgrade_now:
                // In forced mode the dialog is not dismissed. It stays on top after the market
                // opens, so returning to the app shows it again.
                if (forceUpgrade) {
                    AppUtils.openAppMarket(getContext(), "com.example.storeapp");
                } else {
                    // The non-forced path only sets the accepted flag on the application and
                    // closes the dialog.
                    MyApplication.getInstance().setUpgradeAccepted(true);
                    dismiss();
                }
                break;
            case R.id.btn_upgrade_later:
                dismiss();
                break;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getContext());
        dialog.setCancelable(false);
        Window win = dialog.getWindow();
        if (win != null) {
            WindowManager.LayoutParams params = win.getAttributes();
            params.gravity = Gravity.CENTER;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            win.setAttributes(params);
            win.setWindowAnimations(R.style.DialogStyle);
        }
        return dialog;
    }

    public void setUpdateListener(Callback listener) {
        this.updateListener = listener;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (updateListener != null) {
            // Fires each time the dialog's view is created, after the view has been inflated and
            // bound.
            updateListener.onReady();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (updateListener != null) {
            // Fires on every dismissal, from either button or from any other path.
            updateListener.onFinished();
        }
    }
}
