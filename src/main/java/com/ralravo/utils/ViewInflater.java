package com.ralravo.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * <p>view Inflater</p>
 */
@SuppressWarnings("unused")
public class ViewInflater {
    
    private ViewInflater() {
        // no instance
    }

    /**
     * Inflate layout
     *
     * @param context Context
     * @param id      Resource id
     * @return View
     */
    public static View inflateView(@NonNull Context context, int id) {
        // With no parent, the root's layout_ attributes are ignored. The caller must attach the
        // view and give it LayoutParams.
        return LayoutInflater.from(context).inflate(id, null, false);
    }
}
