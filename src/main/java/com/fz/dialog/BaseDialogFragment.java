package com.fz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * The base of the library's dialogs. It reads the arguments that BaseDialogBuilder writes
 * (cancel on touch outside, theme and window animation) and tells a dismiss listener when the
 * dialog goes away.
 */
public class BaseDialogFragment extends DialogFragment {
    public DialogInterface.OnDismissListener onDismissListener;

    /** The theme that the attribute {@code attr} of the context's theme names, else {@code defaultTheme}. */
    public static int resolveThemeResId(@NonNull Context context, int attr, int defaultTheme) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(attr, value, true) && value.resourceId != 0) {
            return value.resourceId;
        }
        return defaultTheme;
    }

    /** The arguments, or an empty bundle when none were set. */
    @NonNull
    public Bundle getArgs() {
        Bundle args = getArguments();
        return args == null ? new Bundle() : args;
    }

    public boolean getBooleanArgument(Bundle args, String key, Boolean defaultValue) {
        return args.getBoolean(key, defaultValue != null && defaultValue);
    }

    public boolean isCanceledOnTouchOutside() {
        return getBooleanArgument(getArgs(), "CANCELABLE_ON_TOUCH_OUTSIDE ", Boolean.TRUE);
    }

    /** The theme given to the builder; 0 when none was. */
    public int getThemeResId() {
        return getArgs().getInt("DIALOG_THEME", 0);
    }

    /** The window animation given to the builder; 0 when none was. */
    public int getAnimationStyle() {
        return getArgs().getInt("DIALOG_ANIMATION", 0);
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.onDismissListener = listener;
    }

    @Override
    public int getTheme() {
        int theme = getThemeResId();
        return theme != 0 ? theme : super.getTheme();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside());
        int animation = getAnimationStyle();
        if (animation != 0 && dialog.getWindow() != null) {
            dialog.getWindow().setWindowAnimations(animation);
        }
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissListener != null) onDismissListener.onDismiss(dialog);
    }
}
