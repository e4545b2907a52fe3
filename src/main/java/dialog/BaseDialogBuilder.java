/*
 * Collects dialog settings in public fields and turns them into a configured DialogFragment.
 * Subclasses supply their own argument Bundle through createArguments. buildFragment creates the
 * fragment class through the FragmentManager's FragmentFactory and adds the shared settings to
 * that Bundle, and show then displays the result under tag. The self-referencing BUILDER type
 * parameter lets subclass setters return their own builder type.
 */
package dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.fz.dialog.BaseDialogFragment;

public abstract class
BaseDialogBuilder<FRAGMENT extends DialogFragment, BUILDER extends BaseDialogBuilder<FRAGMENT, BUILDER>>
{

    public final Class<FRAGMENT> fragmentClass;
    public final FragmentManager fragmentManager;
    public final Context context;
    public CharSequence title;
    public CharSequence message;
    public CharSequence positiveText;
    public CharSequence negativeText;
    public CharSequence neutralText;

    public Fragment targetFragment;
    public DialogInterface.OnDismissListener dismissListener;
    public boolean cancelable = true;
    public boolean cancelableOnTouchOutside = true;
    /**
     * Sent as the request code to setTargetFragment when a target is set, or otherwise as the
     * REQUEST_CODE argument.
     */
    public int requestCode = -42;
    public String tag = "simple_dialog";
    /**
     * -1 means no preselected single choice, and only other values are written to the arguments.
     */
    public int singleChoiceItem = -1;
    public boolean[] multiChoiceItems;
    /**
     * 0 for theme or animation means none, so neither key is written.
     */
    public int theme = 0;
    public int animation = 0;


    public BaseDialogBuilder(@NonNull Context context, @NonNull FragmentManager fragmentManager, @NonNull Class<FRAGMENT> fragmentClass) {
        this.fragmentManager = fragmentManager;
        this.context = context;
        this.fragmentClass = fragmentClass;

    }

    /**
     * Null or empty texts, a null multiChoiceItems, and the sentinel values -1 and 0 are left out
     * of the Bundle, so the dialog keeps its own defaults for those keys.
     */
    public final FRAGMENT buildFragment() {
        Bundle args = createArguments();
        if (args == null) {
            args = new Bundle();
        }
        // Creates the fragment by class name through the manager's FragmentFactory rather than by
        // a direct constructor call.
        FRAGMENT fragment = (FRAGMENT) fragmentManager.getFragmentFactory().instantiate(fragmentClass.getClassLoader(), fragmentClass.getName());

        if (targetFragment != null) {
            fragment.setTargetFragment(targetFragment, requestCode);
        } else {
            args.putInt("REQUEST_CODE", requestCode);
        }
        if (!TextUtils.isEmpty(title)) {
            args.putCharSequence("TEXT_TITLE", title);
        }
        if (!TextUtils.isEmpty(message)) {
            args.putCharSequence("TEXT_MESSAGE", message);
        }
        if (!TextUtils.isEmpty(positiveText)) {
            args.putCharSequence("TEXT_POSITIVE_BUTTON", positiveText);
        }
        if (!TextUtils.isEmpty(negativeText)) {
            args.putCharSequence("TEXT_NEGATIVE_BUTTON", negativeText);
        }
        if (!TextUtils.isEmpty(neutralText)) {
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

        // Cancelable is stored as an argument and also applied directly to the fragment.
        fragment.setCancelable(cancelable);
        if (theme != 0) {
            args.putInt("DIALOG_THEME", theme);
        }

        if (animation != 0) {
            args.putInt("DIALOG_ANIMATION", animation);
        }

        // The dismiss listener is attached only when the fragment extends BaseDialogFragment, so
        // other fragment types never receive it.
        if (dismissListener != null && fragment instanceof BaseDialogFragment) {
            ((BaseDialogFragment) fragment).setOnDismissListener(dismissListener);
        }

        // Arguments are attached last, after every key has been added.
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    public abstract Bundle createArguments();

    public FRAGMENT show() {
        return showFragment(buildFragment());
    }

    /**
     * Shows an already built fragment under tag and returns it, so callers can adjust the fragment
     * between buildFragment and showing it.
     */
    public FRAGMENT showFragment(@NonNull FRAGMENT fragment) {
        fragment.show(fragmentManager, tag);
        return fragment;
    }
}
