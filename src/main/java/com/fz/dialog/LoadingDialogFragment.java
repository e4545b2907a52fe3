/*
 * Shows a loading dialog built directly in onCreateDialog rather than by the base class, using the
 * first non-zero theme among themeOverride, the base theme and the LoadingDialogTheme attribute
 * resolved with a default style. Cancel and touch-outside flags come from nullable overrides that
 * fall back to the base class, and they are read once when the dialog is created. Back presses go
 * through onDialogKey, which consults isBackCancelable on every press, so its answer can change
 * while the dialog is open. A BACK_CANCELABLE argument takes precedence over the backCancelable
 * field.
 */
package com.fz.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

/**
 * 加载Dialog，支持返回键出发直接关闭，也支持拦截
 */
public class LoadingDialogFragment extends BaseDialogFragment {


    private boolean onDialogKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Back dismisses first unless back-cancel is disabled. Returning true consumes the key, and
        // returning false lets the dialog run its own back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!isBackCancelable()) {
                return true;
            }
            // The dialog is dismissed before the finish check, so with finishActivityOnBack the
            // dialog closes and then the host activity finishes.
            dismissAllowingStateLoss();
            Activity activity = getActivity();
            if (finishActivityOnBack && null != activity) {
                activity.finish();
                return true;
            }
            // Reaching here means back-cancel is on, so this returns false and the dialog's own
            // back handling also runs.
            return !isBackCancelable();
        }
        return false;
    }

    public static int getLoadingTheme(@NonNull Context context, int themeId) {
        // Passes themeId along with the LoadingDialogTheme attribute to resolveThemeResId.
        return resolveThemeResId(context, R.attr.LoadingDialogTheme, themeId);
    }


    public boolean isBackCancelable() {
        Bundle args = getArgs();
        // When the key is present, the argument decides and setBackCancelable has no effect.
        if (args.containsKey("BACK_CANCELABLE")) {
            return getBooleanArgument(args, "BACK_CANCELABLE", Boolean.TRUE);
        }
        return backCancelable;
    }

    public void setBackCancelable(boolean backCancelable) {
        this.backCancelable = backCancelable;
    }

    /**
     * 设置点击外部是否可取消
     *
     * @param cancelable cancel
     */
    public void setCanceledOnTouchOutsideOverride(boolean cancelable) {
        // Read only in onCreateDialog, so it must be set before the dialog is created.
        this.canceledOnTouchOutsideOverride = cancelable;
    }

    /**
     * null means no override, and the base class value is used.
     */
    public Boolean cancelableOverride = null;
    public Boolean canceledOnTouchOutsideOverride = null;

    /**
     * Used only when the arguments hold no BACK_CANCELABLE key.
     */
    public boolean backCancelable = true;
    /**
     * 返回键回调时是否退出页面
     */
    public boolean finishActivityOnBack = false;

    // 用户配置的可选 theme。0 表示使用父类的 theme。
    public int themeOverride = 0;

    @Override
    public boolean isCancelable() {
        if (cancelableOverride == null) {
            return super.isCancelable();
        }
        return cancelableOverride;
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        if (canceledOnTouchOutsideOverride == null) {
            return super.isCanceledOnTouchOutside();
        }
        return canceledOnTouchOutsideOverride;
    }

    @Override
    public int getThemeResId() {
        // If both this and the base theme are 0, onCreateDialog resolves a loading theme instead.
        return themeOverride == 0 ? super.getThemeResId() : themeOverride;
    }

    @Override
    public void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);

        // Recording the override makes isCancelable report this value, which onCreateDialog passes
        // to the new dialog.
        this.cancelableOverride = cancelable;
    }

    @Override
    public void onCreate(@Nullable Bundle state) {
        super.onCreate(state);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        if (null != activity) {
            int themeId = getThemeResId();
            if (themeId == 0) {
                themeId = getLoadingTheme(activity, R.style.DefaultLoadingDialogTheme);
            }
            // The cancel and touch-outside flags are copied into the dialog here, so later changes
            // to the overrides do not reach an existing dialog.
            Dialog dialog = new Dialog(activity, themeId);
            dialog.setCancelable(isCancelable());
            dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside());
            // The no-title feature has to be requested before the dialog gets its content view.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setOnKeyListener((dialog1, keyCode, event) -> onDialogKey(dialog1, keyCode, event));
            Window window = dialog.getWindow();
            if (null != window) {
                int animationStyle = getAnimationStyle();
                // Unlike BottomDialogFragment there is no default, so 0 keeps the theme's own
                // animation.
                if (animationStyle != 0) {
                    window.setWindowAnimations(animationStyle);
                }
                Drawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
                window.setBackgroundDrawable(colorDrawable);
            }
            return dialog;
        }
        // Without an activity the base dialog is returned, so the theme choice, back-key handling
        // and transparent background above are not applied.
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because DialogFragment places the returned view into the dialog
        // itself.
        return inflater.inflate(R.layout.dialog_fragment_loading, container, false);
    }

}
