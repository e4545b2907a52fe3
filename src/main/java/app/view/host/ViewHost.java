/*
 * Lists a subset of android.view.View methods with View's signatures: parent, context, size,
 * off-thread invalidation and global visible rect.
 */
package app.view.host;

import android.content.Context;
import android.graphics.Rect;
import android.view.ViewParent;

public interface ViewHost {

    ViewParent getParent();

    Context getContext();

    // View
    void postInvalidate();

    int getWidth();

    int getHeight();

    boolean getGlobalVisibleRect(Rect rect);

}
