/*
 * Contract for finding views by selector, by indexed path and id, or by tag, and for collecting
 * the text strings that match a selector.
 */
package app.ui.viewfinder;

import android.view.View;

import java.util.List;

public interface ViewFinder {
    View findView(String selector);
    View findIndexedView(String path, String id, int index);
    View findViewByTag(String tag);
    List<String> findTextList(String selector);
}
