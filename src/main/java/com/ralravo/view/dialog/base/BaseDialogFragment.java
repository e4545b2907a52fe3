/*
 * Dialog fragment base that DialogBuilder-made dialogs run on. onAttach keeps the context, and
 * onCreate settles the request code. onCreateDialog passes a fresh builder through the onBuild
 * hook and asks it to create an AlertDialog. onStart then reapplies the touch-outside flag from
 * the arguments. Subclasses override onBuild or buildContent to fill the builder's title, message,
 * button or content view, and they reach their callbacks through getListener.
 */
package com.ralravo.view.dialog.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.ralravo.utils.ToastUtils;

/**
 * Base of the dialogs that dialog.builder.DialogBuilder makes: reads the arguments the builder
 * writes (texts, request code, cancel flags), finds the listener on the target fragment, parent
 * fragment or activity, and builds the dialog through onBuild/buildContent.
 */
public class BaseDialogFragment extends com.im.sdk.ui.BaseDialogFragment {
    public Context context;
    /**
     * Kept as-is when there is neither a target fragment nor a REQUEST_CODE argument.
     */
    public int requestCode = -42;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * A target fragment's request code wins over the argument, so a dialog with a target ignores
     * REQUEST_CODE entirely.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (getTargetFragment() != null) {
            requestCode = getTargetRequestCode();
        } else if (args != null) {
            requestCode = args.getInt("REQUEST_CODE", requestCode);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Uses the context stored in onAttach, so this must run after attach; a null context would
        // fail here.
        return onBuild(new BaseDialogFragmentBuilder(this, context, LayoutInflater.from(context))).create();
    }

    @Override
    public void onStart() {
        super.onStart();
        Bundle args = getArguments();
        // Runs after the dialog is created, so the argument value overrides whatever the builder
        // set, defaulting to true when the key is absent.
        if (getDialog() != null && args != null) {
            getDialog().setCanceledOnTouchOutside(args.getBoolean("CANCELABLE_ON_TOUCH_OUTSIDE ", true));
        }
    }

    /**
     * Hook for subclasses; the default only fills texts from the arguments.
     */
    public BaseDialogFragmentBuilder onBuild(BaseDialogFragmentBuilder builder) {
        return buildContent(builder);
    }

    public BaseDialogFragmentBuilder buildContent(BaseDialogFragmentBuilder builder) {
        // Only empty fields are filled, so a subclass that sets title or message before calling
        // super keeps its own values.
        if (builder.title == null) builder.title = getText("TEXT_TITLE");
        if (builder.message == null) builder.message = getText("TEXT_MESSAGE");
        return builder;
    }

    /** The content that onBuild gives; a plain text view of the message when it sets no view. */
    public View createContentView() {
        // Builds a separate builder on each call, so onBuild runs again and any views it inflates
        // are new instances.
        return onBuild(new BaseDialogFragmentBuilder(this, context, LayoutInflater.from(context))).getContentView();
    }

    public CharSequence getText(String key) {
        Bundle args = getArguments();
        // Returns null both when there are no arguments and when the key is missing.
        return args == null ? null : args.getCharSequence(key);
    }

    public String getPositiveButtonText() {
        CharSequence text = getText("TEXT_POSITIVE_BUTTON");
        return text == null ? null : text.toString();
    }

    /** The listener of that type: the target fragment, else the parent fragment, else the activity. */
    @SuppressWarnings("unchecked")
    public <T> T getListener(Class<T> type) {
        Fragment target = getTargetFragment();
        // isInstance is false for null, so a missing target or parent simply falls through to the
        // next candidate, and null comes back when none match.
        if (type.isInstance(target)) return (T) target;
        if (type.isInstance(getParentFragment())) return (T) getParentFragment();
        if (type.isInstance(getActivity())) return (T) getActivity();
        return null;
    }

    public void showToast(int messageId) {
        ToastUtils.showShortToastRes(messageId);
    }

    public void showToast(String message) {
        ToastUtils.showShortToastText(message);
    }

    public <T> T findComponent(Class<T> type) {
        return getListener(type);
    }

    /**
     * Collects what onBuild sets and turns it into an AlertDialog in create; it is short-lived and
     * made per build.
     */
    public static class BaseDialogFragmentBuilder {
        public final BaseDialogFragment fragment;
        public final Context context;
        public final LayoutInflater inflater;
        public CharSequence title, message, positiveText;
        public DialogInterface.OnClickListener positiveListener;
        public View contentView;
        public boolean canceledOnTouchOutside = true;

        public BaseDialogFragmentBuilder(BaseDialogFragment fragment, Context context, LayoutInflater inflater) {
            this.fragment = fragment;
            this.context = context;
            this.inflater = inflater;
        }

        public View inflate(int layoutId, ViewGroup parent) {
            return inflater.inflate(layoutId, parent, false);
        }

        public View inflateView(int layoutId) {
            return inflate(layoutId, null);
        }

        public BaseDialogFragmentBuilder setCancelable(boolean cancelable) {
            fragment.setCancelable(cancelable);
            return this;
        }

        /**
         * Also writes the flag into the arguments so onStart, which reads them, applies the same
         * value; without arguments only the builder field carries it.
         */
        public BaseDialogFragmentBuilder setCanceledOnTouchOutside(boolean cancel) {
            canceledOnTouchOutside = cancel;
            if (fragment.getArguments() != null) {
                fragment.getArguments().putBoolean("CANCELABLE_ON_TOUCH_OUTSIDE ", cancel);
            }
            return this;
        }

        public BaseDialogFragmentBuilder setContentView(View view) {
            contentView = view;
            return this;
        }

        public BaseDialogFragmentBuilder setView(View view) {
            return setContentView(view);
        }

        public BaseDialogFragmentBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        /**
         * Lazily wraps the message in a padded TextView when no view was set, e.g. density 2.75
         * gives round(66.0) = 66 px on each side; with neither view nor message it returns null.
         */
        public View getContentView() {
            if (contentView == null && message != null) {
                TextView text = new TextView(context);
                int pad = Math.round(24 * context.getResources().getDisplayMetrics().density);
                text.setPadding(pad, pad, pad, pad);
                text.setText(message);
                contentView = text;
            }
            return contentView;
        }

        public Dialog create() {
            AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title).setView(getContentView())
                    .setPositiveButton(positiveText, positiveListener).create();
            // Set here for the case with no arguments; onStart may override it from them later.
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            return dialog;
        }
    }
}
