/*
 * Collects the texts, choice state, cancel flags and request code for a dialog fragment, then
 * creates it by class name. build() merges these into the subclass's argument Bundle under fixed
 * keys, and show() builds the dialog and shows it under the tag. The self-typed parameter lets
 * every setter return the concrete subclass so calls chain. The setters only store values, so the
 * order of calls does not matter before build.
 */
package dialog.builder;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ralravo.utils.StringCheckUtils;
import com.im.sdk.ui.BaseDialogFragment;

public abstract class DialogBuilder<T extends DialogBuilder<T>> {
    public final FragmentManager fragmentManager;
    public final Context context;
    public CharSequence title, message, positiveText, neutralText, negativeText;
    public boolean cancelable = true;
    public boolean cancelableOnTouchOutside = true;
    public final Class<? extends BaseDialogFragment> fragmentClass;
    public String tag = "simple_dialog";
    public Fragment fragment;
    public int requestCode = -42;
    public boolean[] multiChoiceItems;
    public int singleChoiceItem = -1;

    /**
     * Subclasses return this, typed as T, so chained setters keep the subclass type.
     */
    public abstract @NonNull
    T self();

    /**
     * Only the application context is kept. It serves the getString lookups and fragment
     * instantiation.
     */
    public DialogBuilder(@NonNull Context context, @NonNull FragmentManager fragmentManager, @NonNull Class<? extends BaseDialogFragment> fragmentClass) {
        this.fragmentManager = fragmentManager;
        this.context = context.getApplicationContext();
        this.fragmentClass = fragmentClass;
    }

    /**
     * Arguments specific to the dialog fragment.
     */
    public abstract @NonNull
    Bundle createArguments();

    /**
     * Empty texts, a singleChoiceItem of -1 and a null multiChoiceItems are left out of the
     * arguments. The two cancel flags are always written.
     */
    public BaseDialogFragment build() {
        Bundle args = createArguments();
        // A subclass that returns null still gets an empty Bundle, so the puts below cannot fail.
        if (args == null) args = new Bundle();
        BaseDialogFragment dialogFragment = (BaseDialogFragment) Fragment.instantiate(context, fragmentClass.getName(), args);

        // With a target fragment the request code travels through setTargetFragment. Without one
        // it goes in the arguments, so the dialog can still report it to its host. The default is
        // -42.
        if (fragment != null) {
            dialogFragment.setTargetFragment(fragment, requestCode);
        } else {
            args.putInt("REQUEST_CODE", requestCode);
        }

        if (!StringCheckUtils.isEmpty(title)) {
            args.putCharSequence("TEXT_TITLE", title);
        }
        if (!StringCheckUtils.isEmpty(message)) {
            args.putCharSequence("TEXT_MESSAGE", message);
        }
        if (!StringCheckUtils.isEmpty(positiveText)) {
            args.putCharSequence("TEXT_POSITIVE_BUTTON", positiveText);
        }
        if (!StringCheckUtils.isEmpty(negativeText)) {
            args.putCharSequence("TEXT_NEGATIVE_BUTTON", negativeText);
        }
        if (!StringCheckUtils.isEmpty(neutralText)) {
            args.putCharSequence("TEXT_NEUTRAL_BUTTON", neutralText);
        }
        if (singleChoiceItem != -1) {
            args.putInt("SINGLE_CHOICE_ITEM", singleChoiceItem);
        }
        if (multiChoiceItems != null) {
            args.putBooleanArray("MULTI_CHOICE_ITEMS", multiChoiceItems);
        }
        args.putBoolean("CANCELABLE", cancelable);
        args.putBoolean("CANCELABLE_ON_TOUCH_OUTSIDE ", cancelableOnTouchOutside);
        // Cancelable is applied to the fragment directly as well as stored in the arguments.
        dialogFragment.setCancelable(cancelable);
        return dialogFragment;
    }

    /**
     * 设置能否取消
     */
    public final T setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return self();
    }

    public final T setTitle(int titleResId) {
        this.title = context.getString(titleResId);
        return self();
    }

    public final T setTitle(CharSequence title) {
        this.title = title;
        return self();
    }

    public final T setMessage(int messageResId) {
        return setMessageResId(messageResId);
    }

    public final T setPositiveButton(int textResId) {
        return setPositiveButtonResId(textResId);
    }

    public final T setNegativeButton(int textResId) {
        return setNegativeButtonResId(textResId);
    }

    public final T setPositiveText(int textResId) {
        return setPositiveButtonResId(textResId);
    }

    public final T setNegativeText(int textResId) {
        return setNegativeButtonResId(textResId);
    }

    /**
     * The screen the dialog reports to: a fragment becomes the dialog's target fragment, where
     * the dialog looks for its listeners; an activity is the dialog's host already.
     */
    public final T setListener(Object listener) {
        // Listeners that are not fragments are ignored here.
        if (listener instanceof Fragment) {
            this.fragment = (Fragment) listener;
        }
        return self();
    }

    public final T setMessageResId(int messageResId) {
        this.message = context.getString(messageResId);
        return self();
    }

    public final T setMessage(@NonNull CharSequence message) {
        this.message = message;
        return self();
    }

    public final T setNegativeButtonResId(int negativeButttonResId) {
        this.negativeText = context.getString(negativeButttonResId);
        return self();
    }

    public final T setPositiveButtonResId(int positiveButtonId) {
        this.positiveText = context.getString(positiveButtonId);
        return self();
    }

    /**
     * 设置请求码
     */
    public final T setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return self();
    }

    public BaseDialogFragment show() {
        BaseDialogFragment fragment = build();
        // The dialog is shown through the stored fragment manager under tag, which defaults to
        // "simple_dialog".
        fragment.show(fragmentManager, tag);
        return fragment;
    }
}
