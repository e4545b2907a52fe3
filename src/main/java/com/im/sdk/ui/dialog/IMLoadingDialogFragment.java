/*
 * Transparent, untitled loading dialog whose content view comes from onCreateView, styled by a
 * theme looked up from the host theme's IMLoadingDialogTheme attribute with IMDialogThemeDimNone
 * as fallback. Touch-outside cancel is read from its field when the dialog is built, so callers
 * set it beforehand, while backKeyEnabled is checked on each key event and can change while the
 * dialog is shown.
 */
package com.im.sdk.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.im.sdk.R;

public class IMLoadingDialogFragment extends BaseDialogFragment {
    
    /**
     * Defaults to false, so touches outside do not close the dialog unless this is set before
     * onCreateDialog.
     */
    public boolean canceledOnTouchOutside;
    public boolean backKeyEnabled = true;
    public Context context;
    
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.im_dialog_fragment_loading, container, false);
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
    
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(context, getLoadingTheme(context, R.style.IMDialogThemeDimNone));
        // Follows the fragment's own cancelable flag, so a back key that is not consumed below
        // cancels the dialog only when that flag is true.
        dialog.setCancelable(isCancelable());
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the back key is handled: returning true consumes it while backKeyEnabled is
                // false, and returning false leaves it to the dialog's default handling.
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    if (!getBackKeyEnabled(IMLoadingDialogFragment.this)) {
                        return true;
                    }
                }
                return false;
            }
        });
        //设置dialog不支持title
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The no-title request above works because DialogFragment attaches the view from
        // onCreateView only after onCreateDialog returns; a zero-colour drawable makes the window
        // fully transparent around that view.
        Window window = dialog.getWindow();
        if (window != null) {
            //设置透明背景
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        return dialog;
    }
    
    public static boolean getBackKeyEnabled(IMLoadingDialogFragment dialogFragment) {
        return dialogFragment.backKeyEnabled;
    }
    
    public static int getLoadingTheme(Context context, int defaultValue) {
        return resolveAttrOrDefault(context, R.attr.IMLoadingDialogTheme, defaultValue);
    }
    
    /**
     * Returns the resolved style when the attribute resolves to a resource, otherwise the default;
     * a theme without IMLoadingDialogTheme yields 0 and so IMDialogThemeDimNone.
     */
    public static int resolveAttrOrDefault(Context context, int attributeResId, int defaultResId) {
        int styleId = resolveAttrResId(context, attributeResId);
        if (styleId == 0) {
            return defaultResId;
        } else {
            return styleId;
        }
    }
    
    public static int resolveAttrResId(Context context, int attributeResId) {
        TypedValue typedValue = new TypedValue();
        // resolveAttribute leaves resourceId at 0 when the attribute is absent or is not a
        // resource reference, and resolveRefs true follows references to the final resource.
        context.getTheme().resolveAttribute(attributeResId, typedValue, true);
        return typedValue.resourceId;
    }
}
