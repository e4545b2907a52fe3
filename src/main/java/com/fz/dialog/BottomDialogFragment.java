/*
 * Turns the base dialog into a full-width window docked at the bottom of the screen.
 * onCreateDialog takes the dialog built by BaseDialogFragment, attaches onDismissListener and then
 * restyles its window in applyBottomStyle. The style hides the soft keyboard, picks an entry
 * animation, aligns to the bottom, stretches across the width and clears the window background.
 */
package com.fz.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 底部Dialog
 */
public class BottomDialogFragment extends BaseDialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnDismissListener(onDismissListener);

        applyBottomStyle(dialog);
        return dialog;
    }

    public final void applyBottomStyle(Dialog dialog) {
        // A null dialog or a dialog without a window is left unchanged.
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                /*默认隐藏软键盘*/
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                // 1. 设置Window入场动画
                int animationStyle = getAnimationStyle();
                // 0 means no animation was configured, so the BottomInDialogAnimation style is
                // used instead.
                if (animationStyle == 0) {
                    animationStyle = R.style.BottomInDialogAnimation;
                }
                window.setWindowAnimations(animationStyle);

                // 2. 设置Dialog布局，宽度填充
                WindowManager.LayoutParams params = window.getAttributes();
                //底部对齐
                params.gravity = Gravity.BOTTOM;
                //去除 DecorView 内边距
                window.getDecorView().setPadding(0, 0, 0, 0);
                // Clearing the decor view padding above is what lets MATCH_PARENT reach both
                // screen edges.
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.horizontalMargin = 0;

                // 设置dialog的背景层透明
                Drawable colorDrawable = new ColorDrawable(0);
                // Colour 0 is fully transparent, so only the content's own background shows.
                window.setBackgroundDrawable(colorDrawable);

                // The params were changed in place, and setAttributes is what applies them to the
                // window.
                window.setAttributes(params);
            }
        }
    }
}
