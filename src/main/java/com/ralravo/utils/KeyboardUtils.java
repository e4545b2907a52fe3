/*
 * Shows or hides the soft keyboard for a given view through the system InputMethodManager; the
 * one-argument overloads use the application instance from MyApplication as the context.
 */
package com.ralravo.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;

import com.ralravo.MyApplication;

/**
 * <p>keyboard utils</p>
 */
@SuppressWarnings("unused")
public class KeyboardUtils {

    private KeyboardUtils() {
        // no instance
    }

    /**
     * hide keyboard
     *
     * @param context Context
     * @param view    View
     */
    public static void hideSoftInput(@NonNull Context context, View view) {
        // A null context, including a null application instance passed in by the overloads, makes
        // the call do nothing.
        if (context == null || view == null) {
            return;
        }
        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard is closed by the view's window token, so the view only identifies which
            // window's input to close; any failure is printed, not thrown.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    public static void hideSoftInput(View view) {
        hideSoftInput(MyApplication.getInstanceOrNull(), view);
    }

    public static void showSoftInput(@NonNull Context context, @NonNull View view) {
        if (context == null || view == null) {
            return;
        }
        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, 0);
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    public static void showSoftInput(@NonNull View view) {
        showSoftInput(MyApplication.getInstanceOrNull(), view);
    }
}
