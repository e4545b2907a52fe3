/*
 * Dialog fragment base whose show and dismiss paths never throw to the caller, because exceptions
 * are caught and then logged or printed. Showing runs from show(manager) to showIgnoringState,
 * which resets two private DialogFragment fields by reflection, and then to show(transaction),
 * which removes and re-adds this fragment and commits while allowing state loss. Dismissing always
 * goes through dismissAllowingStateLoss, even when dismiss() is called.
 */
package com.im.sdk.ui;

import android.content.Context;
import android.content.DialogInterface;
import androidx.annotation.NonNull;
import androidx.annotation.CallSuper;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.im.sdk.log.LogUtil;
import com.im.sdk.utils.ReflectUtil;

/**
 * Custom {@link DialogFragment} which shows and dismisses while allowing state loss.
 */
public class BaseDialogFragment extends DialogFragment {

    /** The context the dialog is attached to; null before onAttach. */
    protected Context context;

    @CallSuper
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @CallSuper
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @CallSuper
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

    /**
     * Calls {@link #dismissAllowingStateLoss()} instead of just {@link #dismiss()}
     */
    @CallSuper
    @Override
    public void dismiss() {
        dismissAllowingStateLoss();
    }

    @CallSuper
    @Override
    public void dismissAllowingStateLoss() {
        try {
            super.dismissAllowingStateLoss();
        } catch (Exception e) {
            LogUtil.e("message:"+e.getMessage());
        }
    }

    @Override
    public final void show(FragmentManager manager, String tag) {
        try {
            // Both show overloads are final, so subclasses cannot bypass this path.
            showIgnoringState(manager, tag);
        } catch (Exception e) {
            LogUtil.d("message", e.getMessage());
        }
    }

    @Override
    public final int show(FragmentTransaction transaction, String tag) {
        try {
            // Removing before adding lets an instance that is already added be shown again within
            // one transaction.
            transaction.remove(this);
            transaction.add(this, tag);
            transaction.commitAllowingStateLoss();
            // Returns 0 once the commit succeeds and -1 when any step throws, rather than a back
            // stack id.
            return 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    public final void showIgnoringState(FragmentManager manager, String tag) {
       // restore the fields which would tells the FragmentManager if the fragment was dismissed or not
        try {
            // The field names are looked up by reflection, so they must match the private fields
            // of the DialogFragment in use; if the lookup throws, the exception is only printed
            // and show(transaction) is skipped.
            ReflectUtil.setFieldValue(this, "mDismissed", false);
            ReflectUtil.setFieldValue(this, "mShownByMe", true);
            show(manager.beginTransaction(), tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
