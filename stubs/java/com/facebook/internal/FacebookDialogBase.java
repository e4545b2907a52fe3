/*
 * Stand-in for the Facebook SDK, a sign-in, sharing and tracking service that is not rebuilt here.
 * There is no Facebook app here, so no share dialog can show.
 */
package com.facebook.internal;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

public abstract class FacebookDialogBase<CONTENT, RESULT> {
    protected FacebookCallback<RESULT> callback;

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<RESULT> callback) {
        this.callback = callback;
    }

    public boolean canShow(CONTENT content) {
        return false;
    }

    public void show(CONTENT content) {
    }
}
