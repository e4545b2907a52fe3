/*
 * Base for full-width dialogs pinned to the bottom of the screen. onCreateDialog builds a plain
 * Dialog with the bottom style, slide animation and fixed height, and blocks closing by touch or
 * back key, so only code that calls dismiss closes it. Subclasses supply onDismissEvent, which the
 * dismiss listener calls and which dismissAllowingStateLoss also calls after dismissing.
 */
package com.im.sdk.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.im.sdk.R;
import com.im.sdk.log.LogUtil;
import com.ralravo.utils.ScreenUtils;

/**
 * 文件描述：底部对话框
 */

public abstract class BottomDialogFragment extends BaseDialogFragment {
    
    /**
     * The dialog is built from this context, so it must be set before onCreateDialog runs; the
     * fragment lifecycle attaches before creating the dialog.
     */
    public Context context;
    
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }
    
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(context, R.style.IMFullScreenBottomDialogStyle);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                onDismissEvent();
            }
        });
        // With cancel disabled and the back key consumed below, neither touches nor the back key
        // close the dialog.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                //拦截返回键的首次按下
                return keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0;
            }
        });
        Window window = dialog.getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.ImBottomDialogAnimation);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = ScreenUtils.getScreenWidth(getContext());
            // Height is fixed at 490 dp converted to pixels whatever the content, while width
            // spans the whole screen.
            params.height = ScreenUtils.dip2px(context, 490.0F);
            window.setAttributes(params);
        }
        return dialog;
    }
    
    public abstract void onDismissEvent();
    
    @Override
    public void dismissAllowingStateLoss() {
        // If the superclass dismissal throws, the exception is logged instead of thrown and
        // onDismissEvent is skipped.
        try {
            super.dismissAllowingStateLoss();
            onDismissEvent();
        } catch (Exception e) {
            LogUtil.e("message:" + e.getMessage());
        }
    }
}
