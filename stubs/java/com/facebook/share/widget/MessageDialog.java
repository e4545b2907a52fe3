/*
 * Stand-in for the Facebook SDK, a sign-in, sharing and tracking service that is not rebuilt here.
 * There is no Facebook app here, so this dialog never shows.
 */
package com.facebook.share.widget;

import com.facebook.internal.FacebookDialogBase;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;

public class MessageDialog extends FacebookDialogBase<ShareContent, Sharer.Result> {
    public MessageDialog(Object activityOrFragment) {
    }

    public static boolean canShow(Class<? extends ShareContent> contentType) {
        return false;
    }
}
