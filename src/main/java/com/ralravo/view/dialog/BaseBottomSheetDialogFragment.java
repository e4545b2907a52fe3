/*
 * Base for bottom sheet dialogs that inflate a subclass layout, open fully expanded, and take full
 * width with a height capped at 80% of the screen. onCreateDialog inflates getLayoutResId and sets
 * it as the content. It then takes the BottomSheetBehavior from the content's parent, applies the
 * size and binds ButterKnife against the dialog. Only after that does it call initViews, so
 * subclasses see bound views. The Unbinder is released in onDestroy, and show adds the fragment in
 * a transaction committed allowing state loss.
 */
package com.ralravo.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valvato.app.ralravo.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Description: dialog粘贴开完整的bottomsheet dialog
 */
public abstract class BaseBottomSheetDialogFragment extends BottomSheetDialogFragment {
    /**
     * Set in onCreateDialog; it stays null until the dialog has been created.
     */
    public BottomSheetBehavior bottomSheetBehavior;
    public Unbinder mUnbinder;

    public abstract int getLayoutResId();

    public abstract void initViews(View view);


    /**
     * 默认宽为全屏宽，高为 #getMaxSheetHeight，不要求适配屏幕高度的子类复写此方法。
     */
    public int getSheetHeight() {
        // Subclasses return a shorter height here. onCreateDialog still caps the sheet at
        // getMaxSheetHeight.
        return getMaxSheetHeight();
    }

    public final int getMaxSheetHeight() {
        // Example: a display 2000 px tall gives (int)(2000 × 0.80) = 1600 px.
        return (int) (getResources().getDisplayMetrics().heightPixels * 0.80);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = new BottomSheetDialog(getContext(), R.style.TransparentBottomSheetStyle);


        View contentView = View.inflate(getContext(), getLayoutResId(), null);
        dialog.setContentView(contentView);

        // The behavior belongs to the sheet container that setContentView wraps around the
        // content, hence the parent lookup, which only works after setContentView.
        bottomSheetBehavior = BottomSheetBehavior.from((View) contentView.getParent());
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = getSheetHeight();
        contentView.setLayoutParams(params);

        // The material version here has no BottomSheetBehavior.setMaxHeight: the height is capped
        // on the content itself.
        if (params.height > getMaxSheetHeight()) {
            params.height = getMaxSheetHeight();
            contentView.setLayoutParams(params);
        }

        mUnbinder = ButterKnife.bind(this, dialog);

        initViews(contentView);


        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }

    }


    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // An instance that is already added is removed first so it can be added again under
            // the given tag; exceptions from either transaction are only printed.
            if (isAdded()) {
                manager.beginTransaction().remove(this).commit();
            }
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(this, tag);
            transaction.commitAllowingStateLoss();
            transaction.show(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
